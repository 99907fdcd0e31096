/*
 * Keeps its own copy of the messages. setItems replaces the whole copy and then redraws every row,
 * and each row is an item_kyc_error layout bound as SingleTextBinding that shows one message.
 */
package iq.sgate.tas_heel.view.kyc.error

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import iq.sgate.tas_heel.R

/** Lists the server's KYC error messages, one line each. */
class ErrorAdapter : RecyclerView.Adapter<ErrorAdapter.ErrorViewHolder>() {

    private val items = arrayListOf<String>()

    fun setItems(messages: List<String>) {
        // Because the messages are copied into items, later changes to the caller's list do not
        // show up in the adapter.
        items.clear()
        items.addAll(messages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder =
        ErrorViewHolder(
            SingleTextBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_kyc_error, parent, false))
        )

    override fun onBindViewHolder(holder: ErrorViewHolder, position: Int) {
        holder.binding.textView.text = items[position]
    }

    override fun getItemCount(): Int = items.size

    class ErrorViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
}
