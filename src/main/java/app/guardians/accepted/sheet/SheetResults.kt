package app.guardians.accepted.sheet

import app.guardians.mapping.GuardianUiModel
import app.locale.LocalizedStrings
import app.location.UserLocation
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import core.result.Result
import core.result.discardError
import core.result.toResult
import kotlinx.coroutines.flow.MutableStateFlow

/** The sheet's state flow of type [T]. */
internal inline fun <reified T : ViewState> ViewStatesHolder.stateFlowFor(): MutableStateFlow<T> =
    stateFlowFor(T::class)

/** Replaces the flow's value with [change] applied to it. */
internal inline fun <T> MutableStateFlow<T>.updateSync(change: T.() -> T) {
    value = value.change()
}

/** [f] applied to a success; any failure, of either step, becomes Failure(Unit). */
internal inline fun <A, B> Result<*, A>.andMapWhenSuccess(f: (A) -> Result<*, B>): Result<Unit, B> =
    when (this) {
        is Result.Success -> f(value).discardError()
        is Result.Failure -> Result.Failure(Unit)
    }

/** The guardian's last location, if it has one. */
internal fun GuardianUiModel.toUserLocation(): Result<Unit, UserLocation> = locationResult().toResult()

/** The string [res] formatted with [args]. */
internal operator fun LocalizedStrings.invoke(res: Int, vararg args: Any): CharSequence =
    getFormattedString(res, *args)
