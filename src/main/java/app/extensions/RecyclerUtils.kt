package app.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Used to return the last completely visible
 * position of a [rv] (RecyclerView)
 */
fun findLastVisiblePosition(
    rv: RecyclerView
) =
    (rv.layoutManager as LinearLayoutManager)
        .findLastCompletelyVisibleItemPosition()

/**
 * Sets up a linear recycler,
 * vertical unless [horizontal] is set
 *
 * @param rv - the recycler view to set up
 * @param manager - the linear layout manager used for the recycler
 * @param adp - the adapter associated with the recycler
 */
fun <T : RecyclerView.Adapter<*>>
        setupLinearAdapter(
    rv: RecyclerView,
    adp: T,
    horizontal: Boolean = false,
    manager: LinearLayoutManager? = null
) {
    // A supplied manager is used as is, so horizontal is then ignored; the default never reverses
    // layout.
    val layoutManager =
        manager ?: LinearLayoutManager(
            rv.context,
            if (!horizontal) LinearLayoutManager.VERTICAL
            else LinearLayoutManager.HORIZONTAL,
            false
        )
    rv.adapter = adp
    rv.layoutManager = layoutManager
    // Assumes adapter changes never change the recycler's own size.
    rv.setHasFixedSize(true)
}

/**
 * Used to create a grid layout
 * for a recyclerview
 */
fun<T : RecyclerView.Adapter<*>> setupGridAdapter(
    rv: RecyclerView,
    adp: T,
    spanCount: Int = 1,
    layoutManager: GridLayoutManager? = null
) {
    // spanCount only applies when no manager is passed; the default of 1 gives a single column.
    val manager =
        layoutManager ?: GridLayoutManager(
            rv.context,
            spanCount
        )
    rv.adapter = adp
    rv.layoutManager = manager
    rv.setHasFixedSize(true)
}
