/*
 * Sealed Parcelable result with two parcelized singleton cases, Allowed and Denied.
 */
package app.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ResultState : Parcelable {
    @Parcelize
    object Allowed : ResultState()

    @Parcelize
    object Denied : ResultState()
}
