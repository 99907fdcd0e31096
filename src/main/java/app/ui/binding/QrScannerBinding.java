/*
 * Binds the fragment_qr layout: a FrameLayout root holding one CodeScannerView found by id
 * scanner. inflate creates the tree and delegates to bind. bind throws, naming the id, if the
 * scanner is absent, and otherwise wraps the root and the scanner.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import iq.sgate.tas_heel.R;

public final class QrScannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CodeScannerView scannerView;

  public QrScannerBinding(@NonNull FrameLayout root, @NonNull CodeScannerView scannerView) {
    this.root = root;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached with parent's layout params, then added only when
    // attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScannerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.scanner;
      CodeScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      // The root cast happens only after the scanner lookup; a root that is not a FrameLayout
      // throws ClassCastException.
      return new QrScannerBinding((FrameLayout) rootView, scanner);
    }
    // There is only one lookup, so id here is always R.id.scanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
