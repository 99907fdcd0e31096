/*
 * A RecyclerView adapter lists departments with name filtering and single selection.
 * setDepartments keeps a full copy and submits it, and filter submits subsets of that copy.
 * Selection lives in each Department's mutable icon field, which bind uses for both the drawable
 * and the background color, and findSelected reads it back.
 */
package department

import android.view.View
import android.view.ViewGroup
import app.ui.binding.TitleLayoutBinding
import adapters.BaseListAdapter
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.Department

class DepartmentAdapter : BaseListAdapter<Department, DepartmentAdapter.DepartmentViewHolder>() {
    override fun areItemsTheSame(oldItem: Department, newItem: Department): Boolean =
        oldItem.id == newItem.id

    /**
     * Reference identity: selection mutates the same objects in place, so the diff sees no content
     * change and selectDepartment has to call notifyItemChanged itself.
     */
    override fun areContentsTheSame(oldItem: Department, newItem: Department): Boolean =
        oldItem === newItem


    // Full, unfiltered list; the submitted list may be a filtered subset of it.
    private val departments = arrayListOf<Department>()


    fun setDepartments(list: ArrayList<Department>) {
        this.departments.clear()
        this.departments.addAll(list)
        this.submitList(list)
    }


    fun filter(txt: String?) {
        // Whitespace-only text such as "  " also restores the full list.
        if (txt.isNullOrEmpty() || txt.isBlank()) {
            submitList(departments)
            return
        }
        // Case-insensitive substring match; "ENG" matches "Engineering", and a department with a
        // null name never matches.
        val result = departments.filter {
            it.name?.lowercase()?.contains(txt.lowercase()) == true
        }
        submitList(result)
    }

    // The selected department is the one carrying a non-zero icon.
    fun findSelected() = currentList.firstOrNull { it.icon != 0 }

    inner class DepartmentViewHolder(view: View) : BaseViewHolder<Department>(view) {
        private val binding = TitleLayoutBinding.bind(view)
        override fun bind(data: Department) {
            val colorResource = if (data.icon != 0) {
                R.color.brand_selected
            } else
                R.color.brand_window_background

            binding.titleText.text = data.name
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(data.icon, 0, 0, 0)
            binding.containerLayout.setBackgroundColor(itemView.context.getColor(colorResource))
            itemView.setOnClickListener {
                selectDepartment(data)
            }
        }

        // Single selection: clear the icon on every other item, then mark this one.
        private fun selectDepartment(data: Department) {
            // Every department is cleared, also one the filter hides, so only one stays selected.
            departments.forEach {
                if (it.icon != 0) {
                    it.icon = 0
                    // indexOf returns -1 for an item the filter hides, so only visible rows are
                    // redrawn.
                    val position = currentList.indexOf(it)
                    if (position >= 0) notifyItemChanged(position)
                }
            }
            data.icon = R.drawable.ic_radio
            notifyItemChanged(currentList.indexOf(data))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DepartmentViewHolder {
        val view = parent.inflateView(R.layout.item_department)
        return DepartmentViewHolder(view)
    }


}
