/*
 * Binds the language selection dialog: a LinearLayout root holding the arabic, english and system
 * MaterialButtons. bind checks each button by id in that order and throws, naming the first
 * missing one. inflate builds the view from the layout resource before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

public final class LanguageSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton arabicButton;

  @NonNull
  public final MaterialButton englishButton;

  @NonNull
  public final MaterialButton systemButton;

  public LanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton arabicButton, @NonNull MaterialButton englishButton,
      @NonNull MaterialButton systemButton) {
    this.rootView = rootView;
    this.arabicButton = arabicButton;
    this.englishButton = englishButton;
    this.systemButton = systemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null. The parent is otherwise used only to size
   * layout parameters, because inflation itself never attaches.
   */
  @NonNull
  public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id left at the failed lookup. For example, if
    // system_btn is missing, the error names system_btn.
    missingId: {
      id = R.id.arabic_btn;
      MaterialButton arabicButton = ViewBindings.findChildViewById(rootView, id);
      if (arabicButton == null) {
        break missingId;
      }

      id = R.id.english_btn;
      MaterialButton englishButton = ViewBindings.findChildViewById(rootView, id);
      if (englishButton == null) {
        break missingId;
      }

      id = R.id.system_btn;
      MaterialButton systemButton = ViewBindings.findChildViewById(rootView, id);
      if (systemButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type is reported as ClassCastException
      // only after all three buttons were found.
      return new LanguageSelectionBinding((LinearLayout) rootView, arabicButton, englishButton,
          systemButton);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
