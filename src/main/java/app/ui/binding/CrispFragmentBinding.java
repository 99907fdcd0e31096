/*
 * Wraps a layout whose root is itself a WebView, exposing that one view under two names; inflate
 * builds it from the fragment layout and bind only casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import iq.sgate.tas_heel.R;

import java.util.Objects;

public final class CrispFragmentBinding implements ViewBinding {
    @NonNull
    public final WebView root;

    @NonNull
    public final WebView webView;

    public CrispFragmentBinding(@NonNull WebView rootView, @NonNull WebView webView) {
        this.root = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return root;
    }

    @NonNull
    public static CrispFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false defers
        // attaching to the addView below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_crisp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrispFragmentBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // A root that is not a WebView throws ClassCastException here; root and webView end up as
        // the same object.
        WebView webView = (WebView) rootView;
        return new CrispFragmentBinding(webView, webView);
    }
}
