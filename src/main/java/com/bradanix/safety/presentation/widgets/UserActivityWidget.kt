/*
 * Fills one presence-info tile with the user's current activity and, for fast activities, their
 * speed. updateActivity first decides which activity may be shown, applying a permission check
 * only for online users. It derives a km/h text from the location speed. Then it chooses between
 * two layouts: activity label as the title, or activity label as the subtitle with the speed as
 * the title. The dot icon and tint are chosen from the activity type, with None and null treated
 * alike.
 */
package com.bradanix.safety.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.locale.LocalizedStrings
import app.maybe.toMaybe as toResult
import app.location.activity2.UserActivity
import app.location.activity2.UserActivity.ActivityType
import app.location.UserLocation
import app.common.mapping.checkActivityRecognitionPermission
import app.guardians.mapping.getLayoutInflater
import app.guardians.map2.BitmapUtils
import app.databinding.widgets.PresenceInfoBinding
import arrow.core.Either
import arrow.core.None
import arrow.core.flatMap
import arrow.core.toOption
import com.bradanix.location.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

class UserActivityWidget(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs, 0), KoinComponent
{
    private val binding : PresenceInfoBinding =
            PresenceInfoBinding.inflate(getLayoutInflater(), null, false)

    // Koin resolves the string provider lazily on first use, which is only when a speed text is
    // formatted.
    private val stringProvider by inject<LocalizedStrings>()

    init
    {
        addView(binding.root)
    }

    fun updateActivity(userActivity : UserActivity?, location : UserLocation?, isOffline : Boolean, isOnline : Boolean)
    {
        // When online, the activity is dropped to null if the activity-recognition permission
        // check fails. When offline, the reported activity is used unchanged.
        val providedActivity =
                if (isOnline)
                {
                    context.checkActivityRecognitionPermission().fold({ null }, { userActivity })
                }
                else
                {
                    userActivity
                }

        // Speed is null when there is no location, no speed, a non-positive speed, or a speed at
        // or below 10000 meters per hour.
        val speed =
                if (location != null)
                {
                    location.speed.toOption().flatMap { speed ->
                        // Speed per hour in meters; only values above 10 km/h are shown
                        val metersPerHour = speed * 60f * 60f
                        if (speed <= 0)
                        {
                            None
                        }
                        else if (metersPerHour > 10000)
                        {
                            // For example, 5 m/s gives 18000 m/h and is formatted as 18. Likewise,
                            // 2 m/s gives 7200 m/h and yields no text.
                            stringProvider.getFormattedString(R.string.kilometers_per_hour, (metersPerHour / 1000f).roundToInt()).toOption()
                        }
                        else
                        {
                            None
                        }
                    }.orNull()
                }
                else
                {
                    null
                }

        // Speed survives only for vehicle, bicycle and running activities. Walking, still, None
        // and a null activity take the left branch even when speed text exists.
        val speedResult = speed.toResult().flatMap { speedText ->
            if (   providedActivity?.type == ActivityType.InVehicle
                || providedActivity?.type == ActivityType.OnBicycle
                || providedActivity?.type == ActivityType.Running)
            {
                Either.Right(speedText)
            }
            else
            {
                Either.Left(Unit)
            }
        }
        // Left branch: the subtitle is the generic activity string and the title is the activity
        // label. Right branch: the label moves to the subtitle and the speed becomes the title.
        speedResult.fold(
                {
                    binding.setSubtitleText(context.getString(com.bradanix.safety.R.string.activity))
                    binding.setTitleText(BitmapUtils.getActivityLabel(context, providedActivity))
                },
                { speedText ->
                    binding.setSubtitleText(BitmapUtils.getActivityLabel(context, providedActivity))
                    binding.setTitleText(speedText)
                })

        // A null activity, whether from no data or a failed permission check, gets the same
        // unavailable icon as ActivityType.None.
        val iconResId = when (providedActivity?.type) {
            ActivityType.None        -> com.bradanix.safety.R.drawable.ic_activity_unavailable
            ActivityType.InVehicle   -> com.bradanix.safety.R.drawable.ic_in_vehicle
            ActivityType.OnBicycle   -> com.bradanix.safety.R.drawable.ic_on_bicycle
            ActivityType.Walking     -> com.bradanix.safety.R.drawable.ic_walking
            ActivityType.Running     -> com.bradanix.safety.R.drawable.ic_running
            ActivityType.Still       -> com.bradanix.safety.R.drawable.ic_still
            null                     -> com.bradanix.safety.R.drawable.ic_activity_unavailable
        }

        // Only None and null stay grey; every recognised activity uses the primary color.
        val iconColorResId = when (providedActivity?.type) {
            ActivityType.None -> com.bradanix.safety.R.color.steel_gray_30
            null              -> com.bradanix.safety.R.color.steel_gray_30
            else              -> com.bradanix.safety.R.color.colorPrimary
        }

        binding.setOffline(isOffline)
        binding.setDotResId(iconResId)
        binding.setDotTint(iconColorResId)
    }
}
