/*
 * Input filter that blocks typed or pasted text containing any character in the pattern's ranges.
 */
package app.search.filter

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class EmojiInputFilter : InputFilter {
    private var emojiPattern: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // The whole source is searched, not only start to end, and one match drops all of it.
        // Pasting text that holds a single such character inserts nothing.
        val matcher = emojiPattern.matcher(source)
        return if (matcher.find()) {
            "" // 包含表情，不输入
        } else {
            source // 不包含表情，保持原样
        }
    }
}
