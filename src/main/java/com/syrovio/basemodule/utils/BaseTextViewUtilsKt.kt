/*
 * Top-level helpers for TextView and EditText work: a countdown that reports hour, minute and
 * second strings, span builders that resize prices, color keywords and make keyword ranges
 * clickable, date formatting, keyboard show and hide through InputMethodManager, text-change hooks
 * and compound drawable placement. The functions share no state. Each one builds its result
 * locally and writes it to the given view. The span helpers search keywords in array order, and
 * each search starts after the previous match, so the order of the keyword array decides what gets
 * matched.
 */
@file:JvmName("BaseTextViewUtilsKt")

package com.syrovio.basemodule.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import app.statusbar.ThrottledListener
import app.statusbar.findViewActivity
import app.statusbar.getContextColor
import app.statusbar.getContextDrawable
import app.statusbar.hasValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 执行倒计时
 * @param millisInFuture Long
 * @param withUnit Boolean
 * @param onTick Function3<String, String, String, Unit>
 * @param onFinish Function0<Unit>
 * @return CountDownTimer
 */
fun startCountDown(
    millisInFuture: Long,
    withUnit: Boolean = false,
    onTick: (String, String, String) -> Unit,
    onFinish: () -> Unit
): CountDownTimer {
    // Declared before it is assigned so that the anonymous timer's onFinish can reach its own
    // instance through the captured variable.
    var timer: CountDownTimer? = null
    timer = object : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            onFinish.invoke()
            timer?.cancel()
        }

        // Example: l = 3725000 gives 3725 seconds, so second = 5, temp = 62, minute = 2 and hour =
        // 1, and onTick receives "01", "02", "05", or "1h", "2m", "5s" with withUnit. Hours are
        // not wrapped at 24, and the unit forms are never zero-padded.
        override fun onTick(l: Long) {
            val second = l / 1000 % 60
            val temp = l / 1000 / 60
            val minute = temp % 60
            val hour = temp / 60
            // 补 0
            val hourStr = if (hour >= 10) {
                if (withUnit) {
                    "${hour}h"
                } else {
                    "$hour"
                }
            } else {
                if (withUnit) {
                    "${hour}h"
                } else {
                    "0$hour"
                }
            }

            // 补 0
            val minuteStr = if (minute >= 10) {
                if (withUnit) {
                    "${minute}m"
                } else {
                    "$minute"
                }
            } else {
                if (withUnit) {
                    "${minute}m"
                } else {
                    "0$minute"
                }
            }

            // 补 0
            val secondStr = if (second >= 10) {
                if (withUnit) {
                    "${second}s"
                } else {
                    "$second"
                }
            } else {
                if (withUnit) {
                    "${second}s"
                } else {
                    "0$second"
                }
            }

            onTick.invoke(hourStr, minuteStr, secondStr)
        }
    }
    // The timer is already running when it is returned, and the caller keeps it to cancel early.
    // Ticks come roughly every 1000 ms.
    timer.start()
    return timer
}

/**
 * 设置价格文本
 * @param view TextView?
 * @param price String?
 * @param size Int
 * @param integerLength Int
 * @param spacing Int >=1
 * @param showYuan Boolean
 */
fun setPriceText(
    view: TextView?,
    price: String?,
    size: Int = 18,
    integerLength: Int = 5,
    spacing: Int = 1,
    showYuan: Boolean = true
) {

    view ?: return

    // 本次尺寸
    var mSize = size
    var textLength = spacing

    // 提示
    val content: String = when (true) {
        hasValue(price) -> price!!
        else -> ""
    }

    // content.length - 1 counts the characters after the first one. Each character over
    // integerLength, up to five, shrinks the size by spacing, and anything longer shrinks it by 8
    // * spacing. Example: size 18, integerLength 5, spacing 1 and "¥1234567" has 7 characters
    // after the first, which is two over, so mSize = 16.
    if (content.length - 1 > integerLength) {
        if (content.length - 1 == integerLength + 1) {
            textLength = spacing
        } else if (content.length - 1 == integerLength + 2) {
            textLength = 2 * spacing
        } else if (content.length - 1 == integerLength + 3) {
            textLength = 3 * spacing
        } else if (content.length - 1 == integerLength + 4) {
            textLength = 4 * spacing
        } else if (content.length - 1 == integerLength + 5) {
            textLength = 5 * spacing
        } else {
            textLength = 8 * spacing
        }
        mSize -= textLength
    }

    // Falls back to 10 when the reduction leaves zero or less. For example, size 6, integerLength
    // 5, spacing 1 and 11 characters after the first give 6 - 8 = -2.
    if (mSize <= 0) {
        mSize = 10
    }

    val spannableStringBuilder = SpannableStringBuilder()
    // Sizes are in dp because each AbsoluteSizeSpan is built with dip = true.
    spannableStringBuilder.append(content)
    // 元素大小
    spannableStringBuilder.setSpan(
        AbsoluteSizeSpan(mSize, true),
        0,
        content.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // "¥" 大小
    if (content.contains("¥") && showYuan) {
        // The smaller span always covers only index 0, wherever the ¥ sits in the text. With mSize
        // 16 it is 11 dp, because 16 * 0.7 is truncated.
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan((mSize * 0.7f).toInt(), true),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    view.text = spannableStringBuilder
}

/**
 * 高亮关键字
 * @receiver TextView
 * @param source String
 * @param ss Array<out String>?
 * @param color Int
 */
fun TextView.highlightKeywords(source: String, ss: Array<out String>?, color: Int) {
    val spannableString = SpannableStringBuilder()
    spannableString.append(source)

    if (hasValue(ss)) {
        // lastIndex is the end of the previous match. While it is -1 nothing has matched yet, so
        // the next keyword is searched from the start.
        var lastIndex = -1

        ss!!.forEach {
            val startIndex: Int
            if (lastIndex != -1) {
                // Searching the tail from lastIndex and adding the offset back keeps matches in
                // order and non-overlapping. A keyword that occurs only before the previous match
                // is skipped, and only the first occurrence of each keyword is colored.
                val tempIndex = source.subSequence(lastIndex, source.length).indexOf(it)
                if (tempIndex == -1) return@forEach
                startIndex = tempIndex + lastIndex
            } else {
                startIndex = source.indexOf(it)
            }

            if (startIndex != -1) {
                lastIndex = startIndex + it.length
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    lastIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    this.text = spannableString
}

/**
 * 设置日期文本
 * @param view TextView?
 * @param timeMillis Long
 */
fun setDateText(view: TextView?, timeMillis: Long) {
    // A new SimpleDateFormat is built on every call and uses the default locale and time zone, so
    // seconds are dropped.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    view?.text = dateFormat.format(Date(timeMillis))
}

/**
 * 获取当前年月
 * @return String
 */
fun getCurrentYearMonth(): String {
    // Formats the current time as year and month in the default time zone.
    val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    return dateFormat.format(Date())
}

/**
 * 隐藏键盘 -- activity
 */
fun hideSoftInput(activity: Activity?) {
    val imm: InputMethodManager? =
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Uses the decor view's window token, so the keyboard is hidden whatever view holds focus. A
    // null activity makes this a no-op.
    imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
}

/**
 * 隐藏键盘 -- 控件
 * @param view EditText?
 */
fun hideSoftInput(view: EditText?) {
    // When findViewActivity yields null for the view, neither the mode change nor the hide
    // happens.
    val activity = view?.let { findViewActivity(it) }
    val imm: InputMethodManager? =
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    activity?.let {
        // The always-hidden soft input mode stays on the window after this call, not just for this
        // one hide.
        it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * 显示键盘 -- 控件
 * @param view EditText?
 */
fun showSoftInput(view: EditText?) {
    // Focus is requested first because the input method is shown for the focused view.
    // SHOW_IMPLICIT is a request the system may decline.
    view?.requestFocus()

    val activity = view?.let { findViewActivity(it) }
    val imm: InputMethodManager? =
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * 监听文本变化-Action
 * @param view TextView?
 * @param action Function1<Editable?, Unit>
 */
fun setTextChangedAction(view: TextView?, action: (Editable?) -> Unit) {
    // Each call adds a new watcher and none is ever removed, so calling this twice on one view
    // runs both actions after every change. Only afterTextChanged forwards the text.
    view?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            action.invoke(s)
        }
    })
}

/**
 * 设置部分文字可点击
 * @param view TextView?
 * @param source String
 * @param clickContent Array<String>
 * @param clickListener Array<Function1<View, Unit>?>
 * @param integer Int?
 */
fun setClickableText(
    view: TextView?,
    source: String,
    clickContent: Array<String>,
    clickListener: Array<((View) -> Unit)?>,
    integer: Int?
) {
    if (null == view) {
        return
    }

    val ssBuilder = SpannableStringBuilder()
    ssBuilder.append(source)

    // When hasValue rejects clickContent, the function returns before setting text, and the view
    // keeps its old text.
    if (!hasValue(clickContent)) {
        return
    }

    // Unlike in highlightKeywords, lastIndex here holds the start of the current match and is
    // moved past it at the end of the branch.
    var lastIndex = -1

    clickContent.forEachIndexed { index, it ->

        if (lastIndex != -1) {
            val tempIndex = source.subSequence(lastIndex, source.length).indexOf(it)
            if (tempIndex == -1) return@forEachIndexed
            lastIndex = tempIndex + lastIndex
        } else {
            lastIndex = source.indexOf(it)
        }


        if (lastIndex != -1) {

            // Listeners pair with keywords by index. A keyword with no listener still gets a
            // clickable, colored span that does nothing on click.
            val listener: ((View) -> Unit)? = if (index < clickListener.size) {
                clickListener.get(index)
            } else {
                null
            }
            // 添加临时变量
            val currentListener: (View) -> Unit = { listener?.invoke(it) }
            // Clicks go through ThrottledListener.invokeThrottled rather than calling the listener
            // directly.
            val wrappedListener = ThrottledListener(currentListener)

            // 点击事件监听
            val readSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    wrappedListener.invokeThrottled(widget)
                }

                // Because super is not called, ClickableSpan's default link color and underline
                // are not applied. The color comes from the ForegroundColorSpan below.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false  // 禁用下划线
                }
            }

            // Each matched keyword appends one zero-width character at the end of the builder.
            // Span positions still index into the source text at the front.
            ssBuilder.append("\u200b")   // 插入一个零宽字符
            ssBuilder.setSpan(
                readSpan,
                lastIndex,
                lastIndex + it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The color falls back to the platform black resource when integer is null.
            val textColor = integer ?: view.context.getContextColor(android.R.color.black)

            ssBuilder.setSpan(
                ForegroundColorSpan(textColor),
                lastIndex,
                lastIndex + it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // LinkMovementMethod is required for the ClickableSpan to receive taps. The
            // transparent highlight color removes the press background.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.highlightColor = Color.TRANSPARENT
            lastIndex += it.length
        }
    }

    view.text = ssBuilder
}

/**
 * 设置简单drawable图标
 * @param view TextView?
 * @param icon Int
 * @param drawablePosition Int
 * @param spacing Int
 * @param width Int
 * @param height Int
 */
fun setCompoundDrawables(
    view: TextView?,
    icon: Int = -1,
    drawablePosition: Int = 1,
    spacing: Int = 0,
    width: Int = 0,
    height: Int = 0
) {

    // An icon of -1 or a null view leaves icDrawable null.
    val context = view?.context

    // 图标
    var icDrawable: Drawable? = if (icon != -1 && view != null && context != null) {
        context.getContextDrawable(icon)
    } else {
        null
    }

    // When both width and height are non-zero, the drawable is rasterized to that pixel size. If
    // icDrawable was null, a BitmapDrawable without a bitmap replaces it.
    if (width != 0 && height != 0) {
        val iconBitmap = if (null == icDrawable) {
            null
        } else {
            val bitmap = icDrawable.toBitmap(width, height)
            bitmap
        }
        icDrawable = BitmapDrawable(context?.resources, iconBitmap)
    }

    // Any position outside 1 to 4 clears all four compound drawables.
    when (drawablePosition) {
        // 左面
        1 -> view?.setCompoundDrawablesWithIntrinsicBounds(icDrawable, null, null, null)
        // 上面
        2 -> view?.setCompoundDrawablesWithIntrinsicBounds(null, icDrawable, null, null)
        // 右面
        3 -> view?.setCompoundDrawablesWithIntrinsicBounds(null, null, icDrawable, null)
        // 下面
        4 -> view?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icDrawable)
        // 不设置
        else -> view?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
    // The padding is applied even when no drawable was set.
    view?.compoundDrawablePadding = spacing
}
