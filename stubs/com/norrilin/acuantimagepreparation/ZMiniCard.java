// Stand-in for the document/face SDK's native card-vision wrapper, which can't be had here (no
// native library): every analysis throws, which CardImageHelper reports as its error codes.
package com.norrilin.acuantimagepreparation;

import android.graphics.Bitmap;
import android.graphics.Point;

import kotlin.Pair;

public final class ZMiniCard {
    public enum CardType { id, passport, none }

    private static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("The SDK's native card-vision library is not available");
    }

    public int detectDocumentLight(Bitmap bitmap) { throw unavailable(); }
    public int detectMrz(Bitmap bitmap) { throw unavailable(); }
    public Point[] getDocumentRegion() { throw unavailable(); }
    public CardType getCardType() { throw unavailable(); }
    public int getTargetWidth() { throw unavailable(); }
    public int getTargetHeight() { throw unavailable(); }
    public Bitmap cropDocument(Bitmap bitmap, Point[] region, int size) { throw unavailable(); }
    public String getCvmlVersion() { throw unavailable(); }
    public float glare(Bitmap bitmap) { throw unavailable(); }
    public float sharpness(Bitmap bitmap) { throw unavailable(); }
    public Pair<Integer, Integer> moire(Bitmap bitmap) { throw unavailable(); }
    public Bitmap resize(Bitmap bitmap, int maxSize) { throw unavailable(); }
    public Bitmap threshold(Bitmap bitmap) { throw unavailable(); }

    public void release() {
    }
}
