package auth.presentation

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.auth.verify.model.VerifiedInfo
import app.coroutines.CoroutineContexts
import com.bradanix.auth.R
import com.bradanix.auth.presentation.entities.LoginFailedException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import presentation.core.viewmodel.BaseViewModel
import app.guardians.mapping.logError
import app.guardians.mapping.logLocation
import app.analytics.AnalyticsTarget as Analytics
import app.analytics.auth.AuthAnalytics
import app.analytics.auth.VerificationMethod
import app.auth.verify.UserVerification
import app.auth.verify.model.VerificationType
import app.auth.verify2.GetVerifiedInfo as ClearVerifiedInfo
import app.countries.domain.GetCountryByCodeUseCase as GetCountryByCode
import app.countries.domain.GetDefaultCountryUseCase as GetDefaultCountry
import app.countries.domain.LoadCountriesUseCase as LoadCountries
import app.countries.domain.SearchCountriesUseCase as SearchCountries
import app.country.Country
import app.coroutines.synchronizedJob
import app.error.handler.ErrorHandler
import app.feedback.FeedbackSender as FeedbackManager
import app.geofence.domain.GetSavedPlaces
import app.geofence.domain.PlacesMaintenance as PlacesManager
import app.guardians.presentation.model.PhoneNumber
import app.notification.policy.GetAndSendToken
import arrow.core.Either
import arrow.core.Either as AsyncResult
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import auth.domain.AuthState
import auth.domain.CommandSender as SendMetadata
import auth.domain.AuthenticateUserParams
import auth.domain.UserState
import auth.session.model.UserSession
import galratra.PhoneParser
import usecase.error.ErrorType as DomainError
import usecase.error.UseCaseError

/**
 * Drives phone sign-in from start to finish. It loads and filters countries, runs the code-entry
 * timer, takes the result of phone verification, authenticates with the backend, and then moves
 * on. The screens read each step through the typed view states in statesHolder.
 */
class AuthViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    val statesHolder: StatesHolder,
    val loadCountries: LoadCountries,
    val searchCountries: SearchCountries,
    val getCountryByCode: GetCountryByCode,
    val getDefaultCountry: GetDefaultCountry,
    val authenticateUser: AuthState,
    val clearVerifiedInfo: ClearVerifiedInfo,
    val getAndSendToken: GetAndSendToken,
    val analytics: Analytics,
    val userVerification: UserVerification,
    val phoneParser: PhoneParser,
    val authAnalytics: AuthAnalytics,
    val sendDeviceMetadata: SendMetadata,
    val feedbackManager: FeedbackManager,
    val getSavedPlaces: GetSavedPlaces,
    val placesManager: PlacesManager,
) : BaseViewModel(coroutineContextProvider, errorHandler, null) {

    /**
     * Before loadCountries runs, the block sets the countries state to loading and clears its
     * payload. A screen therefore shows an empty, loading list until the returned result is
     * applied.
     */
    val countries: SuspendedLazy<AsyncResult<UseCaseError, List<Country>>> =
        viewModelScope.suspendedLazy(ioContext) {
            statesHolder.updateState<CountriesViewState> { copy(isLoading = true, payload = null) }
            loadCountries(Unit)
        }
    val firstLoad = AtomicBoolean(true)
    override val stateHolder: StatesHolder get() = statesHolder
    /**
     * Held by every authenticateVerifiedUser job. Overlapping verification callbacks therefore
     * authenticate one after another, and each one reads the login state the previous one left.
     */
    private val authMutex = Mutex()
    /**
     * The verification method reported with login-completed analytics. While it is None, no
     * login-completed event is logged.
     */
    var pendingPlaceState: Option<VerificationMethod> = None
    /**
     * While this is None, analytics reports the login as not auto-detected.
     */
    var bannerVisible: Option<Boolean> = None

    var timer: CountDownTimer? = null
    /**
     * Set back to 0 whenever a verification result with a known type arrives.
     */
    var retryCount = 0
    var timerJob: Job? = null

    /**
     * The message a screen shows for a verification error; a blank one shows nothing.
     */
    fun mapErrorMessage(message: String): Option<String> =
        if (message.isBlank()) None else Some(message)

    /**
     * Keeps the digits entered so far; the submit button waits for all six.
     */
    fun onPinReceived(otp: String) {
        statesHolder.updateState<OtpViewState> { copy(enteredOtp = otp) }
    }

    /**
     * Counts the missed call's time to live (seconds, as the provider gives it) down on the
     * screen; without one there is nothing to count.
     */
    fun startTimer(ttl: Option<String>) {
        // A missing or non-numeric time to live, such as "abc", does nothing: no state change and
        // no timer. The result of map is discarded, so the timer is started only for its side
        // effect.
        ttl.flatMap { Option.fromNullable(it.toLongOrNull()) }.map { seconds ->
            statesHolder.updateState<TimerViewState> { copy(isStarted = true, timedOut = false) }
            // Converts seconds to milliseconds. For example, "45" starts a 45,000 ms countdown.
            StartTimer(this, seconds * 1000).start()
        }
    }

    /**
     * Checks the entered code with the verification provider.
     */
    fun onSubmitButtonClicked(otp: String) {
        // The loading state is set before the IO launch, so the screen shows progress while
        // onOtpReceived checks the code.
        statesHolder.updateState<VerificationViewState> { startLoading() }
        launchIo { onOtpReceived(Some(otp)) }
    }

    /**
     * Minutes and seconds of the remaining time: for example, 75,000 ms formats as "01:15".
     */
    fun formatSeconds(millis: Long): String {
        // The minutes field never wraps at 60. For example, 3,661,000 ms gives "61:01".
        return String.format(Locale.getDefault(), "%02d:%02d", millis / 60_000, millis / 1000 % 60)
    }

    /**
     * Skips the backend when the login state already holds a session that reports isAuthenticated.
     * Otherwise it sets loading, clears any old payload and error, and authenticates with
     * verifiedInfo. Both branches end in onAuthSuccess on success.
     */
    fun authenticateVerifiedUser(verifiedInfo: VerifiedInfo) {
        logLocation("AuthViewModel", "authenticateVerifiedUser $verifiedInfo")
        viewModelScope.synchronizedJob(lock = authMutex) {
            with(statesHolder.stateValue<LoginViewState>()) {
                // The state is read only after the lock is taken. A second call made right after a
                // successful one finds that session and goes straight to onAuthSuccess.
                if (payload is Some && payload.value.isAuthenticated()) {
                    onAuthSuccess(payload.value)
                } else {
                    // Authenticate against our service
                    statesHolder.stateValue<LoginViewState>()
                        .copy(
                            isLoading = true,
                            payload = None,
                            error = None
                        )
                        .also { statesHolder.updateState<LoginViewState> { it } }

                    // The number sent here is the one onUserVerificationSuccess put into
                    // verifiedInfo. For code, missed-call and Firebase results, that is the number
                    // the user typed.
                    authenticateUser(AuthenticateUserParams(verifiedInfo.number, verifiedInfo = verifiedInfo))
                        .also { handleAuthResult(it) }
                }
            }
        }
    }

    private suspend fun handleAuthResult(
        result: AsyncResult<DomainError, UserSession>,
    ) {
        when (result) {
            is Either.Right -> {
                val session = result.value
                // After a successful login, the SMS listener is no longer needed for verification.
                userVerification.unRegisterSmsListener()

                pendingPlaceState.map {
                    authAnalytics.logLoginCompleted(
                        method = it,
                        isAutoDetected = bannerVisible.getOrElse { false }
                    )
                }
                // set analytics user; the id is decoded first when present
                val userId = when (val encodedId = session.encodedUserId) {
                    is Either.Right -> decodeUserId(encodedId.value)
                    is Either.Left -> encodedId
                }
                // If the id could not be decoded (a Left), orNull passes null, so the analytics
                // user is cleared.
                analytics.setUserId(userId.orNull())

                // Authentication succeeded
                onAuthSuccess(session)
            }
            is Either.Left -> {
                val error = result.value
                logLocation("AuthViewModel", "Error authenticating user: $error")
                // Some(null) marks the login as failed but gives no message. This differs from
                // None, which means there is no error.
                statesHolder.stateValue<LoginViewState>()
                    .copy(
                        isLoading = false,
                        payload = None,
                        error = Some(null)
                    )
                    .also { statesHolder.updateState<LoginViewState> { it } }
                // Only a UseCaseError provides a cause. Any other error type is logged with a null
                // cause.
                logError(
                    "Error authenticating user",
                    LoginFailedException(cause = (error as? UseCaseError)?.cause)
                )
                handleError(error)
            }
        }
    }

    /**
     * The result is only logged. Neither outcome changes any view state.
     */
    suspend fun fetchSavedPlaces() {
        getSavedPlaces(Unit)
            .also {
                when (it) {
                    is Either.Right -> logLocation("AuthViewModel", "Saved places fetched")
                    is Either.Left -> logLocation("AuthViewModel", "Error fetching saved places")
                }
            }
    }

    fun filterCountries(query: String) = launchIo {
        searchCountries(query).also {
            // A failed search is only logged, so the list on screen stays as it was.
            when (it) {
                is Either.Right -> statesHolder.updateState<CountriesViewState> {
                    // payload?.copy yields null when nothing has loaded yet. In that case
                    // withPayload receives null instead of the filtered list.
                    withPayload(payload?.copy(
                        countries = Either.Right(it.value)
                    ))
                }
                is Either.Left -> logLocation("AuthViewModel", "Error filtering countries ${it.value}")
            }
        }
    }

    /**
     * The order matters: the stored places are cleared first, so the fetch that follows reads them
     * fresh.
     */
    suspend fun migrateSavedPlacesAlert() {
        placesManager.clearPlaces()
        fetchSavedPlaces()
    }

    suspend fun onAuthSuccess(session: UserSession) {
        // Device metadata is sent in its own IO job, so sign-in does not wait for it or fail
        // because of it.
        launchIo { sendDeviceMetadata(Unit) }

        statesHolder.stateValue<LoginViewState>()
            .copy(
                isLoading = false,
                payload = Some(session),
                error = None
            )
            .also { statesHolder.updateState<LoginViewState> { it } }
        // Sets the analytics user again, this time from session.userId without decoding. A None
        // value clears it.
        analytics.setUserId(session.userId.orNull())

        // send the device token
        getAndSendToken(Unit)
        logLocation("AuthViewModel", "Session State: ${session.state}")
        // Only APP_READY users reset saved places and go to sign-up complete. Every other state
        // goes to profile creation.
        when(session.state) {
            UserState.APP_READY -> {
                migrateSavedPlacesAlert()
                navigate(R.id.action_sign_up_complete)
            }
            else -> {
                navigate(R.id.action_auth_screen_to_auth_create_profile)
            }
        }
    }

    /**
     * Puts the message into the verification state and stops the login spinner. A blank message
     * can still be filtered out later through mapErrorMessage.
     */
    fun onUserVerificationFailed(message: String) {
        logLocation("AuthViewModel", "User verification failed $message")
        statesHolder.updateState<VerificationViewState> {
            copy(isLoading = false, payload = None, error = Some(message))
        }
        // Only isLoading changes here. The login payload and error keep their current values.
        statesHolder.updateState<LoginViewState> {
            copy(isLoading = false)
        }
    }

    fun onUserVerificationSuccess(verified: VerifiedInfo) {
        logLocation("AuthViewModel", "onUserVerificationSuccess $verified")
        // Code, missed-call and Firebase results use the number the user typed. Truecaller keeps
        // the number it supplied.
        val response = when (verified.verificationType) {
            is Some -> when (verified.verificationType.value) {
                VerificationType.NON_TC_USER_VERIFICATION, VerificationType.FIREBASE_PHONE_AUTH_USER_VERIFICATION -> {
                    val userState = statesHolder.stateValue<PhoneNumberViewState>()
                    // The number and country code come from the phone number screen, not from the
                    // provider.
                    verified.copy(number = Some(PhoneNumber(userState.phoneNumber, userState.countryCode)))
                }
                VerificationType.TC_USER_VERIFICATION -> verified
            }
            is None -> verified
        }
        response.verificationType.map {
            // Only a Truecaller result sets the pending method. The other two types leave it as it
            // was.
            pendingPlaceState = when (it) {
                // The others keep whatever method was already pending.
                VerificationType.NON_TC_USER_VERIFICATION -> pendingPlaceState
                VerificationType.TC_USER_VERIFICATION -> Some(VerificationMethod.Truecaller)
                VerificationType.FIREBASE_PHONE_AUTH_USER_VERIFICATION -> pendingPlaceState
            }

            retryCount = 0

            // The verified info is published as the verification payload, with the error cleared,
            // for the screen to act on.
            statesHolder.updateState<VerificationViewState> {
                copy(isLoading = false, payload = Some(response), error = None)
            }
        }
    }

    fun onUserVerificationError(message: String, verificationType: VerificationType) {
        // The verification type is only logged. Every type is handled the same way as a failure.
        logLocation("AuthViewModel", "User verification error $verificationType")
        onUserVerificationFailed(message)
    }
}
