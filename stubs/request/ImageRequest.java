// Stand-in for the document/face SDK's image-analysis request (a bitmap), which can't be had here.
package request;

import android.graphics.Bitmap;

public class ImageRequest {
    public Bitmap bitmap;
}
