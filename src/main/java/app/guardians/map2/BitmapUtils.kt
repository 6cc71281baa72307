package app.guardians.map2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import app.build.BuildInfo
import app.format.LastSeenFormatter
import app.guardians.mapping.BorderType
import app.guardians.mapping.GuardianUiModel
import app.phone.model.PhoneState
import app.guardians.presentation.model.PhoneNumber
import app.guardians.presentation.model.PresenceInfo2
import app.image.model.ImageSource
import app.location.activity2.UserActivity
import app.map.cluster.MapClusterItem
import app.map.marker.MarkerTag
import app.maybe.toEither
import app.maybe.unitMaybe
import app.power.model.BatteryInfo
import app.places.state.SelectedLocation
import app.time.relative.DateFormatter
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfoWithTime
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import galratra.PhoneParser
import network.status.NetworkStatus as SignalStatus

/**
 * The map, marker, presence and formatting helpers under the object name their callers use. Most
 * members hand over to the top-level functions of this package.
 */
object BitmapUtils {

    @JvmStatic
    fun getBatteryIconResId(status: BatteryInfo?): Int? = getBatteryIconRes(status)

    @JvmStatic
    fun getBatteryIconTint(status: BatteryInfo?): Int? = getSignalIconRes(status)

    @JvmStatic
    fun getCellIconResId(status: SignalStatus?): Int? = getCellIconRes(status)

    @JvmStatic
    fun getCellIconTint(status: SignalStatus?): Int? = getCellStatusColor(status)

    @JvmStatic
    fun getPhoneIconResId(phoneState: PhoneState?): Int? = getGuardianUiIconRes(phoneState)

    @JvmStatic
    fun getPhoneIconTint(phoneState: PhoneState?): Int? = getGuardianUiColorRes(phoneState)

    @JvmStatic
    fun getActivityLabel(context: Context, activity: UserActivity?): CharSequence = getActivityTypeText(context, activity)

    @JvmStatic
    @ColorRes
    fun toBorderColor(borderType: BorderType): Int = getBorderColorRes(borderType)

    /**
     * The marker bitmap with its overlay, border and, when [showIcon], the arrow below it.
     */
    @JvmStatic
    fun createMarkerIcon(
        bitmap: Bitmap,
        context: Context,
        @DimenRes borderSize: Int,
        @ColorRes borderColor: Int,
        isOverlayVisible: Boolean,
        showIcon: Boolean
    ): BitmapDescriptor = clusterItemBitmapDescriptor(bitmap, context, borderSize, borderColor, isOverlayVisible, showIcon)

    @JvmStatic
    fun hideMarker(marker: Marker) {
        marker.isVisible = false
    }

    /**
     * Runs [f] on the clusters and reclusters when it reports a change.
     */
    @JvmStatic
    fun runOnClusters(clusters: ClusterManager<MapClusterItem>, f: (ClusterManager<MapClusterItem>) -> Boolean) =
        clusters.clusterAfter(f)

    /**
     * The last-seen text for [lastSeenTime]. The formatter measures the time against the clock, so
     * [currentTimeMillis] is only a caller's note of the moment and is not read.
     */
    @JvmStatic
    fun formatLastSeen(
        context: Context,
        formatter: DateFormatter,
        lastSeenTime: Long,
        @Suppress("UNUSED_PARAMETER") currentTimeMillis: Option<Long> = None
    ): Either<Unit, LastSeenFormatter> = getLastSeenFormatter(context, formatter, lastSeenTime, unitMaybe())

    @JvmStatic
    fun createLocationAndPresenceInfoWithTimeMapper(): (LocationAndPresenceInfoWithTime) -> PresenceInfo2 =
        getPhoneStateMapper()

    /**
     * Maps a guardian to the marker tag its map marker carries. The parser is taken for the
     * callers that build their contact mapper beside it.
     */
    @JvmStatic
    fun createMarkerMapper(@Suppress("UNUSED_PARAMETER") phoneParser: PhoneParser): (GuardianUiModel) -> MarkerTag =
        ::guardianToMarkerTag

    /** The avatar image at [url]: a blank or missing one gives no image. */
    @JvmStatic
    fun toAvatar(url: String?): ImageSource = parseImageSource(url)

    @JvmStatic
    fun toImageSource(photo: String?): ImageSource = parseImageSource(photo)

    /** A blank number gives null. */
    @JvmStatic
    fun toPhoneNumber(number: String, countryCode: String?): PhoneNumber? = createPhoneNumber(number, countryCode)

    /**
     * The name shown for a person: the first and last names joined, or null when both are blank.
     */
    @JvmStatic
    fun toDisplayName(firstName: String?, lastName: String? = null): String? =
        listOfNotNull(firstName, lastName).joinToString(" ").trim().takeIfNotBlank()

    /**
     * The number in international form: [countryCode] (with or without its "+") before
     * [phoneNumber]. A blank number gives an empty string.
     */
    @JvmStatic
    fun formatPhoneNumber(phoneNumber: String, countryCode: String): String =
        if (phoneNumber.isBlank()) "" else "+${countryCode.removePrefix("+")}${phoneNumber.trim()}"

    /**
     * Right with the number when it is an international number ("+" and 7 to 15 digits), otherwise
     * Left(Unit).
     */
    @JvmStatic
    fun verifyPhoneNumber(phoneNumber: String): Either<Unit, String> =
        if (phoneNumber.matches(Regex("\\+[0-9]{7,15}"))) Either.Right(phoneNumber) else unitMaybe()

    /** An intent target: the app's package and the link it opens there. */
    data class SocialAppIntentHelper(val packageName: String, val data: String)

    @JvmStatic
    fun socialAppLink(packageName: String, data: String): SocialAppIntentHelper = SocialAppIntentHelper(packageName, data)

    @JvmStatic
    fun <A> asSuccess(value: A): Either<Nothing, A> = Either.Right(value)

    /** Runs [send]; a thrown error (a messenger whose target is gone) becomes Left. */
    @JvmStatic
    fun send(send: () -> Unit): Either<Throwable, Unit> = send.toEither()

    /** Runs [f], catching what it throws. */
    @JvmStatic
    fun <A> resultOf(f: () -> A): Result<A> = runCatching(f)

    /** Removes the verification disclaimer from [activity]'s screen (its close button). */
    @JvmStatic
    fun launch(activity: Activity) = disclaimerRemove(activity)

    /** Whether a place location has been picked yet. */
    @JvmStatic
    fun isLocationKnown(location: Option<SelectedLocation>): Boolean = location.isSome()

    /** Mock locations are blocked in release and internal-sharing builds, allowed in the others. */
    @JvmStatic
    fun shouldBlockMockLocation(buildInfo: BuildInfo): Boolean = buildInfo.isReleaseOrInternalBuild()
}
