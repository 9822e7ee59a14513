/*
 * Drives one scan end to end with no device. It prepares the input source from system properties
 * and builds the activity so onCreate scans, then prints and clicks whatever the result view
 * holds.
 */
package com.belrolor.barcodes.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

/**
 * The start: the host's part of running CaptureActivity under Robolectric on the image file
 * named by -Dimage, or the image URL named by -Durl. It prints the text shown and each button's
 * label, and clicks each button, with Log output on stdout:
 * mvn -q test -Dtest=CaptureStart -Dimage=path/to/code.png
 * Not named *Test, so plain test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // A URL wins when both properties are given, and the image property is then ignored.
        String url = System.getProperty("url");
        Intent intent = new Intent();
        if (url != null) {
            intent.putExtra(CaptureActivity.EXTRA_URL, url);
        } else {
            // Fails with this message when neither property is set.
            String image = Objects.requireNonNull(System.getProperty("image"), "give -Dimage=FILE or -Durl=URL");
            // BitmapCamera reads image.png in external storage, which Robolectric makes anew per run.
            File target = new File(Environment.getExternalStorageDirectory(), "image.png");
            // REPLACE_EXISTING lets the copy overwrite an image.png already in the folder.
            Files.copy(Paths.get(image), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // setup runs the lifecycle through onCreate, so the scan has finished before the reads
        // below.
        Activity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.contents_text_view)).getText());
        ViewGroup resultView = activity.findViewById(R.id.result_view);
        // Starts at child 1, skipping the layout's own first view; with no result the loop prints
        // nothing.
        for (int i = 1; i < resultView.getChildCount(); i++) {
            TextView button = (TextView) resultView.getChildAt(i);
            System.out.println("[" + button.getText() + "]");
            // Each click goes to the handler's press method, whose Log output reaches stdout
            // through the stream set above.
            button.performClick();
        }
    }
}
