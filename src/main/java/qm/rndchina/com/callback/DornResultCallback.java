/*
 * Streams an OkHttp response body to a file on the callback thread. onResponse copies the body in
 * 2048-byte chunks and reports the running total after each one. It closes the stream, the file
 * and the response on both success and IOException.
 */
package qm.rndchina.com.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import qm.rndchina.com.progress.interfaces.ProgressListener;

/**
 * Saves a download to fileDir/fileName, reporting progress to the listener, then sends
 * 101 (done) or -1 (failed) to the handler.
 */
public class DornResultCallback implements Callback {

    private String fileDir;
    private String fileName;
    private ProgressListener listener;
    private Handler handler;

    public DornResultCallback(String fileDir, String fileName, ProgressListener listener, Handler handler) {
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.sendEmptyMessage(-1);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx status is treated like a network failure, and nothing is written.
        if (!response.isSuccessful()) {
            response.close();
            handler.sendEmptyMessage(-1);
            return;
        }
        // contentLength is -1 when the server sends no length, and that value is passed to the
        // listener as total.
        long total = response.body().contentLength();
        long sum = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File dir = new File(fileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(new File(dir, fileName));
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Each chunk reports done=false; a 5000-byte body read in full chunks reports
                // 2048, 4096, then 5000.
                listener.onProgress(sum, total, false);
            }
            fos.flush();
            fos.close();
            // Setting fos to null after closing it keeps the finally block from closing it a
            // second time.
            fos = null;
            // The final call with done=true comes before the success message, and only after the
            // file is flushed and closed.
            listener.onProgress(sum, total, true);
            handler.sendEmptyMessage(101);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(-1);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            response.close();
        }
    }
}
