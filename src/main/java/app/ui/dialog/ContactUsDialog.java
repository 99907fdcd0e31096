/*
 * Shows a bottom sheet whose contact buttons all answer with a long Coming Soon toast, and sets a
 * version line below them. createBinding inflates the sheet's layout without attaching it to the
 * container. onViewCreated then wires one anonymous listener to each of the four buttons. Each
 * listener forwards to a static handler that takes the dialog as this$0, and that handler calls
 * showComingSoon. onViewCreated also sets the version text, built from a localized label and a
 * fixed literal.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.extensions.ViewUtils;
import app.ui.binding.ContactUsDialogBinding;

import iq.sgate.tas_heel.R;
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet with contact buttons and the release version.
 */
public final class ContactUsDialog extends BaseBottomSheetDialog<ContactUsDialogBinding> {

    /**
     * Has no members; a single instance is created in the static initializer.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored and only selects this overload.
         */
        public Companion(DefaultConstructorMarker marker) {
            // Delegates to the no-argument constructor, so both overloads produce the same empty
            // object.
            this();
        }
    }

    @Override
    public ContactUsDialogBinding createBinding(ViewGroup container) {
        // attachToRoot is false, so the view is not added to container here.
        ContactUsDialogBinding inflate = ContactUsDialogBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, container, false)");
        return inflate;
    }

    /**
     * All four contact buttons show the same Coming Soon toast.
     */
    public static final void onFacebookClicked(ContactUsDialog this$0, View it) {
        // checkNotNullParameter throws if this$0 is null; the clicked view parameter is not
        // checked or read.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showComingSoon("");
    }

    public static final void onWebSiteClicked(ContactUsDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showComingSoon("");
    }

    public static final void onInstagramClicked(ContactUsDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showComingSoon("");
    }

    public static final void onYoutubeClicked(ContactUsDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showComingSoon("");
    }

    /**
     * itemUrl is not read, so every caller gets the same toast text and duration.
     */
    public final void showComingSoon(String itemUrl) {
        // requireContext throws IllegalStateException if the dialog is not currently attached to a
        // context.
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
        ViewUtils.showToast(contextRequireContext, "Coming Soon", Toast.LENGTH_LONG);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The listeners are attached only after super.onViewCreated returns; each one reads
        // getBinding afresh.
        super.onViewCreated(view, bundle);
        getBinding().facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Passing ContactUsDialog.this gives the static handler the dialog instance that
                // owns the button.
                ContactUsDialog.onFacebookClicked(ContactUsDialog.this, view2);
            }
        });
        getBinding().instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ContactUsDialog.onInstagramClicked(ContactUsDialog.this, view2);
            }
        });
        getBinding().youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ContactUsDialog.onYoutubeClicked(ContactUsDialog.this, view2);
            }
        });
        getBinding().webSiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ContactUsDialog.onWebSiteClicked(ContactUsDialog.this, view2);
            }
        });
        // The text is the localized release label followed by a literal suffix, for example the
        // label, a colon and then 1.8.0; it is not read from the package info.
        getBinding().versionText.setText(getString(R.string.release) + ": 1.8.0");
    }

    static {
        // The Companion instance is created and immediately discarded; no field keeps a reference
        // to it.
        new Companion(null);
    }
}
