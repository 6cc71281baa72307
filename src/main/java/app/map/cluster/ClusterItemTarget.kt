/*
 * Receives Glide bitmap loads for one cluster item and turns each delivery into a map marker icon.
 * Placeholder, error and final bitmaps all go through BitmapUtils.createMarkerIcon into
 * setMarkerIcon. That method finds the item's marker on the renderer at that moment and reports
 * every delivered icon, or null, to onComplete.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.guardians.mapping.logLocation
import app.guardians.map2.BitmapUtils
import com.bumptech.glide.request.target.CustomTarget
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import app.guardians.map2.showMarkerIfHidden
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * Single map marker target
 */
class ClusterItemTarget(
    private val context: Context,
    private val clustersRenderer: DefaultClusterRenderer<MapClusterItem>,
    private val clusterItem: MapClusterItem,
    private val strokeSize: Int,
    private val borderColor: Int,
    private val visible: Boolean,
    private val highlight: Boolean,
    private val onComplete: (MapClusterItem, BitmapDescriptor?) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * The final bitmap is styled with the inverse of visible as the fourth argument, whereas
     * placeholder and error drawables always pass false there.
     */
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        setMarkerIcon(
            BitmapUtils.createMarkerIcon(
                resource,
                context,
                strokeSize,
                borderColor,
                visible.not(),
                highlight
            )
        )
    }

    /**
     * The marker is looked up at delivery time. If none exists, no icon is set, but onComplete
     * still runs. A marker hidden (alpha 0) until its icon came is shown once the icon is set.
     */
    fun setMarkerIcon(icon: BitmapDescriptor?) {
        val marker = clustersRenderer.getMarker(clusterItem)
        logLocation("ClusterItemTarget", "setMarkerIcon for ${clusterItem.tag.title}, marker = $marker")
        marker?.setIcon(icon)
        // A missing marker gives null here, which is not equal to 0f, so the show step is skipped;
        // inside the branch marker is known to be non-null.
        if (marker?.alpha == 0f) {
            marker.showMarkerIfHidden()
        }
        // This runs for every delivery, so one load can report the placeholder icon first and then
        // the final or error icon.
        onComplete(clusterItem, icon)
    }

    /**
     * A null drawable gives a null icon, which still goes to setMarkerIcon and so to onComplete.
     */
    fun applyDrawableIcon(drawable: Drawable?) {
        setMarkerIcon(
            drawable?.let { drawable2 ->
                BitmapUtils.createMarkerIcon(
                    drawable2.toBitmap(),
                    context,
                    strokeSize,
                    borderColor,
                    false,
                    highlight
                )
            }
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        applyDrawableIcon(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        applyDrawableIcon(placeholder)
    }
}
