/*
 * Callbacks for a download's start, and then its finish or failure.
 */
package com.google.psoffers;

public interface DownloadListener {
    void onStart();

    void onFinish(String result);

    void onFailed(String result);
}
