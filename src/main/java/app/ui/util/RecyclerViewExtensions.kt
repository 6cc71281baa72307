/*
 * Extensions that install a horizontal or vertical linear layout manager, optionally reversed and
 * tuned by a config callback, or that add a vertical list divider inset at its start and end.
 */
package app.ui.util

import android.graphics.drawable.InsetDrawable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.getDimensionOrDefault
import ui.dialogs.ListDividerDecoration

fun RecyclerView.horizontalLayoutManager(
    reverse: Boolean = false,
    config: (LinearLayoutManager) -> Unit = DefaultHorizontalLayoutConfig
) {

    // Config runs before the manager is attached, so its changes apply from the first layout.
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, reverse)
        .also(config)
        .let(this::setLayoutManager)
}

fun RecyclerView.verticalDivider(@DrawableRes drawableRes: Int, insetStart: Int? = null, insetEnd: Int? = null) {

    val context = context
    val divider = context.getDrawable(drawableRes)
    // Start and end insets come from parameters; top and bottom pass null with default 0.
    val inset = InsetDrawable(divider,
        getDimensionOrDefault(insetStart,context,0),
        getDimensionOrDefault(null,context,0),
        getDimensionOrDefault(insetEnd,context,0),
        getDimensionOrDefault(null,context,0)
    )
    // The inset wrapper is drawn instead of the raw drawable; insetStart becomes the left inset
    // and insetEnd the right inset.
    addItemDecoration(ListDividerDecoration(context, LinearLayoutManager.VERTICAL, inset))
}

fun RecyclerView.verticalLayoutManager(
    reverse: Boolean = false,
    config: (LinearLayoutManager) -> Unit = DefaultVerticalLayoutConfig
) {

    // Mirrors the horizontal builder; config again runs before the manager is attached.
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverse)
        .also(config)
        .let(this::setLayoutManager)
}
