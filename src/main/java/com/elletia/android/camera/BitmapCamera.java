/*
 * Loads one image from a fixed file on external storage when constructed and precomputes an 8-bit
 * luma array from it, so the CameraSource accessors return a still frame. The bitmap is static and
 * shared across instances.
 */
package com.elletia.android.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

public class BitmapCamera implements CameraSource {

	static final String TAG = BitmapCamera.class.getSimpleName();
	static String myPath = Environment.getExternalStorageDirectory().getPath() + "/image.png";
	static Bitmap myBitmap;
	
	private byte[] lumaBytes;

	public BitmapCamera() {
		myBitmap = BitmapFactoryInstrumentation.decodeFile(myPath);
		// A missing or undecodable file leaves myBitmap and lumaBytes null.
		if (myBitmap == null)
			return;
		myBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888,false);
		Log.d(TAG, "myBitmap Config:" + myBitmap.getConfig().toString());
		
		int numsamples = myBitmap.getWidth() * myBitmap.getHeight();
		lumaBytes = new byte[numsamples];
		int lumaBytesCounter = 0;
		for (int y = 0; y < myBitmap.getHeight(); y++) {
			for (int x = 0; x < myBitmap.getWidth(); x++) {
				int p = myBitmap.getPixel(x, y);
				// Weights are 3/8 red, 4/8 green, 1/8 blue; white gives 8*255 = 2040, then 2040 >>
				// 3 = 255.
				int Y = (Color.red(p) + Color.red(p) + Color.red(p) + Color.blue(p) + Color.green(p) + Color.green(p) + Color.green(p) + Color.green(p));
				// Stored row-major at y*width+x; the signed byte cast makes 255 read back as -1,
				// so readers mask with 0xFF.
				lumaBytes[lumaBytesCounter++] = (byte) (Y >> 3);
			}
		}
		Log.d(TAG, "Done with Luma Convert");
	}
	
	@Override
	public boolean open() {
		return false;
	}

	@Override
	public void close() {

	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public boolean capture(Canvas buffer) {
		return false;
	}

	@Override
	public byte[] getLumaBytes() {
		Log.d(TAG, "Done with getLumaBytes()");
		return lumaBytes;
	}

	@Override
	public Bitmap getBitmap() {
		return myBitmap;
	}
}
