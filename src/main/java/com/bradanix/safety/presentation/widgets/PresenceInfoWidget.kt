/*
 * Renders a dashboard of four status tiles (battery, cellular, phone and user activity) from one
 * PresenceInfo. bindPresenceInfo computes a shared offline flag once and applies it to every tile.
 * It then fills each child widget's public binding with an icon, a tint and a title text. Finally
 * it marks the whole panel active and delegates the activity tile to its own updateActivity. Null
 * info, or a null sub-state, falls back to the unavailable text and to whatever icons BitmapUtils
 * chooses for null.
 */
package com.bradanix.safety.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.guardians.presentation.model.PresenceInfo2 as PresenceInfo
import app.maybe.toMaybe as toResult
import network.status.SignalStrength
import app.phone.model.CallStatus
import app.phone.model.RingerStatus
import app.guardians.mapping.getLayoutInflater
import app.guardians.map2.BitmapUtils
import app.databinding.widgets.StatusWidgetsBinding
import arrow.core.flatMap
import core.result.toEither
import com.bradanix.safety.R
import kotlin.math.roundToInt

class PresenceInfoWidget(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs, 0)
{
    companion object
    {
        const val INITIAL_STATE = 0
    }

    private var    presenceInfo        : PresenceInfo? = null
    private val binding : StatusWidgetsBinding =
            StatusWidgetsBinding.inflate(getLayoutInflater(), null, false)

    init
    {
        addView(binding.root)
    }

    /**
     * isOnline comes from the caller rather than from presenceInfo. It feeds both the panel's
     * active state and the activity tile's permission check.
     */
    fun bindPresenceInfo(presenceInfo : PresenceInfo?, isOnline : Boolean)
    {
        this.presenceInfo = presenceInfo

        // Offline is true only when the stale check succeeds and returns true; null info or a
        // failed check gives false. All four tiles use this one value.
        val isOffline = presenceInfo.toResult().flatMap { info -> info.isStale().toEither() }.fold({ false }, { it })

        // The title below is built from the level. For example, 87.6 becomes 88 and shows as 88%.
        // roundToInt sends halves upward, so 87.5 also shows as 88%.
        val batteryInfo = presenceInfo?.powerState?.batteryInfo

        val batteryInfoWidget = binding.batteryInfoWidget
        val batteryIconResId = BitmapUtils.getBatteryIconResId(batteryInfo)
        val batteryIconTint = BitmapUtils.getBatteryIconTint(batteryInfo)
        batteryInfoWidget.binding.setOffline(isOffline)
        batteryInfoWidget.binding.setDotResId(batteryIconResId)
        batteryInfoWidget.binding.setDotTint(batteryIconTint)
        // Rounded battery level in percent, or a placeholder when the level is unknown
        batteryInfoWidget.binding.setTitleText(batteryInfo?.level
                ?.let { level -> level.roundToInt().toString() }
                ?.let { percent -> "$percent%" }
                ?: batteryInfoWidget.context.resources.getString(R.string.unavailable))

        val cellStatus = presenceInfo?.networkInfo?.cellStatus

        val cellStatusWidget = binding.cellStatusWidget
        val cellIconResId = BitmapUtils.getCellIconResId(cellStatus)
        val cellIconTint = BitmapUtils.getCellIconTint(cellStatus)
        val cellContext = cellStatusWidget.context
        // Strength text is shown only for a non-null, active cell status. An inactive status, an
        // unknown strength and a null strength all show unavailable. The when covers every enum
        // value plus null, so no else branch is needed.
        val signalText : CharSequence =
                if (cellStatus != null && cellStatus.isActive)
                {
                    when (cellStatus.strength)
                    {
                        SignalStrength.UNKNOWN   -> cellContext.getText(R.string.unavailable)
                        SignalStrength.VERY_POOR -> cellContext.getText(R.string.very_poor)
                        SignalStrength.POOR      -> cellContext.getText(R.string.poor)
                        SignalStrength.MODERATE  -> cellContext.getText(R.string.moderate)
                        SignalStrength.GOOD      -> cellContext.getText(R.string.good)
                        SignalStrength.GREAT     -> cellContext.getText(R.string.great)
                        null                     -> cellContext.getText(R.string.unavailable)
                    }
                }
                else
                {
                    cellContext.getText(R.string.unavailable)
                }
        cellStatusWidget.binding.setOffline(isOffline)
        cellStatusWidget.binding.setDotResId(cellIconResId)
        cellStatusWidget.binding.setDotTint(cellIconTint)
        cellStatusWidget.binding.setTitleText(signalText)

        val phoneState = presenceInfo?.phoneState

        val phoneStateWidget = binding.phoneStateWidget
        val phoneIconResId = BitmapUtils.getPhoneIconResId(phoneState)
        val phoneIconTint = BitmapUtils.getPhoneIconTint(phoneState)
        // The phone title is unavailable when there is no phone state. A call counts only when its
        // status is IN_CALL. With no call and no recognised ringer mode, including a null ringer
        // status, the title is set to null.
        val phoneContext = phoneStateWidget.context
        // A running call takes precedence over the ringer mode
        val phoneText : CharSequence? =
                if (phoneState == null)
                {
                    phoneContext.getText(R.string.unavailable)
                }
                else if (CallStatus.CallState.IN_CALL == phoneState.callStatus?.status)
                {
                    phoneContext.getText(R.string.on_a_call)
                }
                else
                {
                    val ringerState = phoneState.ringerStatus
                    when
                    {
                        RingerStatus.RingerMode.SILENT == ringerState?.ringerMode  -> phoneContext.getText(R.string.silent)
                        RingerStatus.RingerMode.VIBRATE == ringerState?.ringerMode -> phoneContext.getText(R.string.vibrate)
                        RingerStatus.RingerMode.NORMAL == ringerState?.ringerMode  -> phoneContext.getText(R.string.sound_on)
                        else                                          -> null
                    }
                }
        phoneStateWidget.binding.setOffline(isOffline)
        phoneStateWidget.binding.setDotResId(phoneIconResId)
        phoneStateWidget.binding.setDotTint(phoneIconTint)
        phoneStateWidget.binding.setTitleText(phoneText)

        val userActivity = presenceInfo?.userActivity

        // The panel is active when the caller reports the user online, or when any activity is
        // present even while offline.
        binding.setActive(isOnline || userActivity != null)

        // The activity tile receives the location so it can show speed. It also gets both flags:
        // isOffline for its dot and isOnline for its permission gating.
        binding.userActivityWidget.updateActivity(userActivity, presenceInfo?.location, isOffline, isOnline)
    }
}
