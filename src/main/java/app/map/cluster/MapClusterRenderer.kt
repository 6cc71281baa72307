/*
 * Draws the clustered user markers on a Google map and caches the icon made for each single item
 * and each cluster, so an unchanged re-render reuses it. A new marker with no cached icon starts
 * at alpha 0. Single items then load their image through Glide into a ClusterItemTarget, whose
 * callback stores the result in clusterItemMarkers, while clusters build a collage in a coroutine.
 * Each change of the cluster set goes out through onClustersUpdated, and each rendered cluster
 * marker through onClusterMarkerReady.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.coroutines.startMarkerAnimation
import app.guardians.mapping.createImageBitmapRequest
import app.guardians.mapping.logLocation
import app.map.marker.MarkerAnimationAction
import app.map.marker.UserMarkerDrawableProvider
import app.map.marker.updateOptions
import app.guardians.map2.BitmapUtils
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import app.image.model.ImageUrl
import com.obromex.guardians.maps.R
import images.collage.CollageCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Renders map clusters markers and single markers
 * Single items are basically user items
 */
class MapClusterRenderer(
    clusterManager: ClusterManager<MapClusterItem>,
    private val map: GoogleMap?,
    private val context: Context,
    private val coroutineContextProvider: CoroutineContexts,
    private val scope: CoroutineScope,
    private var onClustersUpdated: (List<Cluster<MapClusterItem>>?) -> Unit,
    internal var onClusterItemMarkerReady: (MapClusterItem, Marker) -> Unit,
    private var onClusterMarkerReady: (List<MapClusterItem>, Marker) -> Unit,
) : DefaultClusterRenderer<MapClusterItem>(context, map, clusterManager) {

    /**
     * Icon cache for single items; the key and the first value of the pair are the item the icon
     * was built for, so later renders can compare content against it.
     */
    internal val clusterItemMarkers =
        linkedMapOf<MapClusterItem, Pair<MapClusterItem, BitmapDescriptor>>()

    /**
     * Icon cache for clusters, keyed by cluster and holding the cluster the icon was built for.
     */
    internal val clusterMarkers =
        linkedMapOf<Cluster<MapClusterItem>, Pair<Cluster<MapClusterItem>, BitmapDescriptor>>()

    /**
     * Pixel size of a single-item image, read from resources on first use and then kept.
     */
    private val userMarkerSize: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.user_marker_size)
    }

    internal val clusterMarkerSize: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.cluster_marker_size)
    }

    /**
     * These two hold resource ids, not resolved pixel or color values.
     */
    internal val clusterSizeIconSize = R.dimen.cluster_size_icon_size
    internal val clusterIconColor = R.color.white

    override fun onClustersChanged(clusters: MutableSet<out Cluster<MapClusterItem>>?) {
        logLocation("MapClusterRenderer", "onClustersChanged, ${clusters?.map {
            it.items.joinToString(",") { description -> description.tag.title }
        }}")
        // The library's own handling runs first; the listener then gets a list copy of the set, or
        // null when the set is null.
        super.onClustersChanged(clusters)
        onClustersUpdated(clusters?.toList())
    }

    override fun onBeforeClusterItemRendered(
        item: MapClusterItem,
        markerOptions: MarkerOptions
    ) {
        logLocation("MapClusterRenderer", "onBeforeClusterItemRendered, ${item.tag.title}")
        // A cached pair means an icon was loaded before, so the marker is shown at once with it.
        // Without one, a local drawable serves as the icon and the marker starts at alpha 0 until
        // the loaded icon arrives.
        val current = clusterItemMarkers[item]
        val icon = current?.second ?: UserMarkerDrawableProvider(
            iconKey = item.tag.title,
            highlighted = item.tag.visible,
            selected = true
        ).invoke(context)?.toBitmap()?.let { BitmapDescriptorFactory.fromBitmap(it) }
        // anchorV 1.0 puts the icon's bottom edge on the position and 0.5 puts its centre there,
        // chosen by showBottomArrow.
        markerOptions.updateOptions(
            latitude = item.position.latitude,
            longitude = item.position.longitude,
            icon = icon,
            alpha = if (current?.second == null) 0f else 1f,
            zIndex = item.zIndex,
            anchorV = if (item.showBottomArrow) 1.0f else 0.5f
        )
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<MapClusterItem>,
        markerOptions: MarkerOptions
    ) {
        logLocation("MapClusterRenderer", "onBeforeClusterRendered, ${cluster.describe()}")
        // Clusters get no fallback drawable, so without a cached icon the marker has no icon and
        // stays at alpha 0.
        val current = clusterMarkers[cluster]
        val icon = current?.second
        markerOptions.updateOptions(
            latitude = cluster.position.latitude,
            longitude = cluster.position.longitude,
            icon = icon,
            alpha = if (current?.second == null) 0f else 1f,
            zIndex = 0f,
            anchorV = 1f
        )
    }

    override fun onClusterItemRendered(
        item: MapClusterItem,
        marker: Marker
    ) {
        logLocation("MapClusterRenderer", "onClusterItemRendered, ${item.tag.title}")
        // The same anchor rule is applied to the live marker; for example, showBottomArrow true
        // gives the anchor (0.5, 1.0).
        val offset =  if (item.showBottomArrow) 1.0f else 0.5f
        marker.setAnchor(0.5f, offset)
        val current = clusterItemMarkers[item]
        // A new image is requested when there is no cached icon or the cached item's content
        // differs from this one; otherwise the cached icon is set directly.
        if (current?.second == null ||
            item.isSameContent(current.first).not() ||
            current.second == null
        ) {
            val tag = item.tag
            val appContext = context.applicationContext
            buildImageRequest(
                context = appContext,
                item = item,
                drawableProvider = UserMarkerDrawableProvider(
                    iconKey = tag.title,
                    highlighted = tag.visible,
                    selected = true
                ),
                size = userMarkerSize
            )
                .into(
                    ClusterItemTarget(
                        context = appContext,
                        clustersRenderer = this,
                        clusterItem = item,
                        strokeSize = R.dimen.user_marker_stroke_size,
                        borderColor = BitmapUtils.toBorderColor(tag.border),
                        visible = tag.visible,
                        highlight = item.showBottomArrow,
                        onComplete = { clusterItem, icon ->
                            // Cache the loaded icon so later renders can reuse it; the icon of the
                            // tag's earlier content goes (items are equal by content).
                            if (icon != null) clusterItemMarkers.keys.removeAll { it.tag == clusterItem.tag }
                            if (icon != null) clusterItemMarkers[clusterItem] = clusterItem to icon
                        }
                    )
                )
        } else {
            marker.setIcon(current.second)
        }

        // With a map, the marker is animated to the item's coordinates using zIndex as the
        // rotation, and MarkerPutRunnable runs when the animation ends; without a map, the marker
        // jumps to the position.
        if (map != null) {
            startMarkerAnimation(
                MarkerAnimationAction(
                    map = map,
                    marker = marker,
                    longitude = item.longitude,
                    latitude = item.latitude,
                    rotation = item.zIndex,
                    onAnimationEnd = MarkerPutRunnable(this, item, marker)
                )
            )
        } else {
            marker.position = item.position
        }
    }

    override fun onClusterItemUpdated(item: MapClusterItem, marker: Marker) {
        logLocation("MapClusterRenderer", "onClusterItemUpdated, ${item.tag.title}")
        // The library's update moves the kept marker to the item's new position.
        super.onClusterItemUpdated(item, marker)
    }

    override fun onClusterRendered(
        cluster: Cluster<MapClusterItem>,
        marker: Marker
    ) {
        logLocation("MapClusterRenderer", "onClusterRendered, ${cluster.describe()}")
        val current = clusterMarkers[cluster]
        // The collage is rebuilt when nothing is cached or when any current item lacks a
        // content-equal match in the cached cluster. For example, take cached items A and B
        // against current items A, B and C: C finds no match, find gives null, the check fails and
        // a new collage starts.
        if (current?.second == null ||
            current.first == null ||
            !cluster.items.all {
                current.first.items.find { item -> item == it }?.isSameContent(it) ?: false
            } ||
            current.second == null
        ) {
            val coroutineContext = coroutineContextProvider.computeContext
            val builder= ClusterOptionsBuilder(
                clusterRenderer = this,
                context = context.applicationContext,
                cluster = cluster
            )
            // The collage is started in scope on the compute context and finishes later, after
            // this method has returned.
            scope.startJob(
                context = coroutineContext
            ) {
                CollageCoroutine(
                    bitmapsProvider = builder,
                    scope = scope,
                    dispatchers = coroutineContextProvider,
                    size = clusterMarkerSize,
                    transform = ClusterIconFunction(this@MapClusterRenderer, cluster,
                    context.applicationContext),
                    onResult = MarkerIconApplier(this@MapClusterRenderer, cluster)
                ).buildCollage()
            }
        } else {
            marker.setIcon(current.second)
        }

        // This is called on every render, whether the icon was reused or is still being built.
        onClusterMarkerReady(cluster.items.toList(), marker)
    }

    /**
     * This only logs; super is not called, so the library's default update step for clusters does
     * not run.
     */
    override fun onClusterUpdated(cluster: Cluster<MapClusterItem>, marker: Marker) {
        logLocation("MapClusterRenderer", "onClusterUpdated, ${cluster.describe()}")
    }

    /**
     * Builds a Glide bitmap request for the tag icon when it is an ImageUrl and passes null
     * otherwise. The provider's drawable serves as both placeholder and error image, and the
     * result is sized to size by size pixels.
     */
    internal fun buildImageRequest(
        context: Context,
        item: MapClusterItem,
        drawableProvider: (Context) -> Drawable?,
        size: Int,
        rounded: Boolean = true
    ): RequestBuilder<Bitmap> {
        val drawable = drawableProvider(context)
        return context.createImageBitmapRequest(
            imageUrl = item.tag.icon as? ImageUrl,
            drawablePlaceHolder = drawable,
            errorDrawable = drawable,
            rounded = rounded
        ).override(size, size)
    }

    /**
     * Joins item titles with commas; it is used here only in log lines.
     */
    private fun Cluster<MapClusterItem>.describe(): String {
        return items.joinToString(",") { item ->
            item.tag.title
        }
    }
}
