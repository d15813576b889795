package qm.rndchina.com.progress.body;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import qm.rndchina.com.progress.interfaces.ProgressListener;

/**
 * A file part that reports to the listener how much of it has been written.
 */
public class ProgressRequestBody extends RequestBody {

    private MediaType contentType;
    private File file;
    private ProgressListener listener;

    /**
     * @param index the caller's number for this part; it is not sent
     */
    public ProgressRequestBody(int index, MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        Source source = Okio.source(file);
        try {
            long read;
            while ((read = source.read(sink.buffer(), 2048)) != -1) {
                written += read;
                sink.flush();
                listener.onProgress(written, total, written == total);
            }
        } finally {
            source.close();
        }
    }
}
