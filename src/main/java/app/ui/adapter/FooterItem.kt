/*
 * Holds a footer row's hint, click flag and optional background and text styling.
 */
package app.ui.adapter

class FooterItem(
    val hint: String? = null,
    val itemClickEnable: Boolean = false,
    val bgColor: Int? = null,
    val bgRadius: Float? = null,
    val hintTextColor: Int? = null,
    val hintTextSize: Float? = null
)
