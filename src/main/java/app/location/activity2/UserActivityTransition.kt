/*
 * Raw activity event before mapping: which activity, whether it was entered, exited or other, and
 * both timestamps.
 */
package app.location.activity2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserActivityTransition(
    val type: UserActivity.ActivityType,
    val transition: UserActivity.ActivityTransition,
    val elapsedRealtimeNanos: Long,
    val reportTime: Long
) : Parcelable
