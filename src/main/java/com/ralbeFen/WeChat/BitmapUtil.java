/*
 * Static helpers that build Bitmaps from a raw resource, a file path or a URL, shrink a bitmap
 * until its PNG encoding fits in 32 KB, and encode a bitmap to PNG bytes. URL loading runs
 * UrlBitmapLoader on a new thread and blocks on a one-count latch. Its result comes back only
 * through the static cachedBitmap field, so getBitmapFromUrl returns whatever setCachedBitmap last
 * stored, and all calls share that one field.
 */
package com.ralbeFen.WeChat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import unnamed.UrlBitmapLoader;

public class BitmapUtil {
	private static final String TAG = "WeChat.BitmapUtil";

	// bitmap stored via setCachedBitmap and returned by getBitmapFromUrl
	private static Bitmap cachedBitmap = null;

	/**
	 * It returns the stored bitmap so the call can be used in an expression.
	 */
	public static Bitmap setCachedBitmap(Bitmap bitmap) {
		cachedBitmap = bitmap;
		return cachedBitmap;
	}	
	
	public static Bitmap getBitmapFromResource(Resources res, int id) {
		InputStream in = null;
		try {
			in = res.openRawResource(id, new TypedValue());
			// Any exception while opening or decoding yields null, and the stream is closed in
			// finally either way.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The calling thread blocks until the latch reaches zero. If it is interrupted, the cached
	 * value is returned anyway, which may be null or left over from an earlier call.
	 */
	public static Bitmap getBitmapFromUrl(String url) {
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		Thread thread = new Thread(new UrlBitmapLoader(url, countDownLatch));
		thread.start();
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return cachedBitmap;
	}
	
	public static Bitmap getBitmapFromPath(String pathName) {
		// A null path or a missing file gives null, and a missing file also prints a stack trace.
		if (pathName == null) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(pathName);
			return BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		
		return null;
	}	
	
	public static Bitmap bmpCompress(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int oriWidth = bitmap.getWidth();
		int oriHeight = bitmap.getHeight();
        float scale = 1f;
        Bitmap bitmapAfter = bitmap;
        
        out.reset();
		// PNG is lossless, so the quality value of 100 has no effect. This first encoding only
		// measures the size.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		
        Log.d("WXIAP","Bitmap: width = " + bitmap.getWidth() + " height = " + bitmap.getHeight() + 
        		" length = " + out.toByteArray().length);

        // rescale from the original until the PNG is at most 32 KB
        while (out.toByteArray().length > 32 * 1024 && scale > 0) {
        	// Each pass scales the original by the current factor and then lowers it by 0.1. The
        	// first pass uses a factor of 1, so the second pass turns 1000x800 into 900x720. The
        	// loop stops once the PNG is at most 32768 bytes or the factor reaches 0 or below.
        	Matrix matrix = new Matrix();
        	matrix.postScale(scale, scale);
    		bitmapAfter = Bitmap.createBitmap(bitmap, 0, 0, oriWidth, oriHeight, matrix, true);
    		out.reset();
    		bitmapAfter.compress(Bitmap.CompressFormat.PNG, 100, out);
    		Log.d("WXIAP","Bitmap compress: width = " + bitmapAfter.getWidth() + " height = " + bitmapAfter.getHeight() + 
            		" length = " + out.toByteArray().length);
        	scale -= 0.1;
		} 

        // If the first encoding already fits, the original bitmap is returned unchanged.
        return bitmapAfter;
	}
	
	/**
	 * When needRecycle is true, the source bitmap is recycled after encoding and must not be used
	 * again. The bytes are copied out before the stream closes.
	 */
	private static byte[] compressToPng(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
		
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
