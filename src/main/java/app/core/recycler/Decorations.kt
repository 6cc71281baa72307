package app.core.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Takes every item decoration off the list, so a recycled list gets its dividers once.
 */
fun RecyclerView.clearDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
