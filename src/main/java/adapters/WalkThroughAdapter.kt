/*
 * Feeds onboarding pages to a RecyclerView from a private list that setItems replaces wholesale.
 * Each page inflates item_walkthrough and binds through OnboardingBinding.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dto.WalkThroughDto
import app.ui.binding.OnboardingBinding
import iq.sgate.tas_heel.R

/** The walk-through pages: a main title (welcome pages only), a title, a description and a picture. */
class WalkThroughAdapter : RecyclerView.Adapter<WalkThroughAdapter.WalkThroughViewHolder>() {

    /**
     * The adapter's own list. setItems copies entries into it, so later changes to the caller's
     * list do not show.
     */
    private val items = arrayListOf<WalkThroughDto>()

    fun setItems(list: ArrayList<WalkThroughDto>) {
        items.clear()
        items.addAll(list)
        // The whole list may have changed, so every page is redrawn instead of diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalkThroughViewHolder =
        WalkThroughViewHolder(
            OnboardingBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_walkthrough, parent, false))
        )

    override fun onBindViewHolder(holder: WalkThroughViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            mainTitleTxt.text = item.mainTitle
            // A null main title hides the view so it takes no space. A non-null one stays visible
            // even when it is empty.
            mainTitleTxt.visibility = if (item.mainTitle == null) View.GONE else View.VISIBLE
            titleTxt.text = item.title
            descriptionTxt.text = item.description
            // When image is null, the ImageView is left as it is and keeps whatever it held
            // before.
            item.image?.let { illustrationImg.setImageResource(it) }
        }
    }

    override fun getItemCount(): Int = items.size

    class WalkThroughViewHolder(val binding: OnboardingBinding) : RecyclerView.ViewHolder(binding.root)
}
