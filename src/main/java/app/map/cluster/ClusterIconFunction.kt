/*
 * Builds the bitmap for a cluster marker from an incoming image. It takes the border of the
 * highest-priority item and runs the image through addOverlay and then drawBorder in that border's
 * color. For clusters larger than one it draws divider lines, then stamps the item count in the
 * middle, and finally passes the result to drawArrow. Each drawing stage paints onto a fresh
 * same-size bitmap through transform, copying the previous stage first. Sizes and colors come from
 * clusterRenderer.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.guardians.map2.drawArrow
import app.guardians.map2.drawBorder
import app.guardians.map2.getBorderColorRes
import app.guardians.map2.addOverlay
import app.guardians.mapping.BorderType
import app.guardians.common.ui.cx
import app.guardians.mapping.logLocation
import app.ui.textdrawable.TextDrawableState
import com.google.maps.android.clustering.Cluster
import com.obromex.guardians.maps.R

internal class ClusterIconFunction(
    private val clusterRenderer: MapClusterRenderer,
    private val cluster: Cluster<MapClusterItem>,
    private val context: Context
) : (Bitmap) -> Bitmap {

    override fun invoke(bitmap: Bitmap): Bitmap {
        // If the cluster has no items, this falls back to BorderType.NORMAL. The same border color
        // is then used for the border, the dividers, the text and the arrow.
        val topImportantBorder = cluster.items.maxByOrNull { it.tag.border.priority }?.tag?.border
            ?: BorderType.NORMAL
        logLocation(TAG, "On cluster marker ready, border $topImportantBorder")

        var markerBitmap = bitmap
        fun Context.pixel(size: Int) = resources.getDimensionPixelSize(size)

        with(context) {
            val clusterSize = cluster.size
            var bitmap = drawBorder(
                addOverlay(markerBitmap, this, false),
                this, R.dimen.user_marker_stroke_size,
                getBorderColorRes(topImportantBorder)
            )

            val dividerSize = pixel(R.dimen.cluster_marker_divider_size)
            val paintColor = getColor(getBorderColorRes(topImportantBorder))
            if (clusterSize != 1) {
                // transform is inline and runs before the assignment, so inside the block `bitmap`
                // still names the bordered image being copied, while `this` is the blank target.
                bitmap = bitmap.transform {
                    val paint = Paint().apply {
                        color = paintColor
                        isAntiAlias = true
                    }
                    val canvas = Canvas(this)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    val rect = RectF()
                    val centerWidth = bitmap.width / 2f
                    val centerHeight = bitmap.height / 2f
                    // This is simply half the divider thickness; for example, 6 px gives 3f, which
                    // centers the bar on the midline.
                    val halfSize = (dividerSize - dividerSize / 2f)
                    // Two items get a horizontal bar only.
                    if (clusterSize > 1) {
                        rect.set(
                            0f,
                            centerHeight - halfSize,
                            bitmap.width.toFloat(),
                            centerHeight - halfSize + dividerSize
                        )
                        canvas.drawRect(rect, paint)
                    }
                    if (clusterSize > 2) {
                        // Three items get a vertical bar from the middle down, which splits the
                        // lower half into three cells. Four or more get a bar over the full
                        // height, forming a cross.
                        val halfWidth = if (clusterSize == 3) centerHeight else 0f
                        rect.set(
                            centerWidth - halfSize,
                            halfWidth,
                            centerWidth - halfSize + dividerSize,
                            bitmap.height.toFloat()
                        )
                        canvas.drawRect(rect, paint)
                    }
                }
            }

            markerBitmap = bitmap.transform {
                val canvas = Canvas(this)
                canvas.drawBitmap(bitmap, 0f, 0f, null)

                val iconSize = pixel(clusterRenderer.clusterSizeIconSize)
                // Offsetting by half the icon size in each axis centers the count icon on the
                // bitmap.
                val halfIconSize = (iconSize - iconSize / 2f)

                val x = bitmap.cx() - halfIconSize
                val y = bitmap.height / 2f - halfIconSize

                // translate is undone by restore, so nothing drawn later on this canvas is
                // shifted.
                canvas.save()
                canvas.translate(x, y)
                TextDrawableState(
                    this@with,
                    Rect(0, 0, iconSize, iconSize),
                    true,
                    clusterSize.toString(),
                    pixel(R.dimen.cluster_size_text_size).toFloat(),
                    getColor(clusterRenderer.clusterIconColor),
                    getColor(getBorderColorRes(topImportantBorder))
                ).draw(canvas)
                canvas.restore()
            }
        }
        return drawArrow(markerBitmap, context, true, getBorderColorRes(topImportantBorder))
    }

    companion object {

        private const val TAG = "MapClusterRenderer"
    }
}

/** A new bitmap of this one's size, drawn by [draw] (which draws this one on it first). */
private inline fun Bitmap.transform(draw: Bitmap.() -> Unit): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply(draw)
