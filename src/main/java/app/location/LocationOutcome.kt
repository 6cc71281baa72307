/*
 * Sealed Parcelable root for location failures and the settings-satisfied outcome.
 */
package app.location

import android.os.Parcelable

sealed class LocationOutcome : Parcelable
