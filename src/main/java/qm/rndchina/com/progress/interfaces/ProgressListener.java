/*
 * Reports progress and total as longs, plus a flag for completion.
 */
package qm.rndchina.com.progress.interfaces;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
