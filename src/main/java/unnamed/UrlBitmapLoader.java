/*
 * Downloads an image over HTTP GET on the thread that runs it, decodes it and hands it to
 * BitmapUtil.setCachedBitmap, then counts down the shared latch so a thread waiting on it can
 * carry on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralbeFen.WeChat.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

public final class UrlBitmapLoader implements Runnable {
    final String url;
    final CountDownLatch latch;

    public UrlBitmapLoader(String url, CountDownLatch latch) {
        this.url = url;
        this.latch = latch;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;

        try {
            URL imageUrl = new URL(url);
            connection = (HttpURLConnection) imageUrl.openConnection();
            // Read and connect timeouts are both 10000 ms, so a stalled server ends in an
            // exception after about ten seconds per phase.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            // Only a 200 response is decoded; any other status caches nothing but still releases
            // the latch below.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                // BitmapFactory.decodeStream returns null for data it cannot decode, and that null
                // goes to the cache unchanged.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                BitmapUtil.setCachedBitmap(bitmap);
            }

            latch.countDown();
        } catch (Exception e) {
            e.printStackTrace();
            // Counting down here too means a malformed URL or network error still releases the
            // waiting thread.
            latch.countDown();
        } finally {
            // The connection and stream are released on every path; a failing close is only
            // logged.
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
