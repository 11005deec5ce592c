/*
 * Each Notify call runs one HTTP download on a new thread and mirrors its progress in a
 * low-importance notification. The thread writes the body to a file and redraws the notification
 * whenever the whole-percent value changes. At the end it switches the notification to a finished
 * state, or removes it on failure. Events go through a main-looper Handler that reads the listener
 * field when each event runs, so a listener set after Notify still hears the later events.
 */
package com.google.psoffers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.dmservice.Defender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

/**
 * Downloads a Defender's linkUrl into the app's files under a progress notification.
 * The listener hears onStart, then onFinish(file path) or onFailed(reason), on the UI thread.
 */
public class ProgressNotify {
    private static final String CHANNEL = "download";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadListener listener;

    public ProgressNotify(Context context) {
        this.context = context;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void Notify(Defender defender) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second channel, so this can
        // run on every download.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        Notification.Builder builder = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(defender.message)
                .setProgress(100, 0, false);
        // The URL's hash is the notification id, so two downloads of the same URL share one
        // notification and overwrite each other's progress.
        int id = defender.linkUrl.hashCode();

        new Thread(() -> {
            report(DownloadListener::onStart);
            manager.notify(id, builder.build());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(defender.linkUrl).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // getContentLength gives -1 when the server sends no length, and then the bar
                // stays at 0 until the download ends.
                long total = connection.getContentLength();
                String name = Uri.parse(defender.linkUrl).getLastPathSegment();
                // A URL with no path segments gives null here and the file name "download"; an
                // existing file with the same name is overwritten.
                File file = new File(context.getFilesDir(), name == null ? "download" : name);
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shown = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, 500,000 of 2,000,000 bytes gives 25. The notification is
                        // redrawn only when this whole number changes, so about 100 times at most.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            manager.notify(id, builder.setProgress(100, percent, false).build());
                        }
                    }
                }
                manager.notify(id, builder.setProgress(0, 0, false).setContentText("下载完成").build());
                report(listener -> listener.onFinish(file.getPath()));
            } catch (IOException e) {
                // Any I/O failure, including a non-200 status, removes the notification and
                // reports the exception message.
                manager.cancel(id);
                report(listener -> listener.onFailed(e.getMessage()));
            }
        }).start();
    }

    private void report(Consumer<DownloadListener> event) {
        handler.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}
