@file:JvmName("NumberExt")

package com.base.core.util.tools.number

import app.util3.StringUtils
import java.math.BigDecimal

/**
 * Number text helpers for prices and diamond amounts, over app.util3.StringUtils.
 */

/** "12.500" -> "12.5", "3.0" -> "3"; empty text gives "". */
fun String?.trimZeros(): String = StringUtils.trimZeros(this)

/** As trimZeros, with defaultValue for empty text. */
fun String?.trimZerosOrDefault(defaultValue: String): String = StringUtils.trimZerosOrDefault(this, defaultValue)

/** The text as a double, 0.0 when it is empty or not a number. */
fun String?.toSafeDouble(): Double = StringUtils.toDouble(this)

/** The text as an int, 0 when it is empty or not a number. */
fun toInt(text: String?): Int = StringUtils.toInt(text)

/** The text as a BigDecimal for exact arithmetic; empty or bad text counts as zero. */
fun sf(text: String?): BigDecimal = try {
    // Null or blank text gives zero. The text is trimmed first because BigDecimal(" 1.5") throws
    // on the spaces.
    if (text.isNullOrBlank()) BigDecimal.ZERO else BigDecimal(text.trim())
} catch (e: NumberFormatException) {
    // Unparsable text such as "1,000" or "abc" also gives zero, so a caller cannot tell it apart
    // from "0".
    BigDecimal.ZERO
}
