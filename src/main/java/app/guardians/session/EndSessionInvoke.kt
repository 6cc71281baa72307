/*
 * Tears down a session by running cleanup steps on EndSessionImpl one after another inside an
 * Either computation. ChannelFlow lends the caller's delimited scope, so each bind either yields a
 * step's value or ends the run with that step's error.
 */
package app.guardians.session

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect
import core.result.Result
import core.result.toEither
import usecase.error.ErrorType
import usecase.error.UseCaseError

internal class EndSessionInvoke(
    private val session: EndSessionImpl
) {
    // Runs each cleanup step in order; exceptions thrown by the three managers become UnknownError
    suspend operator fun invoke(input: DelimitedScope<Either<ErrorType, Unit>>) = with(ChannelFlow(input)) {
        // A Left from any step ends the run there, so none of the later steps run.
        session.deleteUser(Unit).bind()
        session.stopSafetyFeatures().bind()
        session.deleteLocation(Unit).bind()
        session.deleteAllInvitations(Unit).bind()
        session.deleteAllGuardians(Unit).bind()
        session.removeGeofences().bind()
        session.deleteSavedPlaces().bind()
        session.resetSession(Unit).bind()
        session.clearCredentials().bind()

        // Either.catch turns a thrown exception into a Left, and mapLeft wraps it so it can bind
        // in this scope.
        Either.catch { session.appShortcutManager.removeShortcuts() }.mapLeft {
            UseCaseError.UnknownError(it)
        }.bind()
        Either.catch { session.appWidgetsManager.refresh() }.mapLeft { UseCaseError.UnknownError(it) }.bind()
        Either.catch { session.volunteerManager.stop() }.mapLeft { UseCaseError.UnknownError(it) }.bind()

        // Reached only when no step bound a Left.
        Either.Right(Unit)
    }

    private class ChannelFlow<E, A>(
        private val channel: DelimitedScope<Either<E, A>>
    ) : EitherEffect<E, A> {
        /**
         * bind relies on this scope to abort the computation with a Left.
         */
        override fun control(): DelimitedScope<Either<E, A>> = channel

        /** The cleanup steps' own results bind as the Either each stands for. */
        suspend fun <B> Result<E, B>.bind(): B = toEither().bind()
    }
}
