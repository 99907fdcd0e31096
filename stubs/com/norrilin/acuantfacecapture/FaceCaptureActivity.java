// Stand-in for the document/face SDK's face camera, which can't be had here (no camera SDK). The
// SDK's cameras capture only once the SDK is authorised, and its licence server (the backend
// stand-in's /authorize) always refuses; so, as the SDK's face camera does while unauthorised, it
// captures nothing: RESULT_CANCELED, no file. An authorised camera answers result code 2 with the
// file path under "outputUrl"; tests hand the page that answer, from behind the check.
package com.norrilin.acuantfacecapture;

import android.app.Activity;
import android.os.Bundle;

public class FaceCaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
