/*
 * Loads guardians into SelectGuardianViewModel: it marks the view state as loading, checks that
 * the session is authenticated, then fetches guardians and passes them to onGuardianUpdated. Each
 * step runs on Either, so the first Left skips the remaining steps and errors are shown through
 * showError.
 */
package app.guardians.select

import auth.session.model.UserSession
import app.guardians.mapping.logLocation
import app.guardians.places.stateFlowFor
import app.guardians.select.state.SelectGuardianViewState
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.toOption
import com.obromex.guardians.app.widgets.R

private const val TAG = "SelectGuardianViewModel"

suspend fun SelectGuardianViewModel.loadGuardians() {
    // Reads the current state and writes back a copy, so only guardiansLoading changes.
    val newState = statesHolder.stateFlowFor<SelectGuardianViewState>().value.copy(
        guardiansLoading = true.toOption()
    )
    statesHolder.stateFlowFor<SelectGuardianViewState>().value = newState
    getSession.execute(Unit).map(
        UserSession::isAuthenticated
    ).mapLeft {
        logLocation(TAG, "Error while fetching the session")
        stringProvider.getString(R.string.please_login_to_guardians).toString()
    }.flatMap {
        // A session that loads but is not authenticated becomes the same login message as a failed
        // session fetch.
        if (it) {
            Either.Right(it)
        } else {
            Either.Left(
                stringProvider.getString(R.string.please_login_to_guardians)
                    .toString()
            )
        }
    }.mapLeft {
        showError(it)
    }.flatMap {
        logLocation(TAG, "fetching guardians")
        fetchGuardians.execute(Unit)
    }.map {
        logLocation(TAG, "on guardians received")
        onGuardianUpdated(it)
    }.fold(
        {
            logLocation(TAG, "error fetching guardians")
            showError(stringProvider.getString(R.string.generic_error).toString())
        },
        { /*NO OP*/ }
    )
}
