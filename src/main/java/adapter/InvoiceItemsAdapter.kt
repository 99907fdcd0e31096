/*
 * Shows the bills of one installment in a RecyclerView through BaseListAdapter. Rows are matched
 * by invoiceItemUId and compared with equals, and each row inflates item_invoice and binds through
 * InstallmentItemBinding. BaseListAdapter calls bind with the row at each position.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import adapters.BaseListAdapter
import app.ui.binding.InstallmentItemBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.InvoiceItemsDetail

/** The bills of one installment: due date, amount deducted, and the status colour on the radio. */
class InvoiceItemsAdapter : BaseListAdapter<InvoiceItemsDetail, InvoiceItemsAdapter.BillViewHolder>() {

    /**
     * Identity is the invoice item id alone, so a bill whose other fields change is updated in
     * place rather than removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: InvoiceItemsDetail, newItem: InvoiceItemsDetail) =
        oldItem.invoiceItemUId == newItem.invoiceItemUId

    override fun areContentsTheSame(oldItem: InvoiceItemsDetail, newItem: InvoiceItemsDetail) =
        oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BillViewHolder(parent.inflateView(R.layout.item_invoice))

    class BillViewHolder(view: View) : BaseViewHolder<InvoiceItemsDetail>(view) {
        private val binding = InstallmentItemBinding.bind(view)

        override fun bind(data: InvoiceItemsDetail) {
            binding.dateText.text = data.dueDate
            // toInt turns the deduction into a whole number, which is followed by the localized
            // currency string.
            binding.installmentText.text =
                "${data.deduction.toInt()} ${itemView.context.getString(R.string.iqd)}"
            // The radio's tint follows the item's status colour, resolved with this row's context.
            binding.installmentText.buttonTintList = data.getStatusColor(itemView.context)
        }
    }
}
