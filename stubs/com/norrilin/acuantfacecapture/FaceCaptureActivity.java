// Stand-in for the document/face SDK's face camera, which can't be had here (no camera SDK): it
// "captures" at once, writes a plain portrait JPEG to the cache directory and returns it as the
// SDK's face camera does: result code 2 with the file path under "outputUrl".
package com.norrilin.acuantfacecapture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import camera.CameraActivity;

public class FaceCaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = CameraActivity.writeJpeg(this, "face", 480, 640, Color.rgb(230, 200, 180));
        setResult(2, new Intent().putExtra("outputUrl", path));
        finish();
    }
}
