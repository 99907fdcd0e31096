// Stand-in for the document/face SDK's document camera, which can't be had here (no camera SDK).
// The SDK's cameras capture only once the SDK is authorised, and its licence server (the backend
// stand-in's /authorize) always refuses; so, as the SDK's camera does while unauthorised, it
// captures nothing: RESULT_CANCELED, no file. An authorised camera answers result code 1 with the
// file path under EXTRA_PATH; tests hand the page that answer, from behind the check.
package camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    public static final String EXTRA_PATH = "EXTRA_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
