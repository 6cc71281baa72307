/*
 * Shows a compact status row for a picture-in-picture view: an online flag, a short relative time
 * of the last location, a stale marker, and battery, cell and phone icons. Every value comes from
 * the single PresenceInfo passed to setPresenceInfo and is pushed straight into the binding, so a
 * call fully redraws the row. Null info and missing sub-states are handed through to the icon
 * helpers.
 */
package com.bradanix.safety.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.guardians.presentation.model.PresenceInfo2 as PresenceInfo
import app.maybe.toMaybe as toResult
import app.guardians.mapping.getLayoutInflater
import app.guardians.map2.BitmapUtils
import app.databinding.widgets.StatusIndicatorBinding
import app.time.relative.DateFormatter
import arrow.core.flatMap
import arrow.core.toOption
import core.result.toEither
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PIPPresenceInfoWidget(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs, 0), KoinComponent
{
    private var    presenceInfo               : PresenceInfo? = null
    // Koin resolves the formatter lazily on first use, which is the first setPresenceInfo call.
    private val    dateTimeDisplayFormatter by inject<DateFormatter>()
    private val    binding : StatusIndicatorBinding =
            StatusIndicatorBinding.inflate(getLayoutInflater(), null, false)

    init
    {
        addView(binding.root)
    }

    fun setPresenceInfo(presenceInfo : PresenceInfo?)
    {
        this.presenceInfo = presenceInfo
        binding.setOnline(presenceInfo?.isOnline)
        // The label is null when there is no info, no location time, or the formatter yields
        // nothing for that time.
        binding.setLabel(presenceInfo.toOption()
                .flatMap { info -> info.location?.time.toOption() }
                .flatMap { timeStamp -> dateTimeDisplayFormatter.formatShortRelative(timeStamp) }
                .orNull())
        // Offline is true only when the stale check succeeds and returns true; any failure along
        // the chain yields false.
        binding.setOffline(presenceInfo.toResult().flatMap { info -> info.isStale().toEither() }.fold({ false }, { it }))

        // BitmapUtils receives the possibly null battery info, so it picks the icon and tint for
        // the missing case too.
        with (presenceInfo?.powerState?.batteryInfo)
        {
            binding.setLeftIconResId(BitmapUtils.getBatteryIconResId(this))
            binding.setLeftIconTint(BitmapUtils.getBatteryIconTint(this))
        }

        with (presenceInfo?.networkInfo?.cellStatus)
        {
            binding.setCenterIconResId(BitmapUtils.getCellIconResId(this))
            binding.setCenterIconTint(BitmapUtils.getCellIconTint(this))
        }

        with (presenceInfo?.phoneState)
        {
            binding.setRightIconResId(BitmapUtils.getPhoneIconResId(this))
            binding.setRightIconTint(BitmapUtils.getPhoneIconTint(this))
        }
    }
}
