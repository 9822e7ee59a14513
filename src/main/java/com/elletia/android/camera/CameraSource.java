/*
 * Common contract for frame sources: each frame as a Bitmap and as one luma byte per pixel.
 */
package com.elletia.android.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface CameraSource {

	public boolean open();
	
	public void close();
	
	public int getWidth();
	
	public int getHeight();
	
	public boolean capture(Canvas buffer);
	
	public byte[] getLumaBytes();
	
	public Bitmap getBitmap();
}
