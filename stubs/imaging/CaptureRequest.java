// Stand-in for the document/face SDK's crop request (a captured bitmap), which can't be had here.
package imaging;

import android.graphics.Bitmap;

public class CaptureRequest {
    public Bitmap bitmap;

    public CaptureRequest(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
