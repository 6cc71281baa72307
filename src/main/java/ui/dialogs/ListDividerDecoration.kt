package ui.dialogs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A [ItemDecoration] that draws dividers for items in a [RecyclerView] e.g. in a list:
 *
 * @param context A context used to obtain the default divider.
 * @constructor creates a [DividerItemDecoration] for items in a [RecyclerView]
 * @property orientation the orientation of the [RecyclerView] the items reside in.
 * @property itemDividerPredicate decides for vertical lists whether the item at a position gets a divider.
 */
class ListDividerDecoration(
    context: Context,
    @param:RecyclerView.Orientation private val orientation: Int,
    private val divider: Drawable,
    private val itemDividerPredicate: (position: Int, parent: RecyclerView) -> Boolean
    = defaultItemPredicate
) : DividerItemDecoration(context, orientation) {
    /**
     * Reused for every child so drawing allocates no rectangles per frame.
     */
    private val bounds = Rect()

    init {
        // The base class reads this drawable for the null check in onDraw and to reserve the item
        // offsets dividers are drawn into.
        setDrawable(divider)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null && drawable != null) {
            if (orientation == VERTICAL) {
                // Saved so restore undoes the padding clip and later drawing is not clipped.
                c.save()
                var left = 0
                var right: Int
                // With clipToPadding, dividers stay inside the padded area; otherwise they span
                // the full width.
                if (parent.clipToPadding) {
                    left = parent.paddingLeft
                    right = parent.width - parent.paddingRight
                    c.clipRect(
                        left,
                        parent.paddingTop,
                        right,
                        parent.height - parent.paddingBottom
                    )
                } else {
                    right = parent.width
                }
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (!itemDividerPredicate(parent.getChildAdapterPosition(child), parent)) continue
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding translation keeps dividers attached to animating items; e.g. bottom
                    // 200, translationY 3.4 and height 2 give a divider from 201 to 203.
                    val bottom =
                        bounds.bottom + child.translationY.roundToInt()
                    val top = bottom - divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
                c.restore()
            } else {
                c.save()
                var top = 0
                var bottom: Int
                if (parent.clipToPadding) {
                    top = parent.paddingTop
                    bottom = parent.height - parent.paddingBottom
                    c.clipRect(
                        parent.paddingLeft,
                        top,
                        parent.width - parent.paddingRight,
                        bottom
                    )
                } else {
                    bottom = parent.height
                }
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                    val right =
                        bounds.right + child.translationX.roundToInt()
                    val left = right - divider.intrinsicWidth
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
                c.restore()
            }
        }
    }

    /**
     * With 5 items, positions 0 to 3 get dividers; without an adapter none do.
     */
    companion object {
        // Draws a divider after every item except the last one.
        val defaultItemPredicate: (Int, RecyclerView) -> Boolean = { position, recyclerView ->
            position < (recyclerView.adapter?.itemCount ?: 0) - 1
        }
    }

}
