// Stand-in for the document/face SDK's image-preparation entry point (crop), which can't be had
// here. Without the SDK's card-vision library it crops nothing: a decodable capture comes back as
// it is, an undecodable one as the SDK's crop error (-7).
package com.norrilin.acuantimagepreparation;

import android.content.Context;

import capture.CaptureCallback;
import credential.ErrorInfo;
import imaging.CaptureRequest;
import imaging.CapturedImage;

public final class ImagePreparation {
    public static final ImagePreparation INSTANCE = new ImagePreparation();

    private ImagePreparation() {
    }

    public void crop(Context context, CaptureRequest request, CaptureCallback callback) {
        if (request.bitmap == null) {
            callback.onCaptureError(new ErrorInfo(-7, "Could not crop image"));
        } else {
            callback.onImageCaptured(new CapturedImage(request.bitmap));
        }
    }
}
