/*
 * Fetches an image by HTTP GET from a fixed URL and converts it to a per-pixel luma array, but
 * refetches only on some getBitmap calls and returns the stored image otherwise. The constructor
 * makes the first call, so a frame (or null) is present before other methods run. The bitmap is
 * static and shared by all instances, while the luma array and call counter belong to each one.
 */
package com.elletia.android.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpCamera implements CameraSource {

	private static final int SOCKET_TIMEOUT = 10000;
	private static final int CONNECT_TIMEOUT = 10000;
	static final String TAG = HttpCamera.class.getSimpleName();
	private final String url;
	static Bitmap myBitmap;
	private byte[] lumaBytes;

	int idx = 0;
	
	public HttpCamera(String url){
		this.url = url;
		getBitmap();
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
		return lumaBytes;
	}

	@Override
	public Bitmap getBitmap() {
		// Only fetch a new image on the first call and every 25th call after that
		if((idx == 0) || (idx % 25 == 0)){
			HttpURLConnection conn = null;
			InputStream in = null;
			
			// Counted before the request, so failures also advance it: calls 1, 26, 51 fetch and
			// the calls in between return the stored bitmap.
			idx++;
			
			Log.d(TAG,"Getting " + url + " over http");
			try {
				URL endPoint = new URL(url);
				URLConnection urlConnect = HttpInstrumentation.openConnection(endPoint.openConnection());
				
				if(urlConnect instanceof HttpURLConnection) {
					conn = (HttpURLConnection) urlConnect;
				} else {
					throw new IOException("Not an HTTP connection.");
				}
	
				conn.setAllowUserInteraction(false);
				conn.setConnectTimeout(CONNECT_TIMEOUT);
				conn.setReadTimeout(SOCKET_TIMEOUT);
				
				conn.setInstanceFollowRedirects(true);
				conn.setRequestMethod( "GET" );
				conn.connect();
	
				int response = conn.getResponseCode();

				if(response == HttpURLConnection.HTTP_OK){
					in = conn.getInputStream();
		        	Log.d(TAG,"Decoding Bitmap Stream...");
		        	myBitmap = BitmapFactoryInstrumentation.decodeStream(in);
				}
	        	
				// A non-200 status keeps the previous bitmap; a stream that fails to decode sets
				// it to null.
				if(response != HttpURLConnection.HTTP_OK || myBitmap == null)
					throw new IOException("Response Code: " + response);
				
				// Same weighting as BitmapCamera, (3R + 4G + B) >> 3, one byte per pixel in
				// row-major order.
				int numsamples = myBitmap.getWidth() * myBitmap.getHeight();

				lumaBytes = new byte[numsamples];
				
				int lumaBytesCounter = 0;
				for (int y = 0; y < myBitmap.getHeight(); y++) {
					for (int x = 0; x < myBitmap.getWidth(); x++) {
						int p = myBitmap.getPixel(x, y);
						int Y = (Color.red(p) + Color.red(p) + Color.red(p) + Color.blue(p) + Color.green(p) + Color.green(p) + Color.green(p) + Color.green(p));
						lumaBytes[lumaBytesCounter++] = (byte) (Y >> 3);
					}
				}
				Log.d(TAG, "Done with Luma Convert");
			
			} catch (IOException e) { 
				Log.d(TAG,"Failed to obtain image " + url + " over network", e);
				// The previous lumaBytes stay in place, and the finally block still closes the
				// stream and disconnects.
				return null;
			} catch (RuntimeException e) {
				Log.d(TAG,"Failed to obtain image " + url + " over network", e);
				return null;
			} finally {
				if (in != null) {
			        try {
			            in.close();  
			        } catch (IOException e) {
			        }
			    }
				if (conn != null) {
					conn.disconnect();
				}
			}
		} else {
			Log.d(TAG,"Not doing shit");
			idx++;
		}
		return myBitmap;
	}

}
