package app.api.upload.client.body;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体：边写边把已写字节数报给 ProgressListener（tag 为文件路径）。
 */
public class UploadProgressListener extends RequestBody {

    /**
     * Called on the thread that writes the request body, once per segment written.
     */
    public interface ProgressListener {
        void onProgress(String tag, long total, long currentBytesCount);
    }

    private static final int SEGMENT_SIZE = 8 * 1024;

    private final String tag;
    private final File file;
    private final MediaType contentType;
    private final ProgressListener listener;

    public UploadProgressListener(String tag, File file, String contentType, ProgressListener listener) {
        this.tag = tag;
        this.file = file;
        // MediaType.parse gives null for a string it cannot parse, and contentType then returns
        // null.
        this.contentType = MediaType.parse(contentType);
        this.listener = listener;
    }

    public File getFile() {
        return file;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // The total reported with each progress call; a file that does not exist reads as 0 bytes.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        // Counted per call, so a body written a second time reports progress again from 0.
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            // At most 8 KiB per step. For example, a 20,480-byte file gives at least three
            // reports, the last being (20480, 20480).
            while ((read = source.read(sink.getBuffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                // Flushing each segment makes the reported count follow the bytes handed to the
                // connection, not the bytes buffered.
                sink.flush();
                if (listener != null) {
                    listener.onProgress(tag, total, written);
                }
            }
        }
    }
}
