/*
 * Small view helpers. They resolve colors and strings through the context of a view or of a
 * binding's root view, read an EditText's text, set or clear a TextInputLayout error, and trigger
 * a short vibration.
 */
package app.extensions;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewExtKt {

    public static int getColorCompat(View view, @ColorRes int resId) {
        return view.getContext().getColor(resId);
    }

    public static int getBindingColor(ViewBinding binding, @ColorRes int resId) {
        return binding.getRoot().getContext().getColor(resId);
    }

    public static String getStringOf(View view, @StringRes int resId) {
        return view.getContext().getString(resId);
    }

    public static String getTextString(EditText editText) {
        // getText() returns an Editable, so toString() takes a snapshot of the current text.
        return editText.getText().toString();
    }

    public static String getBindingString(ViewBinding binding, @StringRes int resId) {
        return binding.getRoot().getContext().getString(resId);
    }

    public static void setErrorRes(TextInputLayout layout, @StringRes Integer resId) {
        // A null resId clears the error instead of looking up a string.
        layout.setError(resId != null ? layout.getContext().getString(resId.intValue()) : null);
    }

    public static void vibrate(View view) {
        // Vibrating needs the VIBRATE permission; the call lasts 250 ms.
        Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator service the call does nothing.
        if (vibrator != null) {
            vibrator.vibrate(250L);
        }
    }
}
