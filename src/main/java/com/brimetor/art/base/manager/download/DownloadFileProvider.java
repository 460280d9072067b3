/*
 * Empty FileProvider subclass that can be declared as its own manifest provider entry.
 */
package com.brimetor.art.base.manager.download;

import androidx.core.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
