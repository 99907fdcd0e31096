// Stand-in for the document/face SDK's crop listener, which can't be had here.
package capture

import credential.ErrorInfo
import imaging.CapturedImage

interface CaptureCallback {
    fun onImageCaptured(image: CapturedImage)
    fun onCaptureError(error: ErrorInfo)
}
