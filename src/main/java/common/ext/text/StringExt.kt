package common.ext.text

import app.util3.StringUtils

/**
 * True for null, empty or the text "null" in any case (StringUtils.isNullString).
 */
fun String?.isNullString(): Boolean = StringUtils.isNullString(this)
