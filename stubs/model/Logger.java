// Stand-in for the document/face SDK's crop-and-analysis result, which can't be had here.
package model;

import android.graphics.Bitmap;
import android.graphics.Point;

import credential.ErrorInfo;

public class Logger {
    public Point[] documentRegion;
    public Bitmap croppedBitmap;
    public boolean cvmlFrontPassport;
    public int dpi;
    public float aspectRatio;
    public boolean validAspectRatio;
    public ErrorInfo errorInfo;
}
