package host.playservices

import android.content.Context
import android.graphics.Bitmap
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.ln
import kotlin.math.max

/**
 * Stand-in for the host's part of Google Maps (Google Play services, whose maps renderer is not
 * here). The served maps client (`MapsInitializer`, `SupportMapFragment`, `MapView`,
 * `CameraUpdateFactory`, `BitmapDescriptorFactory`, `GoogleMap`) asks Play services for its
 * creator; [creator] answers in its place with delegates that keep the map in memory: each map a
 * [HostGoogleMap] (camera, type, markers, circles, listeners), drawn as an empty view. Tests and the
 * start read a map through [maps]/[lastMap] and play the user on it (a marker or map click).
 */
object MapsHost {

    /** The maps made so far, the latest last. */
    val maps: MutableList<HostGoogleMap> = mutableListOf()

    val lastMap: HostGoogleMap? get() = synchronized(maps) { maps.lastOrNull() }

    val creator: zzf = Creator()

    fun reset() = synchronized(maps) { maps.clear() }

    internal fun newMap(context: Context?): HostGoogleMap =
        HostGoogleMap(context).also { synchronized(maps) { maps += it } }

    internal val main: Handler get() = Handler(Looper.getMainLooper())

    private class Creator : HostInterface(), zzf {
        override fun zzd(): Int = 0 // renderer: legacy
        override fun zze(): ICameraUpdateFactoryDelegate = CameraUpdates
        override fun zzf(activity: IObjectWrapper): IMapFragmentDelegate =
            MapDelegate(ObjectWrapper.unwrap<Context>(activity))
        override fun zzg(context: IObjectWrapper, options: GoogleMapOptions?): IMapViewDelegate =
            MapDelegate(ObjectWrapper.unwrap<Context>(context))
        override fun zzh(activity: IObjectWrapper): IStreetViewPanoramaFragmentDelegate =
            throw UnsupportedOperationException("Street View is not offered by the maps stand-in")
        override fun zzi(context: IObjectWrapper, options: StreetViewPanoramaOptions?): IStreetViewPanoramaViewDelegate =
            throw UnsupportedOperationException("Street View is not offered by the maps stand-in")
        override fun zzj(): zzi = BitmapDescriptors
        override fun zzk(context: IObjectWrapper, version: Int) = Unit
        override fun zzl(context: IObjectWrapper, renderer: Int) = Unit
    }

    /** One map's fragment or view: an empty view, and its map made ready soon after it is asked for. */
    private class MapDelegate(private val context: Context?) : HostInterface(), IMapFragmentDelegate, IMapViewDelegate {
        private var view: View? = null
        private val map: HostGoogleMap by lazy { newMap(context) }

        private fun view(context: Context?): View =
            view ?: FrameLayout(context ?: this.context!!).also { view = it; map.view = it }

        override fun onCreateView(inflater: IObjectWrapper, container: IObjectWrapper, state: Bundle): IObjectWrapper =
            ObjectWrapper.wrap(view(ObjectWrapper.unwrap<LayoutInflater>(inflater)?.context))
        override fun getView(): IObjectWrapper = ObjectWrapper.wrap(view(context))
        override fun getMap(): IGoogleMapDelegate = map
        override fun isReady(): Boolean = true
        override fun getMapAsync(callback: zzar) {
            main.post {
                callback.zzb(map)
                map.loaded()
            }
        }
        override fun onInflate(activity: IObjectWrapper, options: GoogleMapOptions?, state: Bundle) = Unit
        override fun onCreate(state: Bundle) = Unit
        override fun onDestroyView() {
            view = null
        }
        override fun onDestroy() = Unit
        override fun onEnterAmbient(state: Bundle) = Unit
        override fun onExitAmbient() = Unit
        override fun onLowMemory() = Unit
        override fun onPause() = Unit
        override fun onResume() = Unit
        override fun onSaveInstanceState(state: Bundle) = Unit
        override fun onStart() = Unit
        override fun onStop() = Unit
    }

    /** A camera update: how it changes the camera of a map whose view has the given size. */
    fun interface CameraMove {
        fun apply(camera: CameraPosition, width: Int, height: Int): CameraPosition
    }

    private fun move(change: CameraMove): IObjectWrapper = ObjectWrapper.wrap(change)

    private fun CameraPosition.with(target: LatLng = this.target, zoom: Float = this.zoom) =
        CameraPosition(target, zoom.coerceIn(2f, 21f), tilt, bearing)

    private object CameraUpdates : HostInterface(), ICameraUpdateFactoryDelegate {
        override fun newCameraPosition(position: CameraPosition) = move { _, _, _ -> position }
        override fun newLatLng(target: LatLng) = move { c, _, _ -> c.with(target = target) }
        override fun newLatLngZoom(target: LatLng, zoom: Float) = move { c, _, _ -> c.with(target, zoom) }
        override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) =
            move { c, w, h -> c.with(bounds.center, fitZoom(bounds, w - 2 * padding, h - 2 * padding)) }
        override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) =
            move { c, _, _ -> c.with(bounds.center, fitZoom(bounds, width - 2 * padding, height - 2 * padding)) }
        override fun scrollBy(x: Float, y: Float) =
            move { c, w, h -> c.with(target = Mercator(c, w, h).toLatLng(w / 2.0 + x, h / 2.0 + y)) }
        override fun zoomBy(amount: Float) = move { c, _, _ -> c.with(zoom = c.zoom + amount) }
        override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = zoomBy(amount)
        override fun zoomIn() = zoomBy(1f)
        override fun zoomOut() = zoomBy(-1f)
        override fun zoomTo(zoom: Float) = move { c, _, _ -> c.with(zoom = zoom) }

        /** The largest zoom at which [bounds] fits a view of the size given. */
        private fun fitZoom(bounds: LatLngBounds, width: Int, height: Int): Float {
            val north = Mercator.y(bounds.northeast.latitude)
            val south = Mercator.y(bounds.southwest.latitude)
            var lngSpan = bounds.northeast.longitude - bounds.southwest.longitude
            if (lngSpan < 0) lngSpan += 360.0
            val xFraction = max(lngSpan / 360.0, 1e-9)
            val yFraction = max(south - north, 1e-9)
            val zoomX = ln(max(width, 1) / Mercator.TILE / xFraction) / ln(2.0)
            val zoomY = ln(max(height, 1) / Mercator.TILE / yFraction) / ln(2.0)
            return minOf(zoomX, zoomY).toFloat()
        }
    }

    /** Bitmap descriptors: each keeps what it was made from (`fromResource`, `fromBitmap`, ...). */
    private object BitmapDescriptors : HostInterface(), zzi {
        override fun zzd(): IObjectWrapper = ObjectWrapper.wrap(Icon("default"))
        override fun zze(hue: Float): IObjectWrapper = ObjectWrapper.wrap(Icon("default", hue))
        override fun zzf(asset: String): IObjectWrapper = ObjectWrapper.wrap(Icon("asset", asset))
        override fun zzg(bitmap: Bitmap): IObjectWrapper = ObjectWrapper.wrap(Icon("bitmap", bitmap))
        override fun zzh(file: String): IObjectWrapper = ObjectWrapper.wrap(Icon("file", file))
        override fun zzi(path: String): IObjectWrapper = ObjectWrapper.wrap(Icon("path", path))
        override fun zzj(resource: Int): IObjectWrapper = ObjectWrapper.wrap(Icon("resource", resource))
    }

    /** What a `BitmapDescriptor` was made from. */
    data class Icon(val kind: String, val source: Any? = null)
}

/** A delegate living in this process, as Play services' own binder objects do. */
abstract class HostInterface : IInterface {
    private val binder = Binder()
    override fun asBinder(): Binder = binder
}
