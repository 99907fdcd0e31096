package notice

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Load-more trigger on a RecyclerView: while enabled, the action runs when the list is scrolled to
 * within `duration` items of its end. unbind() removes it from the list.
 */
class Notice private constructor(
    private val recyclerView: RecyclerView,
    private val action: () -> Unit,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    var isEnabled = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (isEnabled && manager.findLastVisibleItemPosition() >= manager.itemCount - 1 - threshold) {
            action()
        }
    }

    fun unbind() = recyclerView.removeOnScrollListener(this)

    class Builder(private val recyclerView: RecyclerView) {
        private var action: () -> Unit = {}
        private var threshold = 0
        fun action(body: () -> Unit) = apply { action = body }
        fun duration(items: Int) = apply { threshold = items }
        fun build() = Notice(recyclerView, action, threshold).also { recyclerView.addOnScrollListener(it) }
    }

    companion object {
        fun on(recyclerView: RecyclerView) = Builder(recyclerView)
    }
}
