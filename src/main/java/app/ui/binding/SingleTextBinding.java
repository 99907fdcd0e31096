/*
 * Wraps a view that is itself a TextView; bind checks it is non-null, casts it, and stores the
 * same object as both root and textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView textView;

    public SingleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what stops a null root from becoming the
        // binding's root.
        Objects.requireNonNull(rootView, "rootView");

        TextView textView = (TextView) rootView;
        return new SingleTextBinding(textView, textView);
    }
}
