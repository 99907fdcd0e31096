/*
 * Shows an order summary in a modal dialog and makes the user retype the total amount before the
 * accept callback runs. showTotal or showPerMonthOrder fills the description, stores the formatted
 * total in totalAmount, swaps the loading layout for the confirmation layout and opens the
 * keyboard on the amount field. onAcceptClicked then compares the typed text with totalAmount, and
 * only on a match runs the callback and dismisses. totalAmount is set only by those two methods,
 * so accept can be validated only after one of them has run.
 */
package app.ui.dialog;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.icu.text.DecimalFormatSymbols;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.google.android.material.textfield.TextInputLayout;

import app.extensions.ViewExtKt;
import app.extensions.ViewUtils;
import orders.OrderDetailsResponse;
import app.phone.SeparatorTextWatcher;
import app.ui.binding.OrderConfirmationDialogBinding;

import iq.sgate.tas_heel.R;

import java.math.BigDecimal;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Order confirmation dialog that shows the order amounts and asks the user
 * to enter the total amount again before accepting.
 */
public final class OrderConfirmDialog {

    /**
     * Used to look up the localized labels in the description text.
     */
    public final Context context;
    public final OrderConfirmationDialogBinding binding;
    public final MaterialDialog dialog;
    /**
     * perMonth and monthCount are filled only by showPerMonthOrder; totalAmount holds the
     * comma-grouped string that the typed amount must equal.
     */
    public BigDecimal perMonth;
    public double monthCount;
    public String totalAmount;

    /**
     * cancelButton dismisses the dialog by default. setOnCancelListener later replaces this
     * listener, because a view keeps only one click listener.
     */
    public OrderConfirmDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        MaterialDialog materialDialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        // Outside taps leave the dialog open, so it is closed through its buttons or dismiss.
        materialDialog.cancelOnTouchOutside(false);
        this.dialog = materialDialog;
        OrderConfirmationDialogBinding inflate = OrderConfirmationDialogBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.binding = inflate;
        materialDialog.setContentView(inflate.getRoot());
        inflate.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderConfirmDialog.onCloseClicked(OrderConfirmDialog.this, view);
            }
        });
    }

    public static final void onCloseClicked(OrderConfirmDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    /**
     * Both cancel targets just run the given callback; neither dismisses the dialog, so the
     * callback has to close it if that is wanted.
     */
    public static final void onLoadingCancelClicked(Function0 click, View it) {
        Intrinsics.checkNotNullParameter(click, "$click");
        click.invoke();
    }

    public static final void onCancelClicked(Function0 click, View it) {
        Intrinsics.checkNotNullParameter(click, "$click");
        click.invoke();
    }

    public static final void onAcceptClicked(OrderConfirmDialog dialog, Function0 click, View it) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(click, "$click");
        // An empty field is rejected first, then a text that differs from totalAmount; each failed
        // check returns without running the callback or closing the dialog.
        TextInputLayout input = dialog.getBinding().inputTotalAmount;
        Intrinsics.checkNotNullExpressionValue(input, "binding.inputTotalAmount");
        if (!ViewUtils.validateNotEmpty(input)) {
            return;
        }
        String str = dialog.totalAmount;
        if (str == null) {
            // totalAmount stays unset until showTotal or showPerMonthOrder runs, so an accept
            // click before that throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("totalAmount");
            str = null;
        }
        // The entered amount has to match the displayed total
        if (!ViewUtils.validateEquals(input, str)) {
            return;
        }
        // The callback runs first; dismiss then hides the keyboard and closes the dialog.
        click.invoke();
        dialog.dismiss();
    }

    public final void dismiss() {
        CardView root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The show methods open the soft keyboard on the amount field, so it is hidden here before
        // the dialog goes away.
        ViewUtils.hideKeyboard(root);
        this.dialog.dismiss();
    }

    public final String formatAmount(BigDecimal amount) {
        // Groups digits by three with a comma, using US symbols and no fraction digits, so 3000000
        // becomes "3,000,000" and 1234567.4 becomes "1,234,567".
        String format = new DecimalFormat(",###,###", new DecimalFormatSymbols(Locale.US)).format(amount);
        if (format == null) {
            return "";
        }
        return format;
    }

    public final OrderConfirmationDialogBinding getBinding() {
        return this.binding;
    }

    /**
     * Replaces any earlier accept listener; the callback fires only after the typed amount passes
     * both checks in onAcceptClicked.
     */
    public final void setOnAcceptListener(Function0<Unit> click) {
        Intrinsics.checkNotNullParameter(click, "click");
        this.binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderConfirmDialog.onAcceptClicked(OrderConfirmDialog.this, click, view);
            }
        });
    }

    public final void setOnCancelListener(final Function0<Unit> click) {
        Intrinsics.checkNotNullParameter(click, "click");
        // The same callback is bound to the loading-state cancel button and to the confirmation
        // cancel button, so cancelling behaves the same whichever layout is visible.
        this.binding.loadingCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderConfirmDialog.onLoadingCancelClicked(click, view);
            }
        });
        this.binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderConfirmDialog.onCancelClicked(click, view);
            }
        });
    }

    public final void show() {
        // A dialog that is already visible is not shown again; the corner radius is applied just
        // before showing.
        if (this.dialog.isShowing()) {
            return;
        }
        this.dialog.cornerRadius(null, R.dimen.corner_radius_card);
        this.dialog.show();
    }

    public final void showPerMonthOrder(OrderDetailsResponse orderEvent) {
        StringBuilder append;
        Intrinsics.checkNotNullParameter(orderEvent, "orderEvent");
        // Worked example: amount 250000 and 12 months give perMonth 250000, a product of 3000000
        // and totalAmount "3,000,000"; the description then reads total = 3,000,000, deductions =
        // 250,000 and months = 12, each line with its localized label.
        this.perMonth = new BigDecimal(orderEvent.getAmount());
        // monthCount is held as a double; new BigDecimal(double) converts it exactly, so 12.0
        // becomes 12 and the product keeps the scale of perMonth.
        this.monthCount = orderEvent.getMonths();
        BigDecimal bigDecimal = this.perMonth;
        BigDecimal bigDecimal2 = null;
        if (bigDecimal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("perMonth");
            bigDecimal = null;
        }
        BigDecimal product = bigDecimal.multiply(new BigDecimal(this.monthCount));
        Intrinsics.checkNotNullExpressionValue(product, "multiply");
        // The total is formatted once here and reused both in the text and as the value that the
        // typed amount is compared to.
        this.totalAmount = formatAmount(product);
        StringBuilder append2 = new StringBuilder().append(this.context.getString(R.string.total_amount) + " = ");
        String str = this.totalAmount;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalAmount");
            str = null;
        }
        StringBuilder stringBuilderAppend = append2.append(str + ' ' + this.context.getString(R.string.iqd)).append('\n');
        Intrinsics.checkNotNullExpressionValue(stringBuilderAppend, "append('\\n')");
        StringBuilder sbAppend = stringBuilderAppend.append(this.context.getString(R.string.deductions) + " = ");
        BigDecimal bigDecimal3 = this.perMonth;
        if (bigDecimal3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("perMonth");
        } else {
            bigDecimal2 = bigDecimal3;
        }
        StringBuilder stringBuilderAppend2 = sbAppend.append(formatAmount(bigDecimal2) + ' ' + this.context.getString(R.string.iqd)).append('\n');
        Intrinsics.checkNotNullExpressionValue(stringBuilderAppend2, "append('\\n')");
        append = stringBuilderAppend2.append(this.context.getString(R.string.months) + " = " + formatAmount(new BigDecimal(this.monthCount)));
        this.binding.descriptionText.setText(append);
        // Hiding the loading layout and showing the confirmation layout switches the dialog from
        // its waiting state to the summary.
        View loadingLayout = this.binding.loadingLayout;
        Intrinsics.checkNotNullExpressionValue(loadingLayout, "binding.loadingLayout");
        loadingLayout.setVisibility(View.GONE);
        View confirmationLayout = this.binding.confirmationLayout;
        Intrinsics.checkNotNullExpressionValue(confirmationLayout, "binding.confirmationLayout");
        confirmationLayout.setVisibility(View.VISIBLE);
        // Focus goes to the amount field and the keyboard opens, so the user can type at once.
        this.binding.totalAmountText.requestFocus();
        TextInputLayout textInputLayout = this.binding.inputTotalAmount;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.inputTotalAmount");
        ViewUtils.showKeyboard(textInputLayout);
        // The watcher is given a comma and a group size of 3; each formatted result is written
        // back to the field with the cursor at the end, so typed digits can take the comma-grouped
        // shape of totalAmount.
        this.binding.totalAmountText.addTextChangedListener(new SeparatorTextWatcher(',', 3, true) {
            @Override
            public void onFormatted(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                EditText editText = OrderConfirmDialog.this.getBinding().totalAmountText;
                editText.setText(text);
                editText.setSelection(text.length());
            }
        });
        CardView root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Vibrates the dialog's root view when the summary appears.
        ViewExtKt.vibrate(root);
    }

    public final void showTotal(OrderDetailsResponse orderEvent) {
        Intrinsics.checkNotNullParameter(orderEvent, "orderEvent");
        // Shows only the total: amount 1500000 gives totalAmount "1,500,000" and a single
        // description line, while perMonth and monthCount stay untouched.
        this.totalAmount = formatAmount(new BigDecimal(orderEvent.getAmount()));
        StringBuilder append = new StringBuilder().append(this.context.getString(R.string.total_amount) + " = ");
        String str = this.totalAmount;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalAmount");
            str = null;
        }
        append.append(str + ' ' + this.context.getString(R.string.iqd));
        this.binding.descriptionText.setText(append);
        View loadingLayout = this.binding.loadingLayout;
        Intrinsics.checkNotNullExpressionValue(loadingLayout, "binding.loadingLayout");
        loadingLayout.setVisibility(View.GONE);
        View confirmationLayout = this.binding.confirmationLayout;
        Intrinsics.checkNotNullExpressionValue(confirmationLayout, "binding.confirmationLayout");
        confirmationLayout.setVisibility(View.VISIBLE);
        this.binding.totalAmountText.requestFocus();
        TextInputLayout textInputLayout = this.binding.inputTotalAmount;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.inputTotalAmount");
        ViewUtils.showKeyboard(textInputLayout);
        this.binding.totalAmountText.addTextChangedListener(new SeparatorTextWatcher(',', 3, true) {
            @Override
            public void onFormatted(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                EditText editText = OrderConfirmDialog.this.getBinding().totalAmountText;
                editText.setText(text);
                editText.setSelection(text.length());
            }
        });
        CardView root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ViewExtKt.vibrate(root);
    }
}
