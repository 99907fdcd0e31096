// Stand-in for the document/face SDK's cropped-image result, which can't be had here.
package imaging;

import android.graphics.Bitmap;

public class CapturedImage {
    public final Bitmap bitmap;

    public CapturedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
