/*
 * Keeps in memory what the app's GoogleMap asks of one map, and draws nothing. Every camera
 * update, whether from the app or from dragTo and pinchTo, goes through moved. That method clamps
 * the zoom to the current preferences and stores the new position at once. It then posts the
 * started, move, change, finish and idle callbacks together to the main looper. Markers and
 * circles live in lists the map shares with their delegates, which remove themselves through it.
 * The projection is Web Mercator over the view's size, or 1080 by 1920 while the view has none.
 */
package host.playservices

import android.content.Context
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzl as CircleDelegate
import com.google.android.gms.internal.maps.zzo
import com.google.android.gms.internal.maps.zzr as BuildingDelegate
import com.google.android.gms.internal.maps.zzx as MarkerDelegate
import com.google.android.gms.internal.maps.zzaa
import com.google.android.gms.internal.maps.zzad
import com.google.android.gms.internal.maps.zzag
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.ILocationSourceDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzab
import com.google.android.gms.maps.internal.zzad as InfoWindowClickListener
import com.google.android.gms.maps.internal.zzaf
import com.google.android.gms.maps.internal.zzah
import com.google.android.gms.maps.internal.zzal as MapClickListener
import com.google.android.gms.maps.internal.zzan as MapLoadedCallback
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzat as MarkerClickListener
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzax
import com.google.android.gms.maps.internal.zzaz
import com.google.android.gms.maps.internal.zzbb
import com.google.android.gms.maps.internal.zzbd
import com.google.android.gms.maps.internal.zzbf
import com.google.android.gms.maps.internal.zzbh
import com.google.android.gms.maps.internal.zzbu
import com.google.android.gms.maps.internal.zzd as CancelableCallback
import com.google.android.gms.maps.internal.zzi as InfoWindowAdapter
import com.google.android.gms.maps.internal.zzn as CameraChangeListener
import com.google.android.gms.maps.internal.zzp as CameraIdleListener
import com.google.android.gms.maps.internal.zzr as CameraMoveCanceledListener
import com.google.android.gms.maps.internal.zzt as CameraMoveListener
import com.google.android.gms.maps.internal.zzv as CameraMoveStartedListener
import com.google.android.gms.maps.internal.zzx as CircleClickListener
import com.google.android.gms.maps.internal.zzz
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/**
 * Stand-in for one map of the host's maps renderer (part of [MapsHost]): what the app's `GoogleMap`
 * asks of it is kept in memory (camera, map type, style, padding, zoom limits, markers, circles,
 * listeners), camera moves report to the camera listeners on the main thread, and nothing is drawn.
 * Tests and the start read [camera], [markers], [circles] and play the user with [clickMarker],
 * [clickMap] and [clickCircle].
 */
class HostGoogleMap internal constructor(private val context: Context?) : HostInterface(), IGoogleMapDelegate {

    internal var view: View? = null

    var camera: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    var type: Int = GoogleMap.MAP_TYPE_NORMAL
        private set
    var style: MapStyleOptions? = null
        private set
    var padding: IntArray = IntArray(4)
        private set
    var myLocationLayer = false
        private set
    var source: ILocationSourceDelegate? = null
        private set
    private var minZoom = 2f
    private var maxZoom = 21f
    private var traffic = false
    private var buildings = true
    private var indoor = true
    private var nextId = 0

    val markers: MutableList<HostMarker> = mutableListOf()
    val circles: MutableList<HostCircle> = mutableListOf()
    val ui = HostUiSettings()

    private var markerClick: MarkerClickListener? = null
    private var infoWindowClick: InfoWindowClickListener? = null
    private var circleClick: CircleClickListener? = null
    private var mapClick: MapClickListener? = null
    private var mapLoaded: MapLoadedCallback? = null
    private var cameraIdle: CameraIdleListener? = null
    private var cameraMove: CameraMoveListener? = null
    private var cameraMoveStarted: CameraMoveStartedListener? = null
    private var cameraChange: CameraChangeListener? = null
    private var loaded = false

    private val width get() = view?.width?.takeIf { it > 0 } ?: 1080
    private val height get() = view?.height?.takeIf { it > 0 } ?: 1920

    /** The user taps [marker]: the app's marker click listener answers (true: handled). */
    fun clickMarker(marker: HostMarker): Boolean = markerClick?.zzb(marker) ?: false

    /** The user taps the map at [point]. */
    fun clickMap(point: LatLng) = mapClick?.zzb(point) ?: Unit

    fun clickCircle(circle: HostCircle) = circleClick?.zzb(circle) ?: Unit

    fun clickInfoWindow(marker: HostMarker) = infoWindowClick?.zzb(marker) ?: Unit

    internal fun loaded() {
        loaded = true
        mapLoaded?.zzb()
    }

    internal fun newId(prefix: String) = "$prefix${nextId++}"

    internal fun remove(marker: HostMarker) = markers.remove(marker)

    internal fun remove(circle: HostCircle) = circles.remove(circle)

    /** The user drags the map until [target] lies at its centre. */
    fun dragTo(target: LatLng) = moved(CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE, null)

    /** The user pinches the map to [zoom] around its centre. */
    fun pinchTo(zoom: Float) = moved(CameraPosition(camera.target, zoom, camera.tilt, camera.bearing), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE, null)

    private fun moveBy(update: IObjectWrapper, callback: CancelableCallback?) =
        moved(ObjectWrapper.unwrap<MapsHost.CameraMove>(update).apply(camera, width, height), GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback)

    private fun moved(target: CameraPosition, reason: Int, callback: CancelableCallback?) {
        camera = CameraPosition(target.target, target.zoom.coerceIn(minZoom, maxZoom), target.tilt, target.bearing)
        MapsHost.main.post {
            cameraMoveStarted?.zzb(reason)
            cameraMove?.zzb()
            cameraChange?.zzb(camera)
            callback?.zzc()
            cameraIdle?.zzb()
        }
    }

    /**
     * These are fixed at 21 and 2 whatever the map type, place or zoom preferences, unlike Google
     * Maps, where the maximum zoom depends on the location shown.
     */
    override fun getMaxZoomLevel(): Float = 21f
    override fun getMinZoomLevel(): Float = 2f
    override fun getMapType(): Int = type
    override fun getMyLocation(): Location = LocationHost.lastFix ?: Location("fused")
    override fun getProjection(): IProjectionDelegate = HostProjection(Mercator(camera, width, height))
    override fun getUiSettings(): IUiSettingsDelegate = ui
    override fun getCameraPosition(): CameraPosition = camera
    override fun animateCamera(update: IObjectWrapper) = moveBy(update, null)
    override fun animateCameraWithCallback(update: IObjectWrapper, callback: CancelableCallback?) = moveBy(update, callback)
    /**
     * The duration is ignored and the camera jumps at once, while Google Maps animates over
     * durationMs before the callback hears that it finished.
     */
    override fun animateCameraWithDurationAndCallback(update: IObjectWrapper, durationMs: Int, callback: CancelableCallback?) =
        moveBy(update, callback)
    override fun moveCamera(update: IObjectWrapper) = moveBy(update, null)
    /**
     * Does nothing, because moves are applied at once; in Google Maps this stops a running
     * animation and its callback hears cancel.
     */
    override fun stopAnimation() = Unit
    override fun clear() {
        markers.clear()
        circles.clear()
    }

    override fun onCreate(state: Bundle) = Unit
    override fun onDestroy() = Unit
    override fun onEnterAmbient(state: Bundle) = Unit
    override fun onExitAmbient() = Unit
    override fun onLowMemory() = Unit
    override fun onPause() = Unit
    override fun onResume() = Unit
    override fun onSaveInstanceState(state: Bundle) = Unit
    override fun onStart() = Unit
    override fun onStop() = Unit
    override fun getMapAsync(callback: zzar) {
        MapsHost.main.post { callback.zzb(this) }
    }
    override fun useViewLifecycleWhenInFragment(): Boolean = false

    override fun resetMinMaxZoomPreference() {
        minZoom = 2f
        maxZoom = 21f
    }
    override fun setMaxZoomPreference(zoom: Float) {
        maxZoom = zoom
    }
    override fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
    }
    override fun setBuildingsEnabled(enabled: Boolean) {
        buildings = enabled
    }
    override fun isBuildingsEnabled(): Boolean = buildings
    override fun setIndoorEnabled(enabled: Boolean): Boolean {
        indoor = enabled
        return true
    }
    override fun isIndoorEnabled(): Boolean = indoor
    override fun setTrafficEnabled(enabled: Boolean) {
        traffic = enabled
    }
    override fun isTrafficEnabled(): Boolean = traffic
    override fun setMyLocationEnabled(enabled: Boolean) {
        myLocationLayer = enabled
    }
    override fun isMyLocationEnabled(): Boolean = myLocationLayer
    override fun setMapType(type: Int) {
        this.type = type
    }
    override fun setMapStyle(style: MapStyleOptions?): Boolean {
        this.style = style
        return true
    }
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The padding is only stored: the projection and the camera's centre ignore it, unlike
        // Google Maps, where padding shifts the camera's centre.
        padding = intArrayOf(left, top, right, bottom)
    }
    override fun setContentDescription(description: String?) = Unit
    /**
     * The bounds are ignored, so the camera target is not held within them as it is in Google
     * Maps.
     */
    override fun setLatLngBoundsForCameraTarget(bounds: LatLngBounds?) = Unit
    override fun setLocationSource(source: ILocationSourceDelegate?) {
        this.source = source
    }
    override fun setWatermarkEnabled(enabled: Boolean) = Unit

    override fun addMarker(options: MarkerOptions): MarkerDelegate = HostMarker(this, options).also { markers += it }
    override fun addCircle(options: CircleOptions): CircleDelegate = HostCircle(this, options).also { circles += it }
    /**
     * Ground overlays, polygons, polylines and tile overlays throw UnsupportedOperationException
     * here, where Google Maps adds them.
     */
    override fun addGroundOverlay(options: GroundOverlayOptions?): zzo = unsupported("ground overlays")
    override fun addPolygon(options: PolygonOptions?): zzaa = unsupported("polygons")
    override fun addPolyline(options: PolylineOptions?): zzad = unsupported("polylines")
    override fun addTileOverlay(options: TileOverlayOptions?): zzag = unsupported("tile overlays")
    override fun getFocusedBuilding(): BuildingDelegate? = null

    override fun setOnMarkerClickListener(listener: MarkerClickListener?) {
        markerClick = listener
    }
    override fun setOnInfoWindowClickListener(listener: InfoWindowClickListener?) {
        infoWindowClick = listener
    }
    override fun setOnCircleClickListener(listener: CircleClickListener?) {
        circleClick = listener
    }
    override fun setOnMapClickListener(listener: MapClickListener?) {
        mapClick = listener
    }
    override fun setOnMapLoadedCallback(callback: MapLoadedCallback?) {
        mapLoaded = callback
        if (loaded) MapsHost.main.post { callback?.zzb() }
    }
    override fun setOnCameraIdleListener(listener: CameraIdleListener?) {
        cameraIdle = listener
    }
    override fun setOnCameraMoveListener(listener: CameraMoveListener?) {
        cameraMove = listener
    }
    override fun setOnCameraMoveStartedListener(listener: CameraMoveStartedListener?) {
        cameraMoveStarted = listener
    }
    override fun setOnCameraChangeListener(listener: CameraChangeListener?) {
        cameraChange = listener
    }
    /**
     * This listener is dropped and never called, unlike in Google Maps.
     */
    override fun setOnCameraMoveCanceledListener(listener: CameraMoveCanceledListener?) = Unit
    /**
     * The adapter is dropped, so custom info window views are never asked for, unlike in Google
     * Maps.
     */
    override fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) = Unit
    override fun setOnGroundOverlayClickListener(listener: zzz?) = Unit
    override fun setOnIndoorStateChangeListener(listener: zzab?) = Unit
    override fun setOnInfoWindowCloseListener(listener: zzaf?) = Unit
    override fun setOnInfoWindowLongClickListener(listener: zzah?) = Unit
    /**
     * Long clicks on the map are never reported here, since the listener is not kept, unlike in
     * Google Maps.
     */
    override fun setOnMapLongClickListener(listener: zzap?) = Unit
    override fun setOnMarkerDragListener(listener: zzav?) = Unit
    override fun setOnMyLocationButtonClickListener(listener: zzax?) = Unit
    override fun setOnMyLocationChangeListener(listener: zzaz?) = Unit
    override fun setOnMyLocationClickListener(listener: zzbb?) = Unit
    override fun setOnPoiClickListener(listener: zzbd?) = Unit
    override fun setOnPolygonClickListener(listener: zzbf?) = Unit
    override fun setOnPolylineClickListener(listener: zzbh?) = Unit
    /**
     * No snapshot is taken and the callback is never called, while Google Maps delivers a bitmap
     * to it.
     */
    override fun snapshot(callback: zzbu?, bitmap: IObjectWrapper?) = Unit
    override fun snapshotForTest(callback: zzbu?) = Unit

    private fun unsupported(what: String): Nothing =
        throw UnsupportedOperationException("The maps stand-in keeps no $what")
}

/** A marker on a [HostGoogleMap], as `Marker` reads and changes it. */
class HostMarker internal constructor(private val map: HostGoogleMap, options: MarkerOptions) : HostInterface(), MarkerDelegate {
    val id: String = map.newId("m")
    var position: LatLng = options.position
    var title: String? = options.title
    var snippet: String? = options.snippet
    var icon: Any? = options.icon?.zza()?.let { ObjectWrapper.unwrap<Any>(it) }
    var alpha: Float = options.alpha
    var rotation: Float = options.rotation
    var zIndex: Float = options.zIndex
    var visible: Boolean = options.isVisible
    var flat: Boolean = options.isFlat
    var draggable: Boolean = options.isDraggable
    var infoWindowShown = false
    var tag: Any? = null
    var removed = false

    override fun zzd(): Float = alpha
    override fun zze(): Float = rotation
    override fun zzf(): Float = zIndex
    override fun zzg(): Int = id.hashCode()
    override fun zzh(): IObjectWrapper = NullableWrapper.wrap(tag)
    override fun zzi(): LatLng = position
    override fun zzj(): String = id
    override fun zzk(): String? = snippet
    override fun zzl(): String? = title
    override fun zzm() {
        infoWindowShown = false
    }
    override fun zzn() {
        removed = true
        map.remove(this)
    }
    override fun zzo(alpha: Float) {
        this.alpha = alpha
    }
    override fun zzp(u: Float, v: Float) = Unit
    override fun zzq(draggable: Boolean) {
        this.draggable = draggable
    }
    override fun zzr(flat: Boolean) {
        this.flat = flat
    }
    override fun zzs(icon: IObjectWrapper?) {
        this.icon = icon?.let { ObjectWrapper.unwrap<Any>(it) }
    }
    override fun zzt(u: Float, v: Float) = Unit
    override fun zzu(position: LatLng) {
        this.position = position
    }
    override fun zzv(rotation: Float) {
        this.rotation = rotation
    }
    override fun zzw(snippet: String?) {
        this.snippet = snippet
    }
    override fun zzx(tag: IObjectWrapper?) {
        this.tag = tag?.let { ObjectWrapper.unwrap<Any>(it) }
    }
    override fun zzy(title: String?) {
        this.title = title
    }
    override fun zzz(visible: Boolean) {
        this.visible = visible
    }
    override fun zzA(zIndex: Float) {
        this.zIndex = zIndex
    }
    override fun zzB() {
        infoWindowShown = true
    }
    override fun zzC(other: MarkerDelegate?): Boolean = other === this
    override fun zzD(): Boolean = draggable
    override fun zzE(): Boolean = flat
    override fun zzF(): Boolean = infoWindowShown
    override fun zzG(): Boolean = visible
}

/** A circle on a [HostGoogleMap], as `Circle` reads and changes it. */
class HostCircle internal constructor(private val map: HostGoogleMap, options: CircleOptions) : HostInterface(), CircleDelegate {
    val id: String = map.newId("c")
    var center: LatLng = requireNotNull(options.center) { "A circle needs a center" }
    var radius: Double = options.radius
    var strokeWidth: Float = options.strokeWidth
    var strokeColor: Int = options.strokeColor
    var fillColor: Int = options.fillColor
    var zIndex: Float = options.zIndex
    var visible: Boolean = options.isVisible
    var clickable: Boolean = options.isClickable
    var strokePattern: List<PatternItem>? = options.strokePattern
    var tag: Any? = null

    override fun zzd(): Double = radius
    override fun zze(): Float = strokeWidth
    override fun zzf(): Float = zIndex
    override fun zzg(): Int = fillColor
    override fun zzh(): Int = strokeColor
    override fun zzi(): Int = id.hashCode()
    override fun zzj(): IObjectWrapper = NullableWrapper.wrap(tag)
    override fun zzk(): LatLng = center
    override fun zzl(): String = id
    override fun zzm(): List<PatternItem>? = strokePattern
    override fun zzn() {
        map.remove(this)
    }
    override fun zzo(center: LatLng) {
        this.center = center
    }
    override fun zzp(clickable: Boolean) {
        this.clickable = clickable
    }
    override fun zzq(color: Int) {
        fillColor = color
    }
    override fun zzr(radius: Double) {
        this.radius = radius
    }
    override fun zzs(color: Int) {
        strokeColor = color
    }
    override fun zzt(pattern: List<PatternItem>?) {
        strokePattern = pattern
    }
    override fun zzu(width: Float) {
        strokeWidth = width
    }
    override fun zzv(tag: IObjectWrapper?) {
        this.tag = tag?.let { ObjectWrapper.unwrap<Any>(it) }
    }
    override fun zzw(visible: Boolean) {
        this.visible = visible
    }
    override fun zzx(zIndex: Float) {
        this.zIndex = zIndex
    }
    override fun zzy(other: CircleDelegate?): Boolean = other === this
    override fun zzz(): Boolean = clickable
    override fun zzA(): Boolean = visible
}

/** The map's UI settings, kept as set (all on at first, as on a device). */
class HostUiSettings internal constructor() : HostInterface(), IUiSettingsDelegate {
    private val on = HashMap<String, Boolean>()
    private fun get(name: String) = on[name] ?: true
    private fun set(name: String, value: Boolean) {
        on[name] = value
    }

    override fun setAllGesturesEnabled(enabled: Boolean) =
        listOf("rotate", "scroll", "tilt", "zoom").forEach { set(it, enabled) }
    override fun setCompassEnabled(enabled: Boolean) = set("compass", enabled)
    override fun setIndoorLevelPickerEnabled(enabled: Boolean) = set("indoor", enabled)
    override fun setMapToolbarEnabled(enabled: Boolean) = set("toolbar", enabled)
    override fun setMyLocationButtonEnabled(enabled: Boolean) = set("myLocation", enabled)
    override fun setRotateGesturesEnabled(enabled: Boolean) = set("rotate", enabled)
    override fun setScrollGesturesEnabled(enabled: Boolean) = set("scroll", enabled)
    override fun setScrollGesturesEnabledDuringRotateOrZoom(enabled: Boolean) = set("scrollDuring", enabled)
    override fun setTiltGesturesEnabled(enabled: Boolean) = set("tilt", enabled)
    override fun setZoomControlsEnabled(enabled: Boolean) = set("zoomControls", enabled)
    override fun setZoomGesturesEnabled(enabled: Boolean) = set("zoom", enabled)
    override fun isCompassEnabled() = get("compass")
    override fun isIndoorLevelPickerEnabled() = get("indoor")
    override fun isMapToolbarEnabled() = get("toolbar")
    override fun isMyLocationButtonEnabled() = get("myLocation")
    override fun isRotateGesturesEnabled() = get("rotate")
    override fun isScrollGesturesEnabled() = get("scroll")
    override fun isScrollGesturesEnabledDuringRotateOrZoom() = get("scrollDuring")
    override fun isTiltGesturesEnabled() = get("tilt")
    override fun isZoomControlsEnabled() = get("zoomControls")
    override fun isZoomGesturesEnabled() = get("zoom")
}

/** Screen points and places under the map's camera (Web Mercator, north up). */
private class HostProjection(private val mercator: Mercator) : HostInterface(), IProjectionDelegate {
    override fun toScreenLocation(point: LatLng): IObjectWrapper = ObjectWrapper.wrap(mercator.toPoint(point))
    override fun fromScreenLocation(point: IObjectWrapper): LatLng =
        ObjectWrapper.unwrap<Point>(point).let { mercator.toLatLng(it.x.toDouble(), it.y.toDouble()) }
    override fun getVisibleRegion(): VisibleRegion {
        val (w, h) = mercator.width.toDouble() to mercator.height.toDouble()
        val nearLeft = mercator.toLatLng(0.0, h)
        val nearRight = mercator.toLatLng(w, h)
        val farLeft = mercator.toLatLng(0.0, 0.0)
        val farRight = mercator.toLatLng(w, 0.0)
        return VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
    }
}

/** Web Mercator for a camera over a view of [width] x [height] pixels. */
internal class Mercator(camera: CameraPosition, val width: Int, val height: Int) {
    private val scale = TILE * 2.0.pow(camera.zoom.toDouble())
    private val centerX = x(camera.target.longitude) * scale
    private val centerY = y(camera.target.latitude) * scale

    fun toPoint(point: LatLng) = Point(
        (x(point.longitude) * scale - centerX + width / 2.0).toInt(),
        (y(point.latitude) * scale - centerY + height / 2.0).toInt()
    )

    fun toLatLng(px: Double, py: Double): LatLng {
        val worldX = (px - width / 2.0 + centerX) / scale
        val worldY = (py - height / 2.0 + centerY) / scale
        val latitude = (2 * atan(exp((0.5 - worldY) * 2 * PI)) - PI / 2) * 180 / PI
        return LatLng(latitude, worldX * 360.0 - 180.0)
    }

    companion object {
        const val TILE = 256.0

        /** The fraction of the world's width west of [longitude]. */
        fun x(longitude: Double) = (longitude + 180.0) / 360.0

        /** The fraction of the world's height north of [latitude]. */
        fun y(latitude: Double): Double {
            val phi = latitude.coerceIn(-85.0511, 85.0511) * PI / 180
            return 0.5 - ln(tan(PI / 4 + phi / 2)) / (2 * PI)
        }
    }
}
