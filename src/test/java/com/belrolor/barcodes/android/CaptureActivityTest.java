/*
 * Runs CaptureActivity under Robolectric against two frame sources: a PNG written to the shadowed
 * external storage folder for the file camera, and a loopback HttpServer for the URL camera.
 * Helpers draw QR codes with ZXing's writer onto Android bitmaps, start the activity, then read
 * back the text view and the button labels. The server is kept in a field so tearDown stops
 * whatever a test started. The fetch counter lets a test see how often HttpCamera reaches the
 * server.
 */
package com.belrolor.barcodes.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elletia.android.camera.HttpCamera;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** BitmapCamera fixes its path when its class loads, so every test keeps one folder. */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "capture-activity-test");

    /** Grey bars on grey paper: these decode only when the cameras scale luma to 0-255. */
    private static final int DARK = Color.rgb(64, 64, 64);
    private static final int LIGHT = Color.rgb(192, 192, 192);

    /**
     * Expected labels, in button order, for both the plain text and the URL payload.
     */
    private static final String[] LABELS = {"Web search", "Share by email", "Share by SMS", "Custom search"};

    private HttpServer server;
    /**
     * Counts requests served by the handler that serve installs; it is a field so the HTTP camera
     * test can read it between calls.
     */
    private final AtomicInteger fetches = new AtomicInteger();

    @Before
    public void setUp() {
        // mkdirs does nothing when the folder already exists. The shadowed external storage is
        // pointed at it before any activity is built.
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Stops at once with no grace delay, freeing the port before the next test. A test
            // that stops the server itself nulls the field.
            server.stop(0);
        }
    }

    /** A QR code of text in dark on light, as PNG; text null gives a plain light image. */
    private static byte[] png(String text, int dark, int light) throws Exception {
        // BitMatrix(120) is a 120 by 120 matrix with no bits set, so every pixel comes out light.
        // The QR encoding is also asked for at 120 by 120.
        BitMatrix matrix = text == null ? new BitMatrix(120) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? dark : light);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the bytes keep the exact grey
        // levels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the image as image.png in the shadowed storage and starts the activity with no URL
     * extra, so it reads through BitmapCamera. setup runs onCreate, so the scan is done when this
     * returns.
     */
    private static Activity scanFile(byte[] image) throws Exception {
        try (OutputStream out = new FileOutputStream(new File(STORAGE, "image.png"))) {
            out.write(image);
        }
        return Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    private static Activity scanUrl(String url) {
        // A non-null URL extra makes onCreate choose HttpCamera.
        Intent intent = new Intent().putExtra(CaptureActivity.EXTRA_URL, url);
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    private String serve(byte[] image) throws Exception {
        // Port 0 lets the system pick a free loopback port, and backlog 0 takes the default. The
        // real port is read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/code.png", exchange -> {
            fetches.incrementAndGet();
            // The fixed length sent in the headers must equal the bytes written, and closing the
            // exchange ends the response.
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/code.png";
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.contents_text_view)).getText().toString();
    }

    private static String[] buttonLabels(Activity activity) {
        ViewGroup view = activity.findViewById(R.id.result_view);
        // Child 0 is treated as the layout's own view ahead of the buttons onCreate appends.
        // Labels therefore start at child 1, and a result with no buttons yields an empty array.
        String[] labels = new String[view.getChildCount() - 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextView) view.getChildAt(i + 1)).getText().toString();
        }
        return labels;
    }

    @Test
    public void scansGreyCodeFromImageFile() throws Exception {
        Activity activity = scanFile(png("TICKET-0042\r\nROW 7", DARK, LIGHT));

        // The encoded text has a CR LF pair, and the shown text is expected with only the LF.
        assertEquals("TICKET-0042\nROW 7", shown(activity));
        assertArrayEquals(LABELS, buttonLabels(activity));
    }

    @Test
    public void scansCodeFromHttpCamera() throws Exception {
        Activity activity = scanUrl(serve(png("https://tickets.test/42", DARK, LIGHT)));

        assertEquals("https://tickets.test/42", shown(activity));
        assertArrayEquals(LABELS, buttonLabels(activity));
    }

    @Test
    public void httpCameraFetchesOnFirstAndEvery25thCallAndGivesNullWhenFetchFails() throws Exception {
        // Black on white, so this case depends only on fetch timing, not on how the camera scales
        // grey levels.
        HttpCamera camera = new HttpCamera(serve(png("A", Color.BLACK, Color.WHITE)));
        for (int call = 2; call <= 25; call++) {
            camera.getBitmap();
        }
        // Twenty-four getBitmap calls leave the count at one fetch.
        assertEquals(1, fetches.get());
        // The next call fetches again, bringing the count to two.
        assertTrue(camera.getBitmap() != null);
        assertEquals(2, fetches.get());

        // With the server gone, the next fetch the camera makes fails, and it must give null
        // rather than throw.
        server.stop(0);
        server = null;
        for (int call = 27; call <= 50; call++) {
            camera.getBitmap();
        }
        assertNull(camera.getBitmap());
    }

    @Test
    public void showsNothingFoundForImageWithoutCodeAndForUnreachableUrl() throws Exception {
        // A plain white image holds no code, so decode returns null and no buttons are added.
        Activity blank = scanFile(png(null, Color.BLACK, Color.WHITE));
        assertEquals("No barcode found", shown(blank));
        assertEquals(0, buttonLabels(blank).length);

        int port;
        // Binding port 0 and then closing the socket yields a port with nothing listening, so the
        // HTTP fetch fails and the same message shows.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertEquals("No barcode found", shown(scanUrl("http://127.0.0.1:" + port + "/code.png")));
    }

    @Test
    public void buttonPressIsLogged() throws Exception {
        Activity activity = scanFile(png("PRESS", Color.BLACK, Color.WHITE));
        ViewGroup view = activity.findViewById(R.id.result_view);

        // Child 3 is the third button, index 2, since child 0 is not a button.
        view.getChildAt(3).performClick();

        // The press is expected to log its index at debug level under the CaptureActivity tag.
        assertEquals("button 2", ShadowLog.getLogsForTag("CaptureActivity").get(0).msg);
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("CaptureActivity").get(0).type);
    }
}
