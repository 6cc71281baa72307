package app.map.cluster

import app.map.marker.MarkerTag
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * Equal items show the same (tag and everything rendered, [isSameContent]), so the clustering
 * renderer, which skips a render when the clusters are equal, sees a moved or changed item;
 * hashCode is the tag's, so the items of one tag share a hash.
 */
data class MapClusterItem(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val tag: MarkerTag,
    val zIndex: Float,
    val showAccuracyCircle: Boolean,
    val showBottomArrow: Boolean
) : ClusterItem {

    /**
     * Built once on first access; all fields are vals, so the cached position never goes stale.
     */
    private val latLng by lazy { LatLng(latitude, longitude) }

    // Compares the tag and everything that is rendered (equals)
    fun isSameContent(other: MapClusterItem): Boolean {
        return tag == other.tag &&
            tag.icon == other.tag.icon &&
            tag.title == other.tag.title &&
            tag.visible == other.tag.visible &&
            tag.border == other.tag.border &&
            getPosition() == other.getPosition() &&
            accuracy == other.accuracy &&
            zIndex == other.zIndex &&
            showAccuracyCircle == other.showAccuracyCircle &&
            showBottomArrow == other.showBottomArrow
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapClusterItem

        return isSameContent(other)
    }

    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getTitle(): String? {
        return tag.title
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }
}
