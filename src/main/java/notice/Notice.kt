package notice

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Load-more trigger on a RecyclerView: the action runs when the list is scrolled (or laid out, or
 * given rows) to within `threshold` items of its end, and once when the trigger is built, which
 * loads the first page. While the notice is enabled (the list's end is reached: no page left, or a
 * load failed) the action does not run. unbind() removes it from the list.
 */
class Notice private constructor(
    private val recyclerView: RecyclerView,
    private val action: () -> Unit,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    var isEnabled = false
        set(value) {
            field = value
            firedAt = -1
        }

    /** The row count the action last ran at: it runs once per count until the notice is set again. */
    private var firedAt = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (!isEnabled && manager.itemCount != firedAt && manager.findLastVisibleItemPosition() >= manager.itemCount - 1 - threshold) {
            firedAt = manager.itemCount
            action()
        }
    }

    /** The rows changed (a page added below the visible ones, or the list emptied): checked once the change is done. */
    private val rowsChanged = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            recyclerView.post { onScrolled(recyclerView, 0, 0) }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    }

    fun unbind() {
        recyclerView.removeOnScrollListener(this)
        recyclerView.adapter?.unregisterAdapterDataObserver(rowsChanged)
    }

    class Builder(private val recyclerView: RecyclerView) {
        private var action: () -> Unit = {}
        private var threshold = 0
        fun action(body: () -> Unit) = apply { action = body }
        fun threshold(items: Int) = apply { threshold = items }
        fun build() = Notice(recyclerView, action, threshold).also {
            recyclerView.addOnScrollListener(it)
            recyclerView.adapter?.registerAdapterDataObserver(it.rowsChanged)
            it.firedAt = recyclerView.adapter?.itemCount ?: 0
            it.action()
        }
    }

    companion object {
        fun on(recyclerView: RecyclerView) = Builder(recyclerView)
    }
}
