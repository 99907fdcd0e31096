package base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter base: keeps its own copy of the shown items (`items` and `currentList` are the same
 * list) and applies each new list through DiffUtil, using the subclass's item checks.
 */
abstract class BaseListAdapter<T, VH : BaseListAdapter.BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {

    private val list = ArrayList<T>()

    val items: List<T> get() = list

    val currentList: List<T> get() = list

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    fun submitList(newList: List<T>?) {
        val old = ArrayList(list)
        val new = newList?.let { ArrayList(it) } ?: ArrayList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                this@BaseListAdapter.areItemsTheSame(old[oldPosition], new[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                this@BaseListAdapter.areContentsTheSame(old[oldPosition], new[newPosition])
        })
        list.clear()
        list.addAll(new)
        diff.dispatchUpdatesTo(this)
    }

    fun setItems(newList: List<T>?) = submitList(newList)

    fun clear() = submitList(null)

    fun getItem(position: Int): T = list[position]

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(list[position])

    fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

    abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: T)
    }
}
