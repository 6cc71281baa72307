/*
 * Checks that a refresh observer, once subscribed by onEvent, turns two notified actions into
 * calls on a location scheduler and a safety stream repository, and only while the session reader
 * reports an authenticated user. Its collaborators are reflection proxies that log each call to
 * one shared list, which each test compares in order. Every coroutine context is
 * Dispatchers.Unconfined, so the reactions can start on the notifying thread and be logged before
 * pushes returns.
 */
package app.streams.listener

import app.coroutines.CoroutineContexts
import app.location.sharing.SafetyStreamRepository
import app.notification.policy.NotificationActionsManagerImpl
import app.notification.policy.kind.CategoryKind10
import app.notification.policy.kind.CategoryKind11
import app.safety.state.SafetyStateStore
import app.sync.scheduler.state.LocationScheduler
import arrow.core.Either
import arrow.core.None
import auth.session.api.SessionReader
import auth.session.model.AuthState
import auth.session.model.UserSession
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import safety.remoteconfig.DownloadService

/**
 * The push-action refresh (the app's StreamListener): a sync-location push schedules a one-time
 * location update, a restart push restarts the safety services with the configured delay; only
 * while the user is signed in.
 */
class RefreshLocationObserverTest {

    /**
     * Call log shared by every proxy. JUnit builds a fresh instance for each test, so each test
     * starts with an empty log.
     */
    private val calls = mutableListOf<String>()

    private val contexts = object : CoroutineContexts {
        override val ioContext = Dispatchers.Unconfined
        override val uiContext = Dispatchers.Unconfined
        override val computeContext = Dispatchers.Unconfined
    }

    /** Records each call by name and arguments; answers from [answers] by name. */
    private inline fun <reified T> recorder(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += (listOf(m.name) + args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }).joinToString(" ")
            // Suspend methods get a Continuation as their last argument, and it is left out of the
            // log. For example, updateStateWithDelay logs as its name, the state and 5000. Names
            // missing from answers get null.
            answers.toMap()[m.name]
        } as T

    private fun pushes(state: AuthState): List<String> {
        val actions = NotificationActionsManagerImpl(contexts)
        val session = object : SessionReader {
            override suspend fun execute(params: Unit) = Either.Right(UserSession(state))
        }
        RefreshLocationObserverImpl(
            contexts, actions, recorder<LocationScheduler>(), recorder<DownloadService>("getRefreshDelay" to 5000L),
            recorder<SafetyStreamRepository>("updateStateWithDelay" to Either.Right(true)), session, SafetyStateStore
        ).onEvent()
        // The expected list ties the first kind notified to the scheduling call and the second to
        // the delay lookup and the state update.
        actions.notifyAction(CategoryKind10, None)
        actions.notifyAction(CategoryKind11, None)
        return calls
    }

    @Test
    fun `sync and restart pushes refresh the location while signed in`() {
        // This reads the same SafetyStateStore object that the observer is given, so the expected
        // string matches the state it passes.
        val state = runBlocking { SafetyStateStore.getState() }
        assertEquals(
            listOf("scheduleOneTimeLocationUpdate", "getRefreshDelay", "updateStateWithDelay $state 5000"),
            pushes(AuthState.AUTHENTICATED)
        )
    }

    @Test
    fun `pushes are dropped while signed out`() {
        // Signed out, even getRefreshDelay is never asked.
        assertEquals(emptyList<String>(), pushes(AuthState.UN_AUTHENTICATED))
    }
}
