/*
 * Decides the first screen after launch: it reads the stored session, reports the user id to
 * analytics when authenticated, and maps the session's auth state to a navigation action. Existing
 * and new users are promoted to AUTHENTICATED only after the required permissions are granted.
 * Until then they are sent to the permission request screen. New users are then checked for
 * pending invitations and sent either to accept them or to invite contacts.
 */
package app.guardians.dispatch

import android.util.Log
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.attribution.AttributionStarter
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import app.coroutines.CoroutineContexts
import app.guardians.mapping.logLocation
import app.invitations.IsInvitationsPending
import auth.session.api.SessionReader
import auth.session.api.SessionStateWriter
import auth.session.model.AuthState
import com.bradanix.auth.R
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.toOption
import app.error.handler.ErrorHandler
import b.b.a.a.permissions.PermissionChecker
import presentation.core.viewmodel.BaseViewModel

class DispatchViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    private val getSession: SessionReader,
    private val permissionChecker: PermissionChecker,
    private val updateSessionState: SessionStateWriter,
    private val isInvitationsPending: IsInvitationsPending,
    private val analytics: AnalyticsTarget,
    attribution: AttributionStarter,
    private val remoteConfig: RemoteConfigSource,
) : BaseViewModel(coroutineContextProvider, errorHandler, null) {

    init {
        // Runs once per view model instance, before any call to onStartCoroutine.
        attribution.start()
    }

    /**
     * Loads the session, reports the user id and routes to the screen matching the session state.
     */
    suspend fun onStartCoroutine() {
        // If the session cannot be read, the error is logged and no navigation happens, so the
        // dispatch screen stays shown.
        val session = getSession(Unit).getOrElse {
            Log.e("DispatchViewModel", "Error loading session $it")
            return
        }

        logLocation("DispatchViewModel", "onStart session state: " + session.state)

        if (session.isAuthenticated()) {
            // An absent user id reaches analytics as null through getOrNull.
            session.userId
                .also { analytics.setUserId(it.getOrNull()) }
        }

        // The three states without a complete profile all share the onboarding graph.
        when (session.state) {
            AuthState.UN_AUTHENTICATED,
            AuthState.FIRST_RUN,
            AuthState.AUTHENTICATED_MISSING_INFO -> navigate(R.id.action_dispatch_screen_to_on_boarding_nav_graph)
            AuthState.AUTHENTICATED_EXISTING_USER -> onAuthenticatedExistingUser()
            AuthState.AUTHENTICATED_NEW_USER -> onAuthenticatedNewUser()
            AuthState.AUTHENTICATED -> dispatchToNextScreen()
        }
    }

    /**
     * Serves both as the route for AUTHENTICATED and as the fallback, so it re-checks permissions
     * itself.
     */
    fun dispatchToNextScreen() {
        if (permissionChecker.areRequiredPermissionsGranted())
            navigate(R.id.action_dispatch_screen_to_home_screen)
        else
            navigate(R.id.action_dispatch_screen_to_request_permissions_screen)
    }

    /**
    This is the flow for existing users
     */
    suspend fun onAuthenticatedExistingUser() {
        if (!permissionChecker.areRequiredPermissionsGranted()) {
            navigate(R.id.action_dispatch_screen_to_request_permissions_screen)
        } else {
            // The state is saved before routing, so a later launch takes the AUTHENTICATED branch;
            // permissions are already granted here, so this leads to home.
            updateSessionState(AuthState.AUTHENTICATED)
            dispatchToNextScreen()
        }
    }

    /**
    This is the flow for a new user
     */
    suspend fun onAuthenticatedNewUser() {
        if (!permissionChecker.areRequiredPermissionsGranted()) {
            navigate(R.id.action_dispatch_screen_to_request_permissions_screen)
        } else {
            updateSessionState(AuthState.AUTHENTICATED)

            // Right(true) goes to accepting invitations, Right(false) to inviting contacts, and
            // Left falls back to normal dispatch.
            when (val result = isInvitationsPending(Unit)) {
                is Either.Right -> if (result.value) {
                    navigate(R.id.action_accept_invitations)
                } else {
                    // A failed or missing config read yields false, which keeps the skip action.
                    val disableSkipInvite = remoteConfig.getBoolean("onboarding_remove_skip_action_from_invite_sent")
                        .getOrElse { false }

                    navigate(
                        R.id.action_invite_contacts,
                        bundleOf(
                            "remove_skip_invite" to disableSkipInvite,
                            "arg_source" to Screen.Onboarding
                        ).toOption()
                    )
                }
                is Either.Left -> {
                    Log.e("DispatchViewModel", "Error checking pending invitations ${result.value}")
                    // With the state already saved and permissions granted, this fallback ends on
                    // the home screen.
                    dispatchToNextScreen()
                }
            }
        }
    }
}
