@file:JvmName("ImageUrlExt")

package app.agreement

/*
 * Picture addresses on the image host (ImageUrlConfig) in the call forms the Kotlin screens use:
 * toFullUrl(path), path.toFullUrl(), path.resolveUrl(), fullUrl(path).
 */

fun toFullUrl(path: String?) = ImageUrlConfig.resolveUrl(path)

/**
 * JvmName keeps this extension apart from the top-level toFullUrl, which has the same JVM
 * signature.
 */
@JvmName("toFullUrlOf")
fun String?.toFullUrl() = ImageUrlConfig.resolveUrl(this)

@JvmName("resolveUrlOf")
fun String?.resolveUrl() = ImageUrlConfig.resolveUrl(this)

fun fullUrl(path: String?) = ImageUrlConfig.resolveUrl(path)
