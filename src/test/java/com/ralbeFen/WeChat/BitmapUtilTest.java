/*
 * Robolectric tests of BitmapUtil's loaders from resources, file paths and URLs, and of
 * bmpCompress, which leaves small bitmaps alone and shrinks a large one.
 */
package com.ralbeFen.WeChat;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {

    @Test
    public void bitmapsFromResourcePathAndUrl() throws Exception {
        assertNotNull(BitmapUtil.getBitmapFromResource(RuntimeEnvironment.getApplication().getResources(),
                android.R.drawable.ic_menu_camera));
        // Resource id 0 yields null rather than throwing.
        assertNull(BitmapUtil.getBitmapFromResource(RuntimeEnvironment.getApplication().getResources(), 0));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 30x20 PNG lets width and height tell which bitmap came back; the path loader returns
        // null for a null path and for a missing file.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = File.createTempFile("image", ".png");
        Files.write(file.toPath(), png.toByteArray());
        assertEquals(30, BitmapUtil.getBitmapFromPath(file.getPath()).getWidth());
        assertNull(BitmapUtil.getBitmapFromPath(null));
        assertNull(BitmapUtil.getBitmapFromPath(file.getPath() + ".missing"));

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        assertEquals(20, BitmapUtil.getBitmapFromUrl(server.url("/image.png").toString()).getHeight());
        server.shutdown();
        // After shutdown the url can't connect; the result isn't checked, only that the call
        // returns without throwing.
        BitmapUtil.getBitmapFromUrl(server.url("/image.png").toString());
    }

    @Test
    public void bmpCompressShrinksLargeImagesOnly() {
        Bitmap small = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A 16x16 bitmap comes back as the same instance.
        assertSame(small, BitmapUtil.bmpCompress(small));

        Bitmap noise = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Seeded random noise barely compresses, so the 200x200 PNG is large and repeatable; the
        // result must be narrower and encode to at most 32 * 1024 = 32768 bytes.
        Random random = new Random(1);
        for (int i = 0; i < 200 * 200; i++) {
            noise.setPixel(i % 200, i / 200, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        }
        Bitmap compressed = BitmapUtil.bmpCompress(noise);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        compressed.compress(Bitmap.CompressFormat.PNG, 100, out);
        assertTrue(compressed.getWidth() < 200 && out.size() <= 32 * 1024);
    }
}
