/*
 * Coordinates access tokens with a bound service over Android Messenger messaging. The service
 * posts state codes to MessageHandler, which turns them into AuthState or VerificationState values
 * and pushes them into two MutableStateFlows through setRefreshTokenState and setFetchTokenState.
 * getToken, refreshToken and requestNewToken read those flows: while a fetch is reported as
 * Success they wait for it to leave that state, and while a refresh is Loading they await the
 * shared tokenResultState instead of starting another. Token strings are only ever read from
 * Credentials; the service states only decide when to read them and whether to fail.
 */
package auth.domain

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.Messenger
import app.auth.model.VerificationState
import app.binding.DisconnectCallback
import app.binding.ServiceBinderImpl
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.guardians.credentials.Credentials
import core.result.discardError
import core.result.toResult
import app.guardians.mapping.logLocation as logDebug
import app.network.auth.AuthState
import app.network.auth.TokenProvider
import core.result.Result
import app.guardians.mapping.logLocation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collect
import usecase.error.UseCaseError
import kotlin.coroutines.CoroutineContext

class RequestAuthenticatorImpl(
    context: Context,
    coroutineContextProvider: CoroutineContexts,
    credentials: Credentials,
) : TokenProvider, CoroutineScope {

    // MARK - Coroutine scope

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The coroutineContext getter above reads this field at call time. It is declared before the
     * init block, so it is already set when init starts its jobs.
     */
    private val scope = CoroutineScope(coroutineContextProvider.ioContext)

    // MARK - Messaging Handler

    class MessageHandler(
        private val onRefreshTokenStateChanged: (newState: AuthState) -> Unit,
        private val onFetchTokenStateChanged: (newState: VerificationState) -> Unit,
    ) : Handler() {

        // msg.what picks the flow and arg1 carries the code. For example, what=3, arg1=2 gives
        // AuthState.Expired. An arg1 outside 0..3 for what 3 or 4 is dropped silently. The two
        // tables differ: code 0 means Idle for refresh but Loading for fetch, and code 3 means
        // Unauthenticated for refresh but Idle for fetch.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Refresh token state update, the state code is in arg1
                3 -> when (msg.arg1) {
                    0 -> {
                        onRefreshTokenStateChanged(AuthState.Idle)
                    }

                    1 -> {
                        onRefreshTokenStateChanged(AuthState.Loading)
                    }

                    2 -> {
                        onRefreshTokenStateChanged(AuthState.Expired)
                    }

                    3 -> {
                        onRefreshTokenStateChanged(AuthState.Unauthenticated)
                    }
                }

                // Fetch token state update, the state code is in arg1
                4 -> when (msg.arg1) {
                    0 -> {
                        onFetchTokenStateChanged(VerificationState.Loading)
                    }

                    1 -> {
                        onFetchTokenStateChanged(VerificationState.Success)
                    }

                    2 -> {
                        onFetchTokenStateChanged(VerificationState.Failure)
                    }

                    3 -> {
                        onFetchTokenStateChanged(VerificationState.Idle)
                    }
                }

                else -> super.handleMessage(msg)
            }
        }
    }

    internal val contextProvider = coroutineContextProvider
    internal val context = context
    /**
     * refreshMutex guards only the reset of a finished refresh state in refreshToken. fetchMutex
     * wraps the whole of requestNewToken, so concurrent fetch requests run one at a time.
     */
    private val refreshMutex = Mutex()
    private val fetchMutex = Mutex()

    // MARK - States(Refresh State, Fetch State)

    internal val refreshState = MutableStateFlow<AuthState>(AuthState.Idle)
    /**
     * Starts at Loading, not Idle. Every public method treats only Success as "fetch in progress"
     * and waits for it to change, so the initial Loading never blocks anyone.
     */
    internal val fetchState = MutableStateFlow<VerificationState>(VerificationState.Loading)
    /**
     * Lazy, so the handler and messenger are created on first read. A Handler built with no
     * arguments binds to the looper of the thread that makes it.
     */
    internal val lazyMessenger: Messenger by lazy {
        Messenger(
            MessageHandler(
                onRefreshTokenStateChanged = RefreshTokenStateFunction(this),
                onFetchTokenStateChanged = FetchTokenStateFunction(this),
            )
        )
    }

    /**
     * Sets the refresh state the service reports, on the main thread.
     */
    internal fun setRefreshTokenState(state: AuthState) {
        // The write happens in a separate job on the UI context, so this returns before the flow
        // changes.
        startJob(contextProvider.uiContext) { SetRefreshTokenStateJob(this@RequestAuthenticatorImpl, state).run() }
    }

    /**
     * Sets the fetch state the service reports, on the main thread.
     */
    internal fun setFetchTokenState(state: VerificationState) {
        startJob(contextProvider.uiContext) { SetFetchTokenStateJob(this@RequestAuthenticatorImpl, state).run() }
    }

    // MARK - Credentials

    private val credentials = credentials
    /**
     * serviceMessenger stays null until the binder reports a connection, and is then replaced on
     * each connect.
     */
    internal val serviceConnection =
        ServiceBinderImpl(
            onConnected = { _, service ->
                serviceMessenger = Messenger(service)
            },
            onDisconnected = DisconnectCallback,
        )
    internal var serviceMessenger: Messenger? = null
    /**
     * A var, because the collector in init replaces it with a fresh deferred on every Idle or
     * Loading. Callers that awaited an earlier instance keep waiting on that one.
     */
    private var tokenResultState: CompletableDeferred<Result<UseCaseError, String>> =
        CompletableDeferred()

    private var job: Job? = null

    /**
     * Binding (and registering with the service) runs in its own job so construction does not wait
     * for the service. The collector below then maps every refresh state change onto
     * tokenResultState.
     */
    init {
        // Binding runs in its own job, so construction does not wait for the service.
        startJob {
            BindToRefreshTokenServiceLambda(this@RequestAuthenticatorImpl)()
        }
        job?.cancel()
        job = startJob {
            refreshState.collect { state ->
                when (state) {
                    AuthState.Idle -> tokenResultState = CompletableDeferred()
                    AuthState.Loading -> tokenResultState = CompletableDeferred()
                    // Expired marks a finished refresh, and the new token is read from
                    // credentials. startRefreshToken gives Expired the same meaning.
                    AuthState.Expired -> {
                        val result = getSuccessResult()
                        // If this deferred is already completed, complete returns false and the
                        // value does not change. A second Expired without an Idle or Loading in
                        // between leaves waiters with the first result.
                        tokenResultState.complete(result)
                    }
                    AuthState.Unauthenticated -> tokenResultState.complete(Result.Failure(UseCaseError.NotAuthorized))
                }
            }
        }
    }

    // MARK - Token functions

    override suspend fun getToken(): Result<Unit, String> {
        // A fetch reported as Success is still running here, so this waits until the state becomes
        // anything else. The result is only logged.
        if (fetchState.value == VerificationState.Success) {
            logLocation("RequestAuthenticator", "getToken -> fetch token in progress waiting for result")
            val result = fetchState.first { it != VerificationState.Success }
            logLocation("RequestAuthenticator", "getToken -> fetch token finished with result $result")
        }

        // While a refresh is Loading, this returns its result with the error replaced by Unit.
        // Otherwise it reads the stored access token directly.
        return if (refreshState.value == AuthState.Loading) {
            tokenResultState.await().discardError()
        } else {
            when (val result = credentials.getCredentials().toResult().discardError()) {
                is Result.Success -> result.value.accessToken.toResult()
                is Result.Failure -> result
            }
        }
    }

    override suspend fun refreshToken(
        refreshUrl: String
    ): Result<UseCaseError, String> {
        // A finished refresh (Unauthenticated or Expired) is reset to Idle. The collector then
        // makes a fresh deferred, and the check below starts a new refresh instead of treating the
        // old one as in flight.
        refreshMutex.withLock {
            val state = refreshState.value
            if (state == AuthState.Unauthenticated || state == AuthState.Expired) {
                withContext(contextProvider.ioContext) {
                    refreshState.value = AuthState.Idle
                }
            }
        }
        if (fetchState.value == VerificationState.Success) {
            fetchState.first { it != VerificationState.Success }
        }

        // A refresh already Loading is joined by awaiting its deferred rather than sending another
        // request to the service.
        return if (refreshState.value == AuthState.Loading) {
            logLocation("RequestAuthenticator", "refreshToken -> token refresh in progress waiting for result")
            logDebug("RequestAuthenticator", "Refresh in progress waiting for result\nurl: $refreshUrl")
            val result = tokenResultState.await()
            logDebug("RequestAuthenticator", "Refresh finished with state ${refreshState.value}\nurl: $refreshUrl")
            logLocation("RequestAuthenticator", "refreshToken -> token refresh finished with state ${refreshState.value}\nurl: $refreshUrl")
            result
        } else {
            startRefreshToken(refreshUrl)
        }
    }

    override suspend fun requestNewToken(): Result<UseCaseError, String> {
        return fetchMutex.withLock {
            // The caller holds fetchMutex while waiting, so a queued caller sees the state this
            // one waited for.
            if (fetchState.value == VerificationState.Success) {
                logLocation("RequestAuthenticator", "fetchRefreshToken -> fetch in progress waiting for result")
                val state = fetchState.first { it != VerificationState.Success }
                fetchRefreshTokenResultFromState(state)
            } else {
                startFetchRefreshToken()
            }
        }
    }

    /**
     * Only Failure leads to reading the stored token; any other settled state returns
     * UnknownError. For example, service code 3 (Idle) gives UnknownError. Code 2 gives the stored
     * token, or TokenMissing if there is none.
     */
    private suspend fun fetchRefreshTokenResultFromState(state: VerificationState): Result<UseCaseError, String> {
        if (state != VerificationState.Failure) {
            return Result.Failure(UseCaseError.UnknownError())
        }
        val token: Result<Unit, String> = when (val result = credentials.getCredentials().toResult().discardError()) {
            is Result.Success -> result.value.accessToken.toResult()
            is Result.Failure -> result
        }
        return when (token) {
            is Result.Success -> Result.Success(token.value)
            is Result.Failure -> Result.Failure(UseCaseError.TokenMissing("Refresh token is missing"))
        }
    }

    private suspend fun startFetchRefreshToken(): Result<UseCaseError, String> {
        logLocation("RequestAuthenticator", "fetchRefreshToken -> try fetch refresh token")
        // Suspends until the service connection has a binder, before any message is sent.
        serviceConnection.awaitBinder()

        // Setting Loading before the message job starts keeps the wait below from matching a
        // leftover Idle or Failure from an earlier fetch.
        withContext(contextProvider.uiContext) {
            fetchState.value = (VerificationState.Loading)
        }
        startJob(func = fetchTokenMsgCoroutine())

        // The service reports 2 (Failure: the fetch ended, read the stored token) or 3 (Idle).
        val result = fetchState.first(::isIdleOrFailed)
        return fetchRefreshTokenResultFromState(result)
    }

    private suspend fun startRefreshToken(refreshUrl: String): Result<UseCaseError, String> {
        logLocation("RequestAuthenticator", "refreshToken -> try refresh token\nurl: $refreshUrl")
        logDebug("RequestAuthenticator", "Start refresh token service\nurl: $refreshUrl")
        serviceConnection.awaitBinder()
        logDebug("RequestAuthenticator", "Refresh token service connected\nurl: $refreshUrl")
        withContext(contextProvider.uiContext) {
            // Loading is set before the message is sent, so other callers join this refresh and
            // the collector gives it a fresh deferred. It also means the wait below cannot match
            // an old Expired or Unauthenticated.
            refreshState.value = (AuthState.Loading)
        }
        startJob(func = refreshTokenMsgCoroutine())

        // Only Expired or Unauthenticated ends the wait; Idle or Loading updates from the service
        // keep it suspended.
        val state = refreshState.first { it is AuthState.Expired || it is AuthState.Unauthenticated }
        logDebug("RequestAuthenticator", "Refresh token result is $state\nurl: $refreshUrl")
        return if (state == AuthState.Expired) {
            getSuccessResult()
        } else {
            Result.Failure(UseCaseError.NotAuthorized)
        }
    }

    /**
     * The error type is narrowed to TokenMissing, so the init collector can pass this result
     * straight into tokenResultState.complete.
     */
    private suspend fun getSuccessResult(): Result<UseCaseError.TokenMissing, String> {
        val token: Result<Unit, String> = when (val result = credentials.getCredentials().toResult().discardError()) {
            is Result.Success -> result.value.accessToken.toResult()
            is Result.Failure -> result
        }
        return when (token) {
            is Result.Success -> Result.Success(token.value)
            is Result.Failure -> Result.Failure(UseCaseError.TokenMissing("Token is missing"))
        }
    }
}
