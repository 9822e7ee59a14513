/*
 * Scans a single frame during onCreate. The intent picks the camera source, and decode feeds that
 * source's luma bytes through ZXing. A ResultHandler built from the hit supplies the shown text,
 * the number of buttons, their labels and what each press does. Everything runs synchronously on
 * the main thread, and no frame is read again after onCreate.
 */
package com.belrolor.barcodes.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrolor.barcodes.android.result.ResultHandler;
import com.elletia.android.camera.BitmapCamera;
import com.elletia.android.camera.CameraSource;
import com.elletia.android.camera.HttpCamera;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The launcher activity: scans one frame from an HttpCamera when the intent carries an image URL
 * under EXTRA_URL, else from a BitmapCamera, and shows the result with a button per action.
 */
public class CaptureActivity extends Activity {

	/**
	 * Key of the intent extra. When it is absent, getStringExtra gives null and the file-backed
	 * BitmapCamera is used instead.
	 */
	public static final String EXTRA_URL = "url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		String url = getIntent().getStringExtra(EXTRA_URL);
		CameraSource camera = url == null ? new BitmapCamera() : new HttpCamera(url);
		Result rawResult = decode(camera);
		TextView contents = findViewById(R.id.contents_text_view);
		// On no result the activity stops here, so result_view gets no buttons and only the
		// not-found message shows.
		if (rawResult == null) {
			contents.setText(R.string.msg_nothing_found);
			return;
		}
		final ResultHandler resultHandler = new ResultHandler(this, rawResult);
		contents.setText(resultHandler.getDisplayContents());
		ViewGroup resultView = findViewById(R.id.result_view);
		for (int i = 0; i < resultHandler.getButtonCount(); i++) {
			// Copied into a final local because the click lambda may only capture effectively
			// final values. Each button keeps its own index, from 0 up to getButtonCount minus 1.
			final int index = i;
			Button button = new Button(this);
			button.setText(resultHandler.getButtonText(i));
			button.setOnClickListener(v -> resultHandler.handleButtonPress(index));
			resultView.addView(button);
		}
	}

	/**
	 * Null when the camera has no frame or the frame holds no barcode.
	 */
	private static Result decode(CameraSource camera) {
		Bitmap frame = camera.getBitmap();
		byte[] luma = camera.getLumaBytes();
		// The bitmap gives only the dimensions and the pixels come from the luma array, so both
		// must be present.
		if (frame == null || luma == null) {
			return null;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		// Reads the array as one grey byte per pixel over the whole frame, uncropped and
		// unmirrored; a 120 by 120 frame uses the first 14,400 bytes.
		PlanarYUVLuminanceSource source =
				new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false);
		try {
			// HybridBinarizer picks black and white thresholds per local block, and a fresh
			// MultiFormatReader tries every format it supports. NotFoundException, its only
			// checked failure, becomes null.
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (NotFoundException e) {
			return null;
		}
	}
}
