package com.brimetor.art.common.url

import app.agreement.ImageUrlConfig

/**
 * The image host + path form of a server path (ImageUrlConfig.toAbsoluteUrl) as an extension.
 */
fun String?.toAbsoluteUrl(): String? = ImageUrlConfig.toAbsoluteUrl(this)
