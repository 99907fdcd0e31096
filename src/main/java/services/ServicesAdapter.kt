package services

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.ServicesEnum

/**
 * The home grid: one card per ServicesEnum entry (icon, colour, title, description), in the enum's
 * order. A tap reports the entry itself, since the enum's type codes repeat.
 */
class ServicesAdapter(private val onClick: (ServicesEnum) -> Unit) :
    RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder>() {

    private val services = ServicesEnum.values()

    override fun getItemCount() = services.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false))

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) = holder.bind(services[position])

    inner class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CardItemBinding.bind(view)

        fun bind(service: ServicesEnum) {
            binding.icon.setImageResource(service.icon)
            binding.titleTxt.setText(service.title)
            binding.descriptionTxt.setText(service.description)
            binding.container.setBackgroundColor(Color.parseColor(service.color))
            itemView.setOnClickListener { onClick(service) }
        }
    }
}
