/*
 * Rejects an inserted text unless every character is an ASCII letter, a digit, '|' or in the
 * U+4E00–U+9FA5 range.
 */
package app.ui.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class AlphaNumChineseFilter : InputFilter {

    // 匹配可以输入的
    private var pattern: Pattern = Pattern.compile("[a-z0-9A-Z|\u4e00-\u9fa5]+")
    /**
     * 参数source和dest是键盘输入的字符(source)和已有输入的字符(dest)
     * 返回null表示输入字符全部有效
     * 返回空字符串""表示输入字符全部无效
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val matcher: Matcher = pattern.matcher(source.toString())
        // Returning source accepts the whole input, while "" drops all of it; pasting "ab!"
        // inserts nothing.
        return if (!matcher.matches()) "" else source
    }
}
