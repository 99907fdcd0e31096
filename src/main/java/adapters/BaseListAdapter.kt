/*
 * Base for the list adapters here. A subclass supplies the identity and content checks,
 * onCreateViewHolder and a holder with bind, and this class keeps the rows. Each new list becomes
 * fine-grained insert, remove, move and change notices. submitList replaces the rows, setItems
 * submits the old rows plus the new page, and clear submits an empty list.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are diffed (DiffUtil, on the calling thread) through the subclass's
 * areItemsTheSame / areContentsTheSame. `items` and `currentList` are the rows shown.
 */
abstract class BaseListAdapter<T, VH : BaseListAdapter.BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {

    /**
     * Only submitList reassigns this, always to a new list built from the argument, so later
     * changes to the caller's list are not seen.
     */
    private var rows: List<T> = emptyList()

    val currentList: List<T> get() = rows

    val items: List<T> get() = rows

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    /** Shows exactly these rows. */
    fun submitList(list: List<T>?) {
        val old = rows
        // A null list counts as empty, so submitList(null) removes every row.
        val new = list?.toList() ?: emptyList()
        // The diff reads the old and new snapshots before rows changes. Dispatch comes after the
        // swap, so the item count already matches the new list when RecyclerView applies the
        // notices.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                this@BaseListAdapter.areItemsTheSame(old[oldPosition], new[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                this@BaseListAdapter.areContentsTheSame(old[oldPosition], new[newPosition])
        })
        rows = new
        diff.dispatchUpdatesTo(this)
    }

    /** Adds a page of rows after the ones shown. */
    fun setItems(list: List<T>?) = submitList(rows + list.orEmpty())

    fun clear() = submitList(emptyList())

    /**
     * Inflates without attaching, because RecyclerView attaches holder views itself. The parent is
     * still passed so the layout's params resolve against it.
     */
    fun ViewGroup.inflateView(@LayoutRes layout: Int): View =
        LayoutInflater.from(context).inflate(layout, this, false)

    override fun getItemCount() = rows.size

    /**
     * Holders render only through bind, which receives the row at this position.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(rows[position])

    abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: T)
    }
}
