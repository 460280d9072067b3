/*
 * Splits long messages into pieces of at most CHUNK_SIZE bytes, breaking at newlines where it can,
 * and hands each piece to writeLogLine. logMarked appends "-Mark" to the tag, and logDebug
 * forwards to it only when debugEnabled is true.
 */
@file:JvmName("LogUtilsKt")

package app.statusbar

/**
 * 日志工具类
 * 提供自动分段打印超长日志的功能
 */
private const val CHUNK_SIZE = 4000
private val debugEnabled = false

/**
 * 自动分段打印日志，适用于超长内容（如 JSON、堆栈）
 *
 * @param tag 日志标签
 * @param msg 日志内容
 * @param level 日志等级
 */
fun logChunked(tag: String?, msg: String?, level: Int) {
    if (msg == null) {
        writeLogLine(
            tag = tag,
            message = null,
            level = level
        )
        return
    }
    try {
        val bytes = msg.toByteArray()
        if (bytes.size <= CHUNK_SIZE) {
            writeLogLine(tag = tag, message = msg, level = level)
        } else {
            var i = 0
            // Loops only while more than CHUNK_SIZE bytes remain. For example, with 10000 bytes
            // and a newline at 3000, the first piece is bytes 0..2999 and i moves to 3001, past
            // the newline. With no newline, the piece is 4000 bytes and i moves to 4000.
            while (i < bytes.size - CHUNK_SIZE) {
                val breakIndex = findLineBreak(bytes, i)
                val length = breakIndex - i
                writeLogLine(tag = tag, message = String(bytes, i, length, Charsets.UTF_8), level = level)
                i = if (length < CHUNK_SIZE) breakIndex + 1 else breakIndex
            }
            if (bytes.size > i) {
                writeLogLine(
                    tag = tag, message = String(bytes, i, bytes.size - i, Charsets.UTF_8), level = level
                )
            }
        }
    } catch (e: Exception) {
        writeLogLine(tag = tag, message = e.stackTrace.toString(), level = 1)
    }
}

/**
 * Scans backward from startIndex + CHUNK_SIZE (capped at the last byte) over CHUNK_SIZE bytes for
 * '\n', and returns maxIndex if none is found.
 */
private fun findLineBreak(bytes: ByteArray, startIndex: Int): Int {
    val maxIndex = (startIndex + CHUNK_SIZE).coerceAtMost(bytes.size - 1)
    val minIndex = maxIndex - CHUNK_SIZE + 1
    for (j in maxIndex downTo minIndex) {
        if (bytes[j] == '\n'.code.toByte()) return j
    }
    return maxIndex
}

/**
 * 输出一行日志（空实现，不输出任何内容）
 */
private fun writeLogLine(tag: String?, message: String?, level: Int) {
}

fun logMarked(tag: String?, msg: String?, level: Int = 0) {
    logChunked("$tag-Mark", msg, level)
}

fun logDebug(tag: String?, msg: String?) {
    if (!debugEnabled) return
    logMarked(tag, msg)
}

fun requireLogArgs(tag: String, message: String) {
}
