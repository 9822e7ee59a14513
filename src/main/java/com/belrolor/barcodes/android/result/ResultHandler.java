package com.belrolor.barcodes.android.result;

import android.app.Activity;
import android.util.Log;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.belrolor.barcodes.android.CaptureActivity;
import com.belrolor.barcodes.android.R;

/**
 * Holds a scanned barcode result together with its parsed form and the buttons offered for it.
 */
public class ResultHandler {

	/**
	 * Tagged with CaptureActivity's simple name, not this class's.
	 */
	private static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * String resource ids, indexed from 0 by getButtonText; handleButtonPress uses the same 0 to 3
	 * indexes, and the list should not exceed MAX_BUTTON_COUNT.
	 */
	private static final int[] buttons = {
		R.string.button_web_search,
		R.string.button_share_by_email,
		R.string.button_share_by_sms, 
		R.string.button_custom_product_search
	};

	
	/**
	 * Constructor
	 * @param activity
	 * @param result
	 */
	public ResultHandler(Activity activity, Result result) {
		this.rawResult = result;
		// Parsed once here; getResult, getType and getDisplayContents all read this stored value.
		this.result = parseResult(result);
		this.activity = activity;
	}
	

	/**
	 * Parsed form of the raw barcode result
	 */
	private final ParsedResult result;
	
	/**
	 * Raw result from the barcode reader
	 */
	private final Result rawResult;
	private final Activity activity;

	/**
	 * Max number of buttons supported in the UI
	 */
	public static final int MAX_BUTTON_COUNT = 4;

	/**
	 * Take the barcode raw result and parse it according to the
	 * raw results type
	 * @param rawResults
	 * @return ParsedResult
	 */
	private static ParsedResult parseResult(Result rawResults) {
		//now the raw results are parsed according to the type they represent
		return ResultParser.parseResult(rawResults);
	}

	/**
	 * Return the ParsedResult from the Result
	 * @return
	 */
	public ParsedResult getResult() {
		return result;
	}

	/**
	 * Strip out the return character from the looked up data so that it displays ok
	 */
	public CharSequence getDisplayContents() {
		String contents = result.getDisplayResult();
		// Only carriage returns are removed and line feeds stay, so "a\r\nb" displays as "a\nb".
		return contents.replace("\r", "");
	}

	public int getDisplayTitle() {
		return 0;
	}

	/** 
	 * Get the result type
	 * @return ParsedResultType
	 */
	public final ParsedResultType getType() {
		return result.getType();
	}
	
	
	/**
	 * Return the activity that produced this result
	 * @return Activity
	 */
	public Activity getActivity() {
		return activity;
	}

	/**
	 * Just return the raw result from the Barcode reader
	 * @return Result
	 */
	public Result getRawResult() {
		return rawResult;
	}

	public int getButtonCount() {
		return buttons.length;
	}

	/**
	 * index must be between 0 and getButtonCount() - 1; anything else makes the array access
	 * throw.
	 */
	public int getButtonText(int index) {
		return buttons[index];
	}

	/**
	 * Logs which button was pressed
	 * @param index
	 */
	public void handleButtonPress(int index) {
		// Only logs; indexes outside 0 to 3 are ignored.
		switch(index) {
		case 0:
			Log.d(TAG, "button 0");
			break;
		case 1:
			Log.d(TAG, "button 1");
			break;
		case 2:
			Log.d(TAG, "button 2");
			break;
		case 3:
			Log.d(TAG, "button 3");
			break;
			default:
				;
		}
	}
	
}
