package core.result

/**
 * Outcome of a use case as the invitation screens read it: a [Success] with a value of type [A] or
 * an [Error] with a reason of type [E].
 */
sealed class UseCaseState<out E, out A> {
    data class Success<out A>(val value: A) : UseCaseState<Nothing, A>()

    data class Error<out E>(val reason: E) : UseCaseState<E, Nothing>()
}

/** The use case's [arrow.core.Either] as the screens read it: Right as [UseCaseState.Success], Left as [UseCaseState.Error]. */
fun <E, A> arrow.core.Either<E, A>.toUseCaseState(): UseCaseState<E, A> =
    fold({ UseCaseState.Error(it) }, { UseCaseState.Success(it) })
