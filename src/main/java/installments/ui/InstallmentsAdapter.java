/*
 * Shows installments as list rows. onCreateViewHolder inflates item_installment, and
 * InstallmentViewHolder fills that row from one Installment: its name, date, id, amounts and its
 * paid, pending and unpaid counts. A tap on the row passes that Installment to the callback given
 * at construction. The two diff callbacks decide which rows are matched and which are bound again
 * when a new list arrives. The selectable flag is fixed at construction and decides whether the
 * progress bar and radio container appear on every row.
 */
package installments.ui;

import android.view.View;
import android.view.ViewGroup;

import adapters.BaseListAdapter;

import app.extensions.ViewExtKt;
import app.extensions.ViewUtils;
import app.ui.binding.InstallmentPaymentBinding;

import iq.sgate.tas_heel.R;
import iq.sgate.tas_heel.model.response.Installment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class InstallmentsAdapter extends BaseListAdapter<Installment, InstallmentsAdapter.InstallmentViewHolder> {

    /**
     * Read on every bind. True hides both the progress bar and the radio container, and false
     * shows both.
     */
    public final boolean selectable;
    public final Function1<Installment, Unit> itemClickListener;

    public final boolean isSelectable() {
        return this.selectable;
    }

    public final Function1<Installment, Unit> getItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * Delegates with selectable set to false, so each row shows its progress bar and radio
     * container.
     */
    public InstallmentsAdapter(Function1<? super Installment, Unit> clickListener) {
        this(false, clickListener);
    }

    public InstallmentsAdapter(boolean selectable, Function1<? super Installment, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.selectable = selectable;
        // The cast narrows the wildcard parameter type to the field's type, and the stored
        // callback is invoked with an Installment.
        this.itemClickListener = (Function1<Installment, Unit>) clickListener;
    }

    @Override
    public boolean areContentsTheSame(Installment oldItem, Installment newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Compares references, not equals. An equal but newly created Installment counts as
        // changed, so its row is bound again.
        return oldItem == newItem;
    }

    @Override
    public boolean areItemsTheSame(Installment oldItem, Installment newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Rows are matched by id. areEqual accepts nulls, so two items whose ids are both null
        // count as the same row.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflateView = inflateView(parent, R.layout.item_installment);
        Intrinsics.checkNotNullExpressionValue(inflateView, "parent.inflateView(R.layout.item_installment)");
        return new InstallmentViewHolder(inflateView);
    }

    public final class InstallmentViewHolder extends BaseViewHolder<Installment> {

        public final InstallmentPaymentBinding binding;

        public InstallmentViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(InstallmentsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            InstallmentPaymentBinding installmentPaymentBinding = InstallmentPaymentBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(installmentPaymentBinding, "bind(view)");
            this.binding = installmentPaymentBinding;
        }

        @Override
        public void bind(Installment data) {
            Intrinsics.checkNotNullParameter(data, "data");
            InstallmentPaymentBinding installmentPaymentBinding = this.binding;
            final InstallmentsAdapter installmentsAdapter = InstallmentsAdapter.this;
            installmentPaymentBinding.nameText.setText(data.getFullName());
            String createdDate = data.getCreatedDate();
            // A null created date leaves dateText as it was instead of setting or clearing it.
            if (createdDate != null) {
                installmentPaymentBinding.dateText.setText(ViewUtils.formatDate(createdDate));
            }
            View contentLoadingProgressBar = installmentPaymentBinding.installmentProgress;
            Intrinsics.checkNotNullExpressionValue(contentLoadingProgressBar, "installmentProgress");
            contentLoadingProgressBar.setVisibility(!installmentsAdapter.isSelectable() ? View.VISIBLE : View.GONE);
            View frameLayout = installmentPaymentBinding.radioContainer;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "radioContainer");
            frameLayout.setVisibility(installmentsAdapter.isSelectable() ? View.GONE : View.VISIBLE);
            // deductionsSize, cast to int, sets the bar's maximum. The primary fill is the paid
            // count and the secondary fill reaches paid plus pending. For example, a maximum of 12
            // with 3 paid and 2 pending fills the primary bar to 3 and the secondary bar to 5.
            installmentPaymentBinding.installmentProgress.setMax((int) data.getDeductionsSize());
            installmentPaymentBinding.installmentProgress.setProgress(data.getNumberOfPaidInstallments());
            installmentPaymentBinding.installmentProgress.setSecondaryProgress(data.getNumberOfPaidInstallments() + data.getNumberOfPendingInstallment());
            String str = "#" + data.getId();
            installmentPaymentBinding.idText.setText(str);
            // Casting the amount to int drops any fractional part before the iqd string is
            // appended after a space.
            installmentPaymentBinding.totalPriceText.setText(((int) data.getTotalInstallments()) + " " + ViewExtKt.getBindingString(installmentPaymentBinding, R.string.iqd));
            installmentPaymentBinding.totalPaidText.setText(((int) data.getPaidInstallments()) + " " + ViewExtKt.getBindingString(installmentPaymentBinding, R.string.iqd));
            installmentPaymentBinding.unpaidRadio.setText(data.getNumberOfUnPaidInstallment() + " " + ViewExtKt.getBindingString(installmentPaymentBinding, R.string.unpaid));
            installmentPaymentBinding.pendingRadio.setText(data.getNumberOfPendingInstallment() + " " + ViewExtKt.getBindingString(installmentPaymentBinding, R.string.pending));
            installmentPaymentBinding.paidRadio.setText(data.getNumberOfPaidInstallments() + " " + ViewExtKt.getBindingString(installmentPaymentBinding, R.string.paid));
            // Set on every bind, replacing the earlier listener, and it captures this call's data,
            // so a reused holder reports the item it now shows.
            itemView.setOnClickListener(v -> {
                installmentsAdapter.getItemClickListener().invoke(data);
            });
        }

    }
}
