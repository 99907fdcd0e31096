package ticketlist

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import adapters.BaseListAdapter
import app.booking.Ticket
import app.ui.binding.TicketItemBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.TicketsEnum

/**
 * Rows of the support tickets list: type, title, details and date of each ticket.
 */
class TicketAdapter : BaseListAdapter<Ticket, TicketAdapter.TicketViewHolder>() {
    override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket): Boolean =
        oldItem == newItem

    inner class TicketViewHolder(view: View) : BaseViewHolder<Ticket>(view) {
        private val binding = TicketItemBinding.bind(view)
        override fun bind(data: Ticket) {
            // The type arrives as its number; an unknown one is shown as it came.
            val issue = TicketsEnum.values().find { it.type.toString() == data.type }?.value
            binding.typeTxt.text = issue?.let { itemView.context.getString(it) } ?: data.type
            binding.titleTxt.text = data.title
            binding.descriptionTxt.text = data.details
            binding.dateTxt.text = data.createdAt
            binding.attachmentImg.isVisible = data.hasAttachment == true
            // A ticket carries no reply or closing data, so those parts of the row stay hidden.
            binding.adminContainer.isVisible = false
            binding.icClosed.isVisible = false
            binding.icReplay.isVisible = false
            binding.replayTxt.isVisible = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(parent.inflateView(R.layout.item_ticket))
}
