package app.profile.create

import arrow.core.Either
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import core.result.Result
import core.result.toResult
import kotlinx.coroutines.flow.update

/**
 * The create-profile screen's one view state, under the names its helpers use.
 */
typealias CreateProfileState = CreateProfileViewState
typealias ProfileState = CreateProfileViewState

/** The current state of class [T]. */
inline fun <reified T : ViewState> ViewStatesHolder.get(): T = stateFlowFor(T::class).value

inline fun <reified T : ViewState> ViewStatesHolder.getState(): T = get()

/** Replaces the state of class [T]. */
inline fun <reified T : ViewState> ViewStatesHolder.set(state: T) {
    stateFlowFor(T::class).value = state
}

inline fun <reified T : ViewState> ViewStatesHolder.updateState(state: T) = set(state)

/** Replaces the state of class [T] by [change] applied to it. */
inline fun <reified T : ViewState> ViewStatesHolder.update(noinline change: T.() -> T) =
    stateFlowFor(T::class).update(change)

/** The value of a success. */
fun <A> Result.Success<A>.get(): A = value

/**
 * Runs the next step [f] on a success; a failure passes through.
 */
suspend fun <A, B, E> Result<E, A>.coFlatMap(f: suspend (A) -> Either<E, B>): Result<E, B> =
    when (this) {
        is Result.Success -> f(value).toResult()
        is Result.Failure -> this
    }

suspend fun <A, B, E> Either<E, A>.coFlatMap(f: suspend (A) -> Either<E, B>): Result<E, B> =
    toResult().coFlatMap(f)

/**
 * The steps of the screen run as coroutines on the view model's contexts.
 */
fun CreateProfileViewModel.launchDefault(update: NameChangedUpdate) = launchDefault { update() }

fun CreateProfileViewModel.launchDefault(update: YearChangedUpdate) = launchDefault { update() }

fun CreateProfileViewModel.launchDefault(update: ImageSelectedUpdate) = launchDefault { update() }

fun CreateProfileViewModel.launchDefault(update: GenderSelectedCoroutine) = launchDefault { update() }

fun CreateProfileViewModel.launchIo(done: DoneClickCoroutine) = launchIo { done() }
