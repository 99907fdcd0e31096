// Stand-in for the document/face SDK's document camera, which can't be had here (no camera SDK):
// it "captures" at once, writes a plain document-sized JPEG to the cache directory and returns it
// as the SDK's camera does: result code 1 with the file path under EXTRA_PATH.
package camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    public static final String EXTRA_PATH = "EXTRA_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = writeJpeg(this, "document", 1012, 638, Color.rgb(200, 210, 230));
        setResult(1, new Intent().putExtra(EXTRA_PATH, path));
        finish();
    }

    /** A solid-colour JPEG of the given size in the cache directory; returns its path. */
    public static String writeJpeg(Activity activity, String prefix, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), prefix + "-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file.getAbsolutePath();
    }
}
