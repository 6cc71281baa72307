/*
 * Top-level helpers for a guardians map screen choose colour and icon resources from battery,
 * cell, ringer and activity models. They build marker bitmaps by stacking an overlay, a circular
 * border and a pointer arrow, and move the GoogleMap camera, suspending until each animation ends.
 * Other helpers hash phone numbers, check permissions, show and remove a bottom disclaimer banner,
 * build Retrofit services, read API error bodies and resolve reflection types. The only shared
 * mutable state is disclaimerContainer, which setDisclaimer writes and disclaimerRemove reads.
 * Many helpers report a missing value as a Unit Left or a None instead of throwing.
 */
package app.guardians.map2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.BidiFormatter
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.CleverTapDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable as LogEvent
import app.guardians.presentation.model.Guardian as Guardian2
import app.guardians.presentation.model.Guardian.Relation as GuardianStatus
import app.guardians.presentation.model.PhoneNumber
import app.guardians.presentation.model.PresenceInfo2
import app.map.marker.MarkerTag
import app.map.marker.MarkersHolder
import app.map.cluster.ClustersHolder
import app.core.feature.subscription.SubscriptionRepository
import app.build.BuildInfo
import app.maybe.eitherOf
import app.maybe.fromNullable as eitherOfNullable
import app.image.model.ImageNone as EmptyImage
import app.image.model.ImageRes
import app.image.model.ImageSource
import app.image.model.ImageUri as UriImage
import app.image.model.ImageUrl as UrlImage
import app.maybe.fromOption as optionToEither
import app.core.functional.text.CombinedText
import app.maybe.unitMaybe as unitLeft
import app.core.sdk.network.HeaderInterceptor
import app.power.model.BatteryInfo
import app.power.model.BatteryInfo.BatteryStatus
import app.guardians.mapping.BorderType
import app.guardians.mapping.GuardianUiModel
import app.guardians.common.ui.asBitmap
import app.guardians.common.ui.cx
import app.guardians.common.ui.dipToPixels
import app.guardians.mapping.logLocation as logAnalytics
import app.guardians.mapping.toLowerCaseWithLocale
import app.location.distance.Distance as DistanceResult
import app.location.activity2.UserActivity
import app.location.LocationStatus as LocationInfo
import app.location.UserLocation
import app.format.DefaultLastSeenFormatter
import app.format.LastSeenFormatter
import app.format.LiveLocationFormatter
import app.guardian.stream.SendStatus as LocationSendStatus
import app.motion.mapping.ConnectionToNetworkInfo
import app.motion.mapping.PhoneStateToPairMapper
import app.motion.mapping.PowerProtoToInfoMapper
import app.motion.mapping.ProtoMotionActivityToInfoMapper
import app.motion.mapping.TimedPresenceInfoToModelMapper
import app.motion.mapping.BatteryMappers.batteryProtoToInfo
import app.motion.mapping.CallMappers.callStateFromProto
import app.motion.mapping.NetworkMappers.cellFromProto
import app.motion.mapping.LocationMappers.locationFromProto
import app.motion.mapping.CallMappers.ringModeFromProto
import app.motion.mapping.NetworkMappers.wifiFromProto
import app.safety.domain.SafetyMode
import network.status.NetworkStatus as SignalStatus
import network.status.SignalStrength as SignalStrength2
import app.phone.model.CallStatus
import app.phone.model.PhoneState
import app.phone.model.RingerStatus
import app.time.relative.DateFormatter
import app.time.relative.FormattedDate
import app.ui.model.UserUiModel
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.flatMap
import arrow.core.nonFatalOrThrow
import arrow.core.toOption
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfoWithTime
import com.bradanix.safety.R
import com.bradanix.presentation.R as PresentationR
import com.squareup.moshi.internal.Util
import com.obromex.android.sdk.R as SdkR
import com.obromex.guardians.maps.R as MapsR
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.Duration
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Content view of the activity that last got a disclaimer. It is held weakly so the activity can
 * still be collected. It is null until setDisclaimer runs, and disclaimerRemove does nothing while
 * it is null or cleared.
 */
var disclaimerContainer: WeakReference<ViewGroup>? = null

@ColorRes
fun getSignalIconRes(status: BatteryInfo?): Int? {
    return if (status != null) {
        val batteryStatus = status.status ?: return R.color.steel_gray_30
        if (BatteryStatus.UNKNOWN == batteryStatus)
            return R.color.steel_gray_30
        val level = status.level?.roundToInt() ?: return null
        when {
            level >= 75 -> R.color.green
            level >= 25 -> R.color.orange
            level >= 5 -> R.color.carnation
            else -> R.color.carnation
        }
    } else R.color.steel_gray_30
}

@DrawableRes
fun getCellIconRes(status: SignalStatus?): Int? {
    return if (status != null && SignalStrength2.UNKNOWN != status.strength && status.isActive)
        when (status.strength) {
            SignalStrength2.GREAT -> R.drawable.ic_cell_full_white
            SignalStrength2.GOOD -> R.drawable.ic_cell_good_white
            SignalStrength2.MODERATE -> R.drawable.ic_cell_moderate_white
            SignalStrength2.POOR -> R.drawable.ic_cell_poor_white
            SignalStrength2.VERY_POOR -> R.drawable.ic_cell_very_poor_white
            else -> null
        }
    else
        R.drawable.ic_cell_unavailable
}

@ColorRes
fun getCellStatusColor(status: SignalStatus?): Int? {
    return if (status != null && SignalStrength2.UNKNOWN != status.strength && status.isActive)
        when (status.strength) {
            SignalStrength2.GREAT -> R.color.green
            SignalStrength2.GOOD -> R.color.green
            SignalStrength2.MODERATE -> R.color.orange
            SignalStrength2.POOR -> R.color.orange
            SignalStrength2.VERY_POOR -> R.color.carnation
            else -> null
        }
    else
        R.color.steel_gray_30
}

@DrawableRes
fun getBatteryIconRes(status: BatteryInfo?): Int? {
    if (status != null) {
        val batteryStatus = status.status ?: return R.drawable.ic_battery_unavailable
        if (BatteryStatus.UNKNOWN == batteryStatus)
            return R.drawable.ic_battery_unavailable

        if (BatteryStatus.CHARGING == batteryStatus)
            return R.drawable.ic_battery_charging_white

        val level = status.level?.roundToInt() ?: return null
        when {
            level >= 75 -> return R.drawable.ic_battery_full_white
            level >= 25 -> return R.drawable.ic_battery_half_white
            level >= 5 -> return R.drawable.ic_battery_very_low_white
            else -> return R.drawable.ic_battery_empty_white
        }

    } else {
        return R.drawable.ic_battery_unavailable
    }
}

/**
 * The when is exhaustive over ActivityType plus null, so a new enum constant will not compile
 * until it is mapped here. The unavailable case uses getText, which keeps any styling in the
 * string resource.
 */
fun getActivityTypeText(context: Context, infoWithTime: UserActivity?): CharSequence {
    return when (infoWithTime?.type) {
        UserActivity.ActivityType.Running -> context.getString(R.string.running)
        UserActivity.ActivityType.Walking -> context.getString(R.string.walking)
        UserActivity.ActivityType.Still -> context.getString(R.string.idle)
        UserActivity.ActivityType.InVehicle -> context.getString(R.string.in_vehicle)
        UserActivity.ActivityType.OnBicycle -> context.getString(R.string.biking)
        UserActivity.ActivityType.None, null -> context.getText(R.string.unavailable)
    }

}

/**
 * Builds a camera update that fits every given point, with 100 dp of padding converted to pixels.
 * The view's current width and height are passed explicitly. With no points,
 * LatLngBounds.Builder.build throws IllegalStateException.
 */
fun boundsOf(view: View, vararg points: UserLocation): CameraUpdate {
    val latLngs = points.map { LatLng(it.latitude, it.longitude) }

    val builder = LatLngBounds.builder()
    latLngs.forEach { builder.include(it) }
    val bounds = builder.build()

    val padding = dipToPixels(view.context, 100f).toInt()
    return CameraUpdateFactory.newLatLngBounds(bounds, view.width, view.height, padding)
}


/**
 * From API 26 the CharSequence overload is used, which keeps spans. Older releases only have the
 * String overload, so spans are dropped there.
 */
fun CharSequence.bidiUnicodeWrap(): CharSequence =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        BidiFormatter.getInstance().unicodeWrap(this)
    } else {
        BidiFormatter.getInstance().unicodeWrap(this.toString())
    }


/**
 * Looks up the guardian's cluster item through the same tag that guardianToMarkerTag produces. If
 * there is no item, or the item has no position, the camera stays put and onNoLocation gets the
 * guardian.
 */
suspend fun animateCameraToGuardian(
    view: View,
    map: GoogleMap,
    clusters: ClustersHolder,
    guardian: GuardianUiModel,
    onNoLocation: (GuardianUiModel) -> Unit
) {
    clusters.getClusterItem(guardianToMarkerTag(guardian))?.position?.let {
        animateCameraToPosition(view, it, map) { }
    } ?: onNoLocation(guardian)
}

suspend fun animateCameraToUser(
    view: View,
    map: GoogleMap,
    clusters: ClustersHolder,
    user: UserUiModel, onNoLocation: (UserUiModel) -> Unit
) {
    // The user's item is looked up with BorderType.SHARING. A user item stored under another
    // border type will not be found, and the call falls through to onNoLocation.
    clusters.getClusterItem(MarkerTag.UserMarker(user, BorderType.SHARING))?.position?.let {
        animateCameraToPosition(view, it, map) { }
    } ?: onNoLocation(user)
}

fun guardianToMarkerTag(guardian: GuardianUiModel): MarkerTag {
    return MarkerTag.GuardianMarker(guardian)
}

/**
 * First zooms to 17 in a 50 ms animation and waits for it. Only then is the projection read, so
 * the pixel offset that moveCameraToPoint computes matches the final zoom. A cancelled zoom also
 * resumes, so the second move still runs.
 */
suspend fun animateCameraToPosition(view: View, latLng: LatLng, map: GoogleMap, onDone: () -> Unit) {
    val zoom = CameraUpdateFactory.zoomTo(17f)
    suspendCancellableCoroutine<Unit> { continuation ->
        map.animateCamera(zoom, 50, object : GoogleMap.CancelableCallback {
            override fun onFinish() = continuation.resume(Unit)
            override fun onCancel() = continuation.resume(Unit)
        })
    }
    moveCameraToPoint(view, latLng, map, onDone)
}

/**
 * Works on the projection at the current zoom, so the caller should already be at zoom 17, as
 * animateCameraToPosition ensures. Untilted example: height 1000 and target on screen at (300,
 * 800) give a new centre at (300, 1050), so the target ends 250 px above the centre.
 */
suspend fun moveCameraToPoint(view: View, latLng: LatLng, map: GoogleMap, onDone: () -> Unit) {
    val height = view.height
    val point: Point = map.projection.toScreenLocation(latLng)
    // Keep the target above the bottom part of the view that is covered by other content
    val newPoint: Point = if (map.cameraPosition.tilt > 0) {
        // With tilt, bottom padding of half the height shifts the visible centre upward instead of
        // offsetting the point. The padding is cleared again after the animation.
        map.setPadding(0, 0, 0, height / 2)
        Point(point.x, point.y)
    } else {
        Point(point.x, point.y + height / 4)
    }
    // fromScreenLocation may give null, for example before the map is laid out. In that case the
    // original target is used unchanged.
    val newLatlng: LatLng = eitherOfNullable(map.projection.fromScreenLocation(newPoint)).fold({ latLng }, { it })
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(newLatlng, 17f)
    // Both finish and cancel resume the coroutine, so the padding reset and onDone run even when
    // another camera move interrupts this one.
    suspendCancellableCoroutine<Unit> { continuation ->
        map.animateCamera(cameraUpdate, 200, object : GoogleMap.CancelableCallback {
            override fun onFinish() = continuation.resume(Unit)
            override fun onCancel() = continuation.resume(Unit)
        })
    }
    map.setPadding(0, 0, 0, 0)
    onDone()
}

/**
 * Returns a new bitmap with an oval in the steel_gray_50 colour drawn over the whole image. The
 * input bitmap is not modified. When the overlay is off, the same instance is returned.
 */
fun addOverlay(bitmap: Bitmap, context: Context, isOverlayVisible: Boolean): Bitmap {
    if (isOverlayVisible) {
        val overlayColor = context.getColor(MapsR.color.steel_gray_50)
        // A bitmap with a null config, such as a hardware one in some cases, falls back to
        // ARGB_8888.
        val overlay = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(overlay)
        val overlayPaint = Paint()
        overlayPaint.color = overlayColor
        overlayPaint.isAntiAlias = true
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawOval(
            0f,
            0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat(),
            overlayPaint
        )
        return overlay
    }
    return bitmap

}

/**
 * The job is tied to the fragment's lifecycleScope, so it is cancelled with the fragment, and
 * onReady then never runs.
 */
fun Fragment.mapAsync(onReady: suspend (map: GoogleMap) -> Unit): Job =
    lifecycleScope.launch { onReady(getMapAsync()) }

/**
 * The map of this fragment, or of its child map fragment ("maps_fragment"), once it is ready.
 */
suspend fun Fragment.getMapAsync(): GoogleMap = suspendCancellableCoroutine { continuation ->
    val mapFragment = this as? SupportMapFragment
        ?: childFragmentManager.findFragmentByTag("maps_fragment") as SupportMapFragment
    // The SDK calls back once with the ready map, and that resumes the coroutine.
    mapFragment.getMapAsync { continuation.resume(it) }
}

/**
 * The when covers every BorderType, so a new constant must be mapped here before the code
 * compiles.
 */
@ColorRes
fun getBorderColorRes(borderType: BorderType): Int =
    when (borderType) {
        BorderType.NORMAL,
        BorderType.VOLUNTEER -> MapsR.color.colorPrimary
        BorderType.NOT_FEELING_SAFE,
        BorderType.SHARING -> MapsR.color.carnation
    }

fun GoogleMap.setMapCustomStyle(
    fragment: Fragment
): GoogleMap {
    // nonFatalOrThrow rethrows fatal throwables such as VirtualMachineError. Only non-fatal
    // failures end up as Left.
    val success: Either<Throwable, Boolean> = try {
        val style = MapStyleOptions.loadRawResourceStyle(
            fragment.requireContext(),
            MapsR.raw.map_style
        )
        // setMapStyle returns false when the style is parsed but not applied. That false is only
        // logged and does not count as a failure.
        Either.Right(setMapStyle(style))
    } catch (e: Throwable) {
        Either.Left(e.nonFatalOrThrow())
    }
    success
        .mapLeft {
            logAnalytics(message = "Unable to set map style", tag = "Google Map")
        }
        .map {
            logAnalytics(
                message = "Setting map style result: $it",
                tag = "Google Map"
            )
        }
    // Returns the same map whatever the outcome, so the call can be chained.
    return this
}

/**
 * Builds a marker in a fixed order. The overlay is applied to the original size, the border then
 * enlarges the image, and the arrow is added below the bordered result. The arrow uses the border
 * colour so the two match.
 */
@Suppress("MagicNumber")
fun clusterItemBitmapDescriptor(
    bitmap: Bitmap,
    context: Context,
    @DimenRes borderSize: Int,
    @ColorRes borderColor: Int,
    isOverlayVisible: Boolean,
    showIcon: Boolean
): BitmapDescriptor {

    val bitmapWithOverlay = addOverlay(bitmap, context, isOverlayVisible)

    val bitmapWithBorder = drawBorder(bitmapWithOverlay, context, borderSize, borderColor)

    val bitmapFinal = drawArrow(bitmapWithBorder, context, showIcon, borderColor)

    return BitmapDescriptorFactory.fromBitmap(bitmapFinal)
}

/**
 * Returns the input unchanged when showIcon is false, when no colour is given, or when either
 * drawable cannot be loaded. Otherwise it returns a taller bitmap of the same width, so any arrow
 * or shadow wider than the marker is clipped at the sides.
 */
fun drawArrow(bitmap: Bitmap, context: Context, showIcon: Boolean, @ColorRes color: Int?): Bitmap {
    if (showIcon && color != null) {
        val arrow = context.getDrawable(PresentationR.drawable.ic_marker_arrow)
        arrow?.setTint(context.getColor(color))
        if (arrow != null) {
            val arrowBitmap = arrow.asBitmap()
            val shadow = context.getDrawable(PresentationR.drawable.ic_marker_arrow_shadow_12)
            shadow?.setTint(context.getColor(color))
            if (shadow != null) {
                val shadowBitmap = shadow.asBitmap()
                val halfShadowHeight = shadowBitmap.height / 2
                // Example: a marker 100 px tall, an arrow 12 px and a shadow 8 px give a height of
                // 100 + 12 + 4 = 116. The shadow is drawn at 108 to 116 and the arrow at 99 to
                // 111, so the arrow overlaps the marker by 1 px and the lower half of the shadow
                // sits below it.
                val newHeight = bitmap.height + arrowBitmap.height + halfShadowHeight
                val bitmapWithArrow = Bitmap.createBitmap(bitmap.width, newHeight, bitmap.config ?: Bitmap.Config.ARGB_8888)
                val paint = Paint()
                paint.color = context.getColor(color)
                val canvas = Canvas(bitmapWithArrow)
                // Shadow goes at the very bottom, the arrow right above its middle
                canvas.drawBitmap(
                    shadowBitmap,
                    bitmap.width / 2f - shadowBitmap.width / 2f,
                    newHeight.toFloat() - shadowBitmap.height,
                    paint
                )
                val arrowTop =
                    (bitmapWithArrow.height - arrowBitmap.height).toFloat() - shadowBitmap.height / 2f - 1f
                canvas.drawBitmap(
                    arrowBitmap,
                    bitmapWithArrow.cx() - (arrowBitmap.width - arrowBitmap.cx()),
                    arrowTop,
                    paint
                )
                // The marker is drawn last so it covers the top of the arrow where they overlap.
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                return bitmapWithArrow
            }
        }
    }
    return bitmap
}

/**
 * Only tags whose icon is an ImageRes get a new icon. If the resource fails to load, or no marker
 * exists for the tag, nothing changes.
 */
fun updateMarkerIcon(context: Context, markersState: MarkersHolder, tag: MarkerTag) {

    getMarkerIcon(context, tag).map { markerIcon ->
        markersState.markers.getMarker(tag)?.apply {
            setIcon(markerIcon)
        }
    }

}

/**
 * True only for the build types "release" and "internalSharing". The comparison is exact and
 * case-sensitive.
 */
fun BuildInfo.isReleaseOrInternalBuild() =
    buildType() == "release" || buildType() == "internalSharing"

/**
 * Returns the input when either resource id is null. Otherwise it draws a filled circle in the
 * border colour and draws the bitmap centred on it, inset by half the border size on each side.
 */
fun drawBorder(
    bitmap: Bitmap,
    context: Context,
    @DimenRes borderSize: Int?,
    @ColorRes borderColor: Int?
): Bitmap {
    return if (borderSize != null && borderColor != null) {
        val borderSizePx = context.resources.getDimensionPixelSize(borderSize)
        val borderColorValue = context.getColor(borderColor)
        // The circle is sized from the larger side. Example: a 100 by 100 bitmap with an 8 px
        // border gives a 108 by 108 canvas, a circle of radius 54 at (54, 54), and the image drawn
        // at (4, 4), leaving a 4 px ring.
        val bitmapSize = max(bitmap.width + borderSizePx, bitmap.height + borderSizePx)

        val bmpWithBorder = Bitmap.createBitmap(
            bitmap.width + borderSizePx,
            bitmap.height + borderSizePx,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmpWithBorder)

        val paint = Paint()
        paint.color = borderColorValue
        paint.isAntiAlias = true
        canvas.drawCircle(
            bitmapSize / 2f,
            bitmapSize / 2f,
            bitmapSize / 2f,
            paint
        )
        canvas.drawBitmap(
            bitmap,
            borderSizePx / 2f,
            borderSizePx / 2f,
            null
        )
        bmpWithBorder
    } else {
        bitmap
    }
}

/**
 * Every item still flows downstream. f runs only for LocationError items, and the flow waits for f
 * to finish before it emits that item.
 */
fun Flow<LocationSendStatus>.onLocationError(f: suspend (LocationSendStatus.LocationError) -> Unit): Flow<LocationSendStatus> =
    onEach {
        if (it is LocationSendStatus.LocationError) {
            f(it)
        }
    }

/**
 * Only ImageRes icons are turned into a descriptor. Other sources, or a drawable that cannot be
 * loaded or turned into a bitmap, give a Unit Left.
 */
fun getMarkerIcon(context: Context, tag: MarkerTag): Either<Unit, BitmapDescriptor> {
    val icon = tag.icon
    return when (icon) {
        is ImageRes -> {
            val drawable = AppCompatResources.getDrawable(context, icon.resId)
            eitherOfNullable(drawable?.toBitmap())
                .map { BitmapDescriptorFactory.fromBitmap(it) }
        }
        else -> unitLeft()

    }
}

/**
 * Hashes the number followed by its first two and last two characters. For example, "+1234"
 * becomes "+1234+134" before SHA-256. The result is 64 lowercase hex characters, or a Left if
 * hashing throws. Both outcomes are logged.
 */
suspend fun hashPhoneNumber(phoneNumber: String): Either<Throwable, String> {

    val sb = StringBuilder()
    sb.append(phoneNumber).append(phoneNumber.take(2)).append(phoneNumber.takeLast(2))
    val input = sb.toString()
    return Either.catch {
        val data = input.toByteArray(Charsets.UTF_8)
        val digest = MessageDigest.getInstance("SHA-256")
        bytesToHex(digest.digest(data))
    }.map { hash ->
        logAnalytics(message = "hash: $hash", tag = "Analytics")
        hash
    }.mapLeft {
        logAnalytics(message = "hash error: $it", tag = "Analytics")
        it
    }
}

/**
 * Adds a leading "+" when missing, then hashes. The result is therefore the hex SHA-256 string
 * from hashPhoneNumber, not the number itself. A Left input, or a hashing failure, becomes a Unit
 * Left after logging.
 */
suspend fun normalizePhoneNumber(phoneNumber: Either<Unit, String>): Either<Unit, String> {
    val countryCodeRequiredPhoneNumber = phoneNumber.map {
        if (!it.startsWith("+")) "+$it" else it
    }
    val hashed: Either<Any, String> = countryCodeRequiredPhoneNumber.fold(
        { countryCodeRequiredPhoneNumber },
        { hashPhoneNumber(it) }
    )
    return hashed.mapLeft {
        logAnalytics(message = "Unable to extract hash from the phone number", tag = "Analytics")
    }
}

/**
 * Each byte becomes two lowercase hex digits. String.format treats a negative byte as unsigned, so
 * -1 gives "ff". The string is rebuilt on every iteration.
 */
fun bytesToHex(bytes: ByteArray): String {
    var hexString = ""
    for (b in bytes) {
        hexString += String.format("%02x", b)
    }
    return hexString
}

/**
 * Gives 40 lowercase hex characters, or null if the SHA-1 algorithm is missing.
 */
fun sha1Hex(bytes: ByteArray): String? {
    val sha1 = try {
        MessageDigest.getInstance("SHA-1")
    } catch (e: NoSuchAlgorithmException) {
        return null
    }
    sha1.update(bytes)
    val hash = sha1.digest()
    val hexHash = StringBuilder()
    for (b in hash) {
        // shr and and are infix calls evaluated left to right, so this reads the high nibble. For
        // byte -1 the shift gives -1, and and 15 then gives 15, that is "f".
        hexHash.append(Integer.toHexString(b.toInt() shr 4 and 15))
        hexHash.append(Integer.toHexString(b.toInt() and 15))
    }
    return hexHash.toString()
}

/**
 * Right with the granted permissions when all are granted, otherwise Left with the denied ones.
 */
fun Context.isPermissionsGranted(vararg permissions: String): Either<List<String>, List<String>> =
    permissions.toList()
        .map { it to checkSelfPermission(it) }
        .map { if (it.second == PackageManager.PERMISSION_GRANTED) Either.Right(it.first) else Either.Left(it.first) }
        .fold(Pair(emptyList<String>(), emptyList<String>())) { acc, result ->
            result.fold(
                { denied -> Pair(acc.first + denied, acc.second) },
                { granted -> Pair(acc.first, acc.second + granted) }
            )
        }
        .let {
            val notGranted = it.first
            val granted = it.second
            if (notGranted.isEmpty()) Either.Right(granted) else Either.Left(notGranted)
        }

/**
 * Finds the banner in the given activity and removes it from the container stored by the last
 * setDisclaimer call. If that call was for another activity, or never happened, the banner stays.
 */
fun disclaimerRemove(activity: Activity) {
    activity.findViewById<View>(SdkR.id.textDisclaimerContainer)?.let { disclaimer ->
        disclaimerContainer?.get()?.removeView(disclaimer)
    }
}

/**
 * Adds the banner at most once per content view. An existing view with the disclaimer container id
 * stops a second inflate. A null activity or window does nothing.
 */
fun setDisclaimer(activity: Activity?) {
    activity?.window?.let { activityWindow ->
        val rootView = activityWindow.decorView.findViewById<ViewGroup>(android.R.id.content)
        disclaimerContainer = WeakReference(rootView)
        val container = disclaimerContainer?.get()
        if (container?.findViewById<View>(
                SdkR.id.textDisclaimerContainer
            ) == null
        ) {
            val inflater = activity.layoutInflater
            // The layout is inflated without a parent, so the layout params set below are what
            // place it across the full width at the bottom of the content view.
            val disclaimerLayout = inflater.inflate(SdkR.layout.truesdk_privacy_policy_dialog, null)
            val disclaimerText = disclaimerLayout.requireViewById<TextView>(SdkR.id.textDisclaimer)
            val closeButton = disclaimerLayout.requireViewById<ImageView>(SdkR.id.buttonDismiss)
            val disclaimerContent = activity.getString(SdkR.string.sdk_disclaimer_text)
            // The part between the asterisks is shown in bold
            val startIndex = disclaimerContent.indexOf("*")
            // The string is expected to hold a pair of asterisks. Example: "ab*cd*e" gives
            // startIndex 2 and endIndex 5, and after the asterisks are removed, "cd" sits at 2 to
            // 3. The end of the span is exclusive, so endIndex - 1 = 4 is the right bound.
            val endIndex = disclaimerContent.lastIndexOf("*")
            val disclaimerContentSpanned =
                SpannableString(disclaimerContent.replace("*", ""))
            disclaimerContentSpanned.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex - 1,
                0
            )
            disclaimerText.text = disclaimerContentSpanned
            closeButton.setOnClickListener {
                disclaimerRemove(activity)
            }
            // An empty listener makes the text clickable, so taps on it are consumed instead of
            // reaching views under the banner.
            disclaimerText.setOnClickListener { }
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.BOTTOM
            disclaimerLayout.layoutParams = layoutParams
            disclaimerContainer?.get()?.addView(disclaimerLayout)
        }
    }
}

/**
 * Reads the partner key from the application meta-data. A null info, missing meta-data, a missing
 * key or a non-string value all give null.
 */
fun getPartnerKey(applicationInfo: ApplicationInfo?): String? {
    val metaData = applicationInfo?.metaData
    val returnValue = metaData?.get("com.obromex.android.sdk.PartnerKey")
    return returnValue as? String
}

fun <A> Option<A>.exists(): Boolean = isDefined()

/**
 * Builds a path from the scope stack, one segment per entry. Example: stack [1, 3], pathIndices
 * [2, 0] and pathNames [null, "name"] give "$[2].name". An object scope with a null name adds only
 * the dot, and any other scope value adds nothing.
 */
fun buildJsonPath(stackSize: Int, stack: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
    val result = StringBuilder().append('$')
    for (i in 0 until stackSize) {
        // Scopes 1 and 2 are arrays, 3 to 5 are objects
        when (stack[i]) {
            1, 2 -> result.append('[').append(pathIndices[i]).append(']')
            3, 4, 5 -> {
                result.append('.')
                if (pathNames[i] != null) {
                    result.append(pathNames[i])
                }
            }
        }
    }
    return result.toString()
}

/**
 * A call in progress takes priority over the ringer mode. A null phone state gives gray, and a
 * missing or unlisted ringer mode gives null.
 */
fun getGuardianUiColorRes(phoneState: PhoneState?): Int? {
    if (phoneState == null) {
        return R.color.steel_gray_30
    }
    return if(CallStatus.CallState.IN_CALL == phoneState.callStatus?.status){
        R.color.carnation
    }else {
        when (phoneState.ringerStatus?.ringerMode) {
            RingerStatus.RingerMode.SILENT -> {
                R.color.carnation
            }
            RingerStatus.RingerMode.VIBRATE -> {
                R.color.orange
            }
            RingerStatus.RingerMode.NORMAL -> {
                R.color.green
            }
            else -> null
        }
    }

}

/**
 * Follows the same priority as getGuardianUiColorRes: in call first, then ringer mode. A missing
 * ringer mode gives null, and a null state gives the unavailable icon.
 */
fun getGuardianUiIconRes(phoneState: PhoneState?): Int? {
    if (phoneState == null) {
        return R.drawable.ic_call_unavailable
    }
    return if(CallStatus.CallState.IN_CALL == phoneState.callStatus?.status){
        R.drawable.ic_in_call
    }else {
        when (phoneState.ringerStatus?.ringerMode) {
            RingerStatus.RingerMode.SILENT -> {
                 R.drawable.ic_silent
            }
            RingerStatus.RingerMode.VIBRATE -> {
                 R.drawable.ic_vibrate
            }
            RingerStatus.RingerMode.NORMAL -> {
                R.drawable.ic_phone_state_normal
            }
            else -> null
        }
    }
}

/**
 * Each call builds a new Gson converter and a new OkHttpClient whose only added interceptor is a
 * HeaderInterceptor with partnerKey and partnerVersion. Services made by separate calls share no
 * connection pool.
 */
fun <T> createRetrofitService(baseUrl: String, service: Class<T>, partnerKey: String, partnerVersion: String): T {
    val builder = Retrofit.Builder()
    builder.baseUrl(baseUrl)
    builder.addConverterFactory(
        GsonConverterFactory.create(
            Gson()
        )
    )
    builder.client(OkHttpClient.Builder().apply { addInterceptor(HeaderInterceptor(partnerKey, partnerVersion)) }.build())
    return builder.build().create(service)
}

/**
 * Reads the whole body stream, so the body cannot be read again afterwards. "message" takes
 * priority over "errors". If "message" exists but is not a string, "errors" is not checked.
 * Example: {"errors":["Bad token"]} gives "Bad token". Malformed JSON gives "Unknown error".
 */
fun getErrorMessage(errorBody: ResponseBody): String {
    var message = "Unknown error"
    try {
        @Suppress("UNCHECKED_CAST")
        val map = Gson().fromJson(errorBody.charStream(), Map::class.java) as Map<String, Any?>?
        if (map != null) {
            if (map.containsKey("message")) {
                val value = map["message"]
                if (value is String) {
                    message = value
                }
            } else if (map.containsKey("errors")) {
                val errors = map["errors"]
                if (errors is List<*> && errors.isNotEmpty()) {
                    val first = errors[0]
                    if (first is String) {
                        message = first
                    }
                }
            }
        }
    } catch (e: JsonSyntaxException) {
    } catch (e: JsonIOException) {
    }
    return message
}

/**
 * Reduces a reflection type to its class. A parameterized type gives its raw class, a generic
 * array gives the array class of its component's raw type, and a type variable gives Object. A
 * wildcard gives its first upper bound, which for "? super X" is Object. Null or any other type
 * throws IllegalArgumentException.
 */
fun getRawType(type: Type?): Class<*> {
    return when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType ->
            java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> {
            val className = type?.javaClass?.name ?: "null"
            throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type $className"
            )
        }
    }
}

/**
 * Throws IllegalArgumentException without a message when contextRawType does not extend or
 * implement supertype. Otherwise Moshi's Util finds the generic supertype and resolves its type
 * variables against context.
 */
fun getSupertype(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type {
    if (!supertype.isAssignableFrom(contextRawType)) {
        throw IllegalArgumentException()
    }
    return Util.resolve(context, contextRawType, Util.getGenericSupertype(context, contextRawType, supertype))
}

/**
 * Example: ArrayList<String> gives String. A raw collection class, where the resolved supertype is
 * not parameterized, gives Object.
 */
fun collectionElementType(context: Type, contextRawType: Class<*>): Type {
    var collectionType = getSupertype(context, contextRawType, Collection::class.java)
    if (collectionType is WildcardType) {
        collectionType = collectionType.upperBounds[0]
    }
    if (collectionType is ParameterizedType) {
        return collectionType.actualTypeArguments[0]
    }
    return Any::class.java
}

/**
 * At least one type argument is required. The owner type is always null here.
 */
fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType {
    if (typeArguments.isEmpty()) {
        throw IllegalArgumentException("Missing type arguments for $rawType")
    }
    return Util.ParameterizedTypeImpl(null, rawType, *typeArguments)
}

/**
 * Structural equality across reflection type implementations. A Class and a GenericArrayType match
 * when their component types match, checked in either order. Type arguments and wildcard bounds
 * are compared with equals, not by recursing into typesEqual. Type variables match only when both
 * the declaring element and the name are equal.
 */
fun typesEqual(a: Type?, b: Type?): Boolean {
    if (a === b) {
        return true
    }
    if (a is Class<*>) {
        if (b is GenericArrayType) {
            return typesEqual(a.componentType, b.genericComponentType)
        }
        return a == b
    }
    if (a is ParameterizedType) {
        if (b !is ParameterizedType) {
            return false
        }
        // For Moshi's own implementation, its typeArguments field is read directly, avoiding the
        // array that actualTypeArguments returns.
        val aTypeArguments = if (a is Util.ParameterizedTypeImpl) a.typeArguments else a.actualTypeArguments
        val bTypeArguments = if (b is Util.ParameterizedTypeImpl) b.typeArguments else b.actualTypeArguments
        return typesEqual(a.ownerType, b.ownerType) &&
            a.rawType == b.rawType &&
            Arrays.equals(aTypeArguments, bTypeArguments)
    }
    if (a is GenericArrayType) {
        if (b is Class<*>) {
            return typesEqual(b.componentType, a.genericComponentType)
        }
        if (b !is GenericArrayType) {
            return false
        }
        return typesEqual(a.genericComponentType, b.genericComponentType)
    }
    if (a is WildcardType) {
        if (b !is WildcardType) {
            return false
        }
        return Arrays.equals(a.upperBounds, b.upperBounds) && Arrays.equals(a.lowerBounds, b.lowerBounds)
    }
    if (a is TypeVariable<*>) {
        if (b !is TypeVariable<*>) {
            return false
        }
        return a.genericDeclaration === b.genericDeclaration && a.name == b.name
    }
    return false
}

/**
 * Returns the suspend lambda itself, typed as Any. getPlans runs only if the caller casts the
 * value back to a suspend function and invokes it.
 */
fun getSubscriptionPlans(repository: SubscriptionRepository): Any = suspend { repository.getPlans() }

fun getAppDestinations(): List<AnalyticsDestination> = listOf(
    CleverTapDestination,
    FirebaseDestination
)

/**
 * Copies the loggable's name, params and destinations into an event unchanged.
 */
fun LogEvent.createLogEntry(): AnalyticsEvent {
    return AnalyticsEvent(name, params, destinations)
}

/**
 * Both a Left and a Right holding null give None.
 */
fun <A, B> Either<A, B>.toOptionIfRight(): Option<B> {
    return fold({ None }, { it.toOption() })
}

fun createCombinedPair(
    first: String?,
    second: String?
): CombinedText {
    return CombinedText(first = first, second = second)
}

/**
 * Always gives Right of the current time in the default zone, because DateTime() is never null.
 */
fun newMoment(): Either<Unit, DateTime> = eitherOfNullable(DateTime())

/**
 * Measured from first to second.
 */
fun spanBetween(first: DateTime, second: DateTime): Duration = Duration(first, second)

/**
 * Maps a Right with a suspending function, while a Left passes through as the same instance.
 */
suspend fun <A, B, C> Either<A, B>.flatMapResult(mapper: suspend B.() -> C): Either<A, C> {
    return when (this) {
        is Either.Right -> Either.Right(orNull()!!.mapper())
        is Either.Left -> this
    }
}

/**
 * Runs f on one element at a time in list order, and the result keeps that order. A throw in f
 * stops the loop.
 */
suspend fun <From, To> List<From>.mapSuspending(f: suspend (From) -> To): List<To> {
    val result = ArrayList<To>(size)
    for (item in this) {
        result.add(f(item))
    }
    return result
}

suspend fun <A, B> A?.letIfNotNull(f: suspend (A) -> B): B? = if (this != null) f(this) else null

/**
 * Catches Exception only, so Errors such as OutOfMemoryError still propagate.
 */
fun <A> tryEither(f: () -> A): Either<Throwable, A> =
    try {
        Either.Right(f())
    } catch (e: Exception) {
        Either.Left(e)
    }

/**
 * A Right(false) becomes a Left built by left(false). A Right(true) and any Left pass through
 * unchanged.
 */
fun <A> Either<A, Boolean>.rightIfTrue(left: (Boolean) -> A): Either<A, Boolean> {
    return flatMap { if (it) Either.Right(it) else Either.Left(left(it)) }
}

/**
 * Needs a context and a last location. Either missing gives a Unit Left. The distance is optional
 * and only adds a line to the text.
 */
fun createLastSeenFormatter(
    context: Either<Unit, Context>,
    lastLocation: Either<Unit, UserLocation>,
    distance: Either<Unit, DistanceResult>,
    dateTimeDisplayFormatter: DateFormatter
): Either<Unit, LastSeenFormatter> = context.flatMap { ctx ->
    lastLocation
        .map { it.time }
        .flatMap {
            getLastSeenFormatter(
                ctx,
                dateTimeDisplayFormatter,
                it,
                distance
            )
        }
}

/**
 * Each call builds a new mapper that combines the location, network, phone-state, battery and
 * motion-activity mappers into one function from the timed proto to PresenceInfo2.
 */
fun getPhoneStateMapper(): (LocationAndPresenceInfoWithTime) -> PresenceInfo2 {
    val locationModel = locationFromProto
    val connectionModel = ConnectionToNetworkInfo(
        cellFromProto,
        wifiFromProto
    )
    val phoneStateModel = PhoneStateToPairMapper(
        callStateFromProto,
        ringModeFromProto
    )
    val batteryModel = PowerProtoToInfoMapper(batteryProtoToInfo)

    return TimedPresenceInfoToModelMapper(
        locationModel,
        connectionModel,
        phoneStateModel,
        batteryModel,
        ProtoMotionActivityToInfoMapper
    )
}

/**
 * Checks run in a fixed priority and the first match wins. Example: one guardian in alert plus one
 * invitation sent gives NOT_FEELING_SAFE. An empty list gives PASSIVE.
 */
fun getGuardianStatus(guardians: List<Guardian2>): SafetyMode  = when{
    guardians.any { (it.relation.isGuardianAlert()) }  -> SafetyMode.NOT_FEELING_SAFE
    guardians.any { it.isInvitationReceived() || it.isInvitationSent() }  -> SafetyMode.VOLUNTEER
    guardians.any { it.relation.isGuardianActive() }  -> SafetyMode.ACTIVE_INDEFINITE
    guardians.any { it.isVolunteerRequestPending() }  -> SafetyMode.FOREVER
    else -> SafetyMode.PASSIVE
}

// The checks go by the declaration order of GuardianStatus
fun GuardianStatus?.isGuardianActive() = this != null && ordinal == 0

/**
 * True only for the second declared constant. A null relation gives false.
 */
fun GuardianStatus?.isGuardianAlert() = this != null && ordinal == 1

/**
 * True only for the third declared constant.
 */
fun GuardianStatus?.isGuardianPending() = this != null && ordinal == 2

/**
 * True for any of the first three constants, that is whenever one of the three functions above is
 * true.
 */
fun GuardianStatus?.isGuardianRelation() = this != null && (ordinal == 0 || ordinal == 1 || ordinal == 2)

/**
 * formatRecent returns an Option, and None becomes a Unit Left. A Formatted date gives a
 * DefaultLastSeenFormatter whose text is the updated_date string, with the distance on a second
 * line when present, for example "<time>\n<distance>". Any other result gives a
 * LiveLocationFormatter with only the distance text and the location-dot icon.
 */
fun getLastSeenFormatter(
    context: Context,
    dateTimeDisplayFormatter: DateFormatter,
    lastLocationTime: Long,
    distance: Either<Unit, DistanceResult>
): Either<Unit, LastSeenFormatter> =
    optionToEither(
        dateTimeDisplayFormatter.formatRecent(lastLocationTime)
            .map {
                if (it is FormattedDate.Formatted) {
                    val text = it.date.map { value ->
                        context.getString(
                            R.string.updated_date,
                            value.toLowerCaseWithLocale()
                        )
                    }.orNull()
                    val textWithDistance = eitherOfNullable(text).flatMap { time ->
                        val timeWithDistance = distance
                            .flatMap { result -> result.distanceText }
                            .fold({ time }, { distanceText -> "$time\n$distanceText" })
                        eitherOfNullable(timeWithDistance)
                    }
                    DefaultLastSeenFormatter(textWithDistance)
                } else {
                    context.getString(R.string.live_location)
                    val textWithDistance = eitherOfNullable(distance.flatMap { result -> result.distanceText }.orNull())
                    LiveLocationFormatter(
                        textWithDistance,
                        eitherOfNullable(R.drawable.ic_location_dot)
                    )
                }
            }
    )

/**
 * A null presence and a presence without a location both give None.
 */
fun getGuardianLocation(presence: PresenceInfo2?): Option<UserLocation> =
    presence.toOption().flatMap {  it.location.toOption() }

fun getLocationInfo(presence: PresenceInfo2?): Either<Unit, LocationInfo> =
    eitherOf { presence?.locationStatus }

fun isInPowerSaveMode(presence: PresenceInfo2?): Boolean =
    eitherOf { presence?.powerState }.fold({ false }, { it.isPowerSaveModeEnabled == true })

/**
 * Right carries the map type to apply, normal or hybrid. The Left means the map already shows that
 * type.
 */
fun GoogleMap.getUserMapType(hybrid: Boolean): Either<Unit, Int> {
    val requestedType = if (hybrid) GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
    // Nothing to change when the map already shows the requested type
    return if (requestedType == mapType) unitLeft() else eitherOfNullable(requestedType)
}

/**
 * Moves without animation.
 */
fun GoogleMap.latLngZoomCameraUpdate(latitude: Double, longitude: Double, zoom: Float) {
    moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
}

/**
 * Animating uses the SDK's default duration and returns at once, without waiting for the camera to
 * arrive.
 */
fun updateCamera(map: GoogleMap, cameraUpdate: CameraUpdate, animate: Boolean) {
    if (animate) {
        map.animateCamera(cameraUpdate)
    } else {
        map.moveCamera(cameraUpdate)
    }
}

/**
 * Only the target changes, and the current zoom is kept.
 */
fun animateToLocation(map: GoogleMap, location: UserLocation) {
    val cameraUpdate = CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
    updateCamera(map, cameraUpdate, true)
}

fun animateToLocationZoomed(map: GoogleMap, location: UserLocation, zoom: Float) {
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom)
    updateCamera(map, cameraUpdate, true)
}

/**
 * Re-clusters only when f reports a change, so f holds the item updates and their result decides
 * whether cluster() runs.
 */
fun <T : ClusterItem> ClusterManager<T>.clusterAfter(f: (ClusterManager<T>) -> Boolean) {
    if (f(this)) {
        cluster()
    }
}

/**
 * Fades the marker's alpha from 0 to 1 over 350 ms, after a 200 ms delay and with ease-in-out
 * timing. The same marker is returned at once while the animation keeps running.
 */
fun animateMarker(marker: Marker): Marker {
    val interpolator = AccelerateDecelerateInterpolator()
    val onUpdate: (Marker, Float) -> Unit = { animatedMarker, value -> animatedMarker.alpha = value }
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.addUpdateListener { onUpdate(marker, it.animatedValue as Float) }
    animator.duration = 350L
    animator.interpolator = interpolator
    animator.startDelay = 200L
    animator.start()
    return marker
}

/**
 * A null uri gives the empty image. Any other uri is stored as its string form.
 */
fun imageSourceOf(uri: Uri?): ImageSource =
    if (uri == null) EmptyImage else UriImage(uri.toString())

/**
 * Blank text gives the empty image. Text matching Android's web URL pattern gives a URL image. Any
 * other text is parsed as a Uri, and an exception during parsing falls back to the empty image.
 */
fun parseImageSource(source: String?): ImageSource =
    if (source == null || source.isBlank()) {
        EmptyImage
    } else if (Patterns.WEB_URL.matcher(source).matches()) {
        UrlImage(source)
    } else {
        try {
            imageSourceOf(Uri.parse(source))
        } catch (e: Exception) {
            EmptyImage
        }
    }

/** The image at this address, as [parseImageSource] reads it. */
fun String?.toModel(): ImageSource = parseImageSource(this)

/**
 * Whitespace-only text counts as blank. For example, "  " gives null, and " 5 " is kept untouched
 * with its spaces.
 */
fun String.takeIfNotBlank(): String? = if (isBlank()) null else this

/**
 * Blank numbers give null. The country code is stored as given, null included.
 */
fun createPhoneNumber(number: String, countryCode: String?): PhoneNumber? =
    number.takeIfNotBlank()?.let { PhoneNumber(it, countryCode) }
