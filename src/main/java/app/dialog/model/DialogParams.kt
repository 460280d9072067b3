/*
 * A mutable holder of optional dialog settings read by the dialog classes. Every field is
 * nullable; null lets each reader choose its own fallback. Extra constructor names act as aliases
 * for existing fields.
 */
package app.dialog.model

class DialogParams(
    var contentIconVisible: Boolean? = false,
    var title: CharSequence? = null,
    var content: CharSequence? = null,
    var cancelText: CharSequence? = null,
    var cancelInvisible: Boolean? = false,
    var confirmText: CharSequence? = null,
    var topPicType: Int? = null,
    var gravity: Int? = null,
    var cancelable: Boolean? = true,
    var canceledOnTouchOutside: Boolean? = true,
    var animationResId: Int? = null,
    var dimAmount: Float? = null,
    var width: Int? = null,
    var height: Int? = null,
    var radius: Int? = null,
    var topLeftRadius: Int? = null,
    var isBlackBg: Boolean? = false,
    var isHideNav: Boolean? = false,
    var isNavDarkFont: Boolean? = false,
    // Other names callers use for the fields above; each is copied into its field when given.
    navDarkFont: Boolean? = null,
    txt: CharSequence? = null,
    left: CharSequence? = null,
    right: CharSequence? = null,
    type: Int? = null
) {
    /**
     * The aliases are applied after the main arguments, so an alias wins when both are given. For
     * example, content = "A" and txt = "B" leave content as "B".
     */
    init {
        navDarkFont?.let { isNavDarkFont = it }
        txt?.let { content = it }
        left?.let { cancelText = it }
        right?.let { confirmText = it }
        type?.let { topPicType = it }
    }
}
