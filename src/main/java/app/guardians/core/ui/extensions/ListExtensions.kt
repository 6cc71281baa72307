package app.guardians.core.ui.extensions

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the list up as a vertical list of rows.
 */
fun RecyclerView.setupList() {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

/**
 * Gives the list RecyclerView's default item animations.
 */
fun RecyclerView.useDefaultRecyclerViewAnimations() {
    itemAnimator = DefaultItemAnimator()
}
