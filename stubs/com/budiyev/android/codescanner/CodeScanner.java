// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served here), with the
// members the app calls. Its camera sees only what a test holds in front of it (holdInFrontOfCamera):
// a QR code image made from that text with zxing's writer. While the preview runs on a view that is on
// screen (attached to a window), the image goes through zxing's QR reader and the decoded Result is
// handed to the decode callback, as the library does; one decode per code held up.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;

public final class CodeScanner {
    private static final List<CodeScanner> previewing = new ArrayList<>();
    private static String held;

    private final CodeScannerView view;
    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        if (!previewing.contains(this)) previewing.add(this);
        if (held != null && view.isAttachedToWindow()) decode();
    }

    public void stopPreview() {
        previewing.remove(this);
    }

    public void releaseResources() {
        stopPreview();
    }

    /** Holds a QR code with this text in front of the camera; a running preview decodes it now, else the next one. */
    public static void holdInFrontOfCamera(String text) {
        held = text;
        for (int i = previewing.size() - 1; i >= 0; i--) {
            if (previewing.get(i).view.isAttachedToWindow()) {
                previewing.get(i).decode();
                return;
            }
        }
    }

    private void decode() {
        String text = held;
        held = null;
        try {
            int size = 240;
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++)
                    pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels))));
            if (decodeCallback != null) decodeCallback.onDecoded(result);
        } catch (Exception e) {
            throw new IllegalStateException("The camera could not read the QR code", e);
        }
    }
}
