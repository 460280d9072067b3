package app.ui.common.download;

import com.liulishuo.okdownload.DownloadTask;

import app.download.task.DownloadTasks;

/**
 * Downloads a file (a video, a data file) into a folder through the shared OkDownload queue
 * (DownloadTasks), reporting to a DownloadListener.
 */
public final class VideoDownloader {

    private VideoDownloader() {
    }

    /**
     * Starts (or joins) the download of url into parentPath/fileName.
     */
    public static DownloadTask download(String url, String parentPath, String fileName, DownloadListener listener) {
        if (listener != null) {
            // Kept on the listener so that onError can report which URL failed.
            listener.downloadUrl = url;
        }
        return DownloadTasks.enqueue(url, parentPath, fileName, listener);
    }

    /**
     * Override the callbacks you need. onSuccess goes on to onComplete, and onFailure to onCancel
     * (a cancelled task) or onError, so either set of names works.
     */
    public abstract static class DownloadListener extends DownloadTasks.DownloadListener {

        /**
         * Set by download(); stays null if the listener is used without it.
         */
        String downloadUrl;

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long progress, long total, String speed) {
        }

        @Override
        public void onSuccess(String filePath) {
            onComplete(filePath);
        }

        @Override
        public void onFailure(String code, String reason) {
            // "CANCELED" marks a cancelled task; every other code counts as an error.
            if ("CANCELED".equals(code)) {
                onCancel();
            } else {
                // A null or empty reason falls back to the code as the message.
                onError(reason == null || reason.isEmpty() ? code : reason, downloadUrl);
            }
        }

        public void onComplete(String outLocalPath) {
        }

        public void onCancel() {
        }

        public void onError(String errMsg, String downloadUrl) {
        }
    }
}
