/*
 * Runs a bound service through which clients, over Messenger IPC, can start a token refresh or
 * fetch and receive state updates. Incoming messages reach MessageHandler: code 0 starts a
 * refresh, 1 starts a fetch, and 2 registers the sender's replyTo messenger. Refresh and fetch run
 * as coroutine jobs through synchronizedJob with the shared mutex, on the uiContext of the
 * resolved CoroutineContexts. Registered clients live in messengers, which lock guards;
 * forEachMessenger pushes state to them, and a client is dropped when its binder dies. While
 * refreshState or fetchState holds 1, the handler skips a new request of that kind.
 */
package com.bradanix.auth.domain

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import app.analytics.auth.AuthAnalytics
import app.coroutines.CoroutineContexts
import app.coroutines.synchronizedJob
import auth.domain.RefreshStateAction
import auth.domain.FetchStateAction
import auth.domain.RefreshTokenUseCase
import auth.domain.StateSender
import auth.domain.runFetchToken
import auth.domain.runRefreshToken
import app.guardians.mapping.logLocation
import app.guardians.mapping.logLocation as logDebug
import app.service.BaseService
import app.session.SessionRepositoryContract
import auth.session.api.SessionEvent
import kotlinx.coroutines.sync.Mutex
import org.koin.android.ext.android.getKoin
import java.util.concurrent.atomic.AtomicInteger

class RefreshTokenService : BaseService() {

    /**
     * Created on first use from onBind, so the Handler attaches to the looper of the thread that
     * first binds.
     */
    private val messenger by lazy { Messenger(MessageHandler(this)) }

    /**
     * Only touched while holding lock, because registration, binder-death removal and
     * forEachMessenger can run on different threads.
     */
    private val messengers = mutableListOf<Messenger>()

    private val tokenRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<CoroutineContexts>() }
    internal val stateRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RefreshTokenUseCase>() }
    internal val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StateSender>() }
    private val sessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SessionRepositoryContract>() }
    private val sessionNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AuthAnalytics>() }

    /**
     * Every synchronizedJob call here passes this mutex, so refresh and fetch jobs share it.
     */
    private val mutex = Mutex()

    /**
     * Starts at 0 (INITIAL_STATE), and the handler sets it to 1 when a refresh starts;
     * getRefreshState reads it, and newly registered clients are sent its value.
     */
    internal val refreshState = AtomicInteger(0)

    /**
     * The fetch branch reads this value, and while it is 1, a fetch request only logs.
     */
    internal val fetchState = AtomicInteger(0)

    private val lock = Any()

    // thread safe
    internal fun readFetchState() = fetchState.get()

    /**
     * Wraps the state in FetchStateAction, which forEachMessenger then applies to each registered
     * messenger.
     */
    internal fun broadcastState(state: Int) {
        forEachMessenger(FetchStateAction(this, state))
    }

    /**
     * Ends the session through sessionManager, logs the auth state change, then sends a
     * SESSION_EVENT broadcast carrying SessionEvent.HeartbeatEvent for receivers to react to.
     */
    internal suspend fun endSessionAndNotify() {
        sessionManager(Unit)
        sessionNotifier.logAuthStateChanged()
        Intent("com.obromex.guardians.user.session.actions.SESSION_EVENT").apply {
            putExtra(
                "com.obromex.guardians.user.session.extras.SESSION_EVENT",
                SessionEvent.HeartbeatEvent,
            )
            sendBroadcast(this)
        }
    }

    /**
     * The callback runs while lock is held, so no client is added or removed mid-iteration;
     * registration and death removal wait until every callback returns.
     */
    internal fun forEachMessenger(callback: (Messenger) -> Unit) {
        synchronized(lock) {
            messengers.forEach { messenger ->
                callback(messenger)
            }
        }
    }

    fun getRefreshState(): Int = refreshState.get()

    /**
     * Returns the binder of the service's messenger.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return messenger.binder
    }

    class MessageHandler(private val service: RefreshTokenService) : Handler() {

        override fun handleMessage(msg: Message) {
            // msg.what selects the action, and unknown codes fall through to the default Handler
            // behaviour.
            when (msg.what) {
                // refresh the token
                0 -> synchronized(service) {
                    // if the refresh is in progress, do not start another one
                    if (service.getRefreshState() == 1) {
                        logDebug(
                            "RefreshTokenService",
                            "Refresh token already in progress",
                        )
                        logLocation(
                            "RefreshTokenService",
                            "Refresh token already in progress",
                        )
                    } else {
                        // set the refresh state to running
                        service.refreshState.set(1)
                        // The state is read after set(1), so clients are told 1 before the job
                        // starts, not the old value.
                        service.forEachMessenger(RefreshStateAction(service, service.getRefreshState()))
                        // start the refresh job
                        service.synchronizedJob(service.mutex, service.tokenRepository.uiContext) {
                            service.runRefreshToken()
                        }
                    }
                }

                // fetch the token
                1 -> synchronized(service) {
                    // The check runs under synchronized(service), the same monitor as the refresh
                    // branch; fetchState is only read here, not changed.
                    if (service.fetchState.get() != 1) {
                        service.synchronizedJob(service.mutex, service.tokenRepository.uiContext) {
                            service.runFetchToken()
                        }
                    } else {
                        logLocation(
                            "RefreshTokenService",
                            "Fetch token already in progress",
                        )
                    }
                }

                // register a client messenger and send it the current refresh state
                2 -> {
                    val messenger = msg.replyTo
                    // linkToDeath runs before add, so a client whose binder is already dead throws
                    // inside runCatching and is never added; the death callback removes a client
                    // later under the same lock.
                    synchronized(service.lock) {
                        runCatching {
                            messenger.binder.linkToDeath(
                                { synchronized(service.lock) { service.messengers.remove(messenger) } },
                                0,
                            )
                            service.messengers.add(messenger)
                        }
                    }
                    // Reply code 3 carries the current refresh state in arg1, for example 1 while
                    // a refresh runs, so the client knows the state at once; a failed send is
                    // ignored.
                    val message =
                        Message.obtain(null, 3, service.getRefreshState(), 0, null)
                    runCatching { messenger.send(message) }
                }

                else -> super.handleMessage(msg)
            }
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
