/*
 * UserVerification verifies a user's phone number either through a third-party verification SDK or
 * through AuthService, choosing the path once from a remote-config flag. Every outcome is turned
 * into a VerificationState and sent on profileChannel. The SDK callbacks, the AuthService listener
 * and the SMS listener all feed that channel. requestVerification or requestFirebaseVerification
 * records the chosen path in authFlowState, and verifyOTP and unRegisterSmsListener read it, so
 * those two should be called only after a request. The SDK is built and initialised at most once,
 * under a mutex, the first time any SDK-backed call needs it.
 */
package app.auth.verify

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.obromex.android.sdk.ITrueCallback
import com.obromex.android.sdk.TrueError
import com.obromex.android.sdk.TrueException
import com.obromex.android.sdk.TrueProfile
import com.obromex.android.sdk.TruecallerSDK
import com.obromex.android.sdk.TruecallerSdkScope
import com.obromex.android.sdk.clients.ProfileCallback
import com.obromex.android.sdk.clients.VerificationCallback
import b.a.a.f0.a.properties.BooleanRemoteProperty
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import app.analytics.auth.AuthAnalytics
import app.analytics.auth.LoginMethod
import app.analytics.auth.VerificationMethod
import app.auth.R
import app.auth.verify2.SmsRetrieverCallback as SmsListener
import app.auth.verify2.SmsRetriever as SmsRetrieverSource
import app.auth.verify.model.VerifiedInfo
import app.auth.verify.model.VerificationType
import app.coroutines.safeOffer
import app.logging.plog
import app.guardians.mapping.logError
import core.result.fold
import app.guardians.presentation.model.PhoneNumber
import app.user.upload.model.Gender
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Log tag used by every plog call in this class.
 */
private const val TAG_CLASS = "UserVerification"

class UserVerification(
    private val context: Context,
    private val authAnalytics: AuthAnalytics,
    private val authFirebase: AuthService,
    private val remoteConfig: RemoteConfigSource,
    private val smsRetrieverSource: SmsRetrieverSource
) {

    /**
     * Always returns false; it is the function handed to BooleanRemoteProperty along with the flag
     * key.
     */
    private object FirebaseFlagDefault : Function0<Boolean> {
        override fun invoke(): Boolean = false
    }

    /**
     * Read from RemoteConfigSource through the delegate; authFlow reads it only once, on first
     * access.
     */
    private val isFirebaseAuthEnabled: Boolean by BooleanRemoteProperty(remoteConfig, "firebase_auth_enabled", FirebaseFlagDefault)

    @get:JvmName("lazyAuthFlow")
    private val authFlow: Option<AuthFlow> by lazy {
        // The flag is read once, on first access, so later remote-config changes do not switch
        // paths for this instance. The result is always Some: Firebase when the flag is true, the
        // SDK path otherwise.
        return@lazy if (isFirebaseAuthEnabled) {
            AuthFlow.FIREBASE_FLOW.toOption()
        } else {
            AuthFlow.NON_TC_FLOW.toOption()
        }
    }

    /**
     * Stays None until a request sets it; verifyOTP and unRegisterSmsListener branch on it.
     */
    private var authFlowState: Option<AuthFlow> = None

    private val sdkMutex = Mutex()

    /**
     * Set only after TruecallerSDK.init returns, so a failed initialisation leaves it false and
     * the next call tries again.
     */
    private val isSdkInitialised = AtomicBoolean(false)

    /**
     * Single stream of results for the UI, written through offerEvent and by
     * onSuccessProfileShared.
     */
    val profileChannel = Channel<VerificationState>(Channel.BUFFERED)

    /**
     * Passed to createProfile by completeVerification; it only logs, so profile creation never
     * produces a channel event.
     */
    val profileCallback: ProfileCallback = ProfileCallbackImpl()

    /**
     * Full name is the non-null parts of first and last name joined by a space, e.g. "Ana" and
     * null give "Ana", and both null give None. genderMapper is read when the lambda runs, after
     * construction, so its later declaration is fine. The result is always marked
     * NON_TC_USER_VERIFICATION; onSuccessProfileShared overrides that.
     */
    private val profileMapper: Function1<TrueProfile, VerifiedInfo> = { profile ->
        VerifiedInfo(
            name = listOfNotNull(profile.firstName, profile.lastName)
                .takeIf { it.isNotEmpty() }
                ?.joinToString(separator = " ")
                .toOption(),
            token = profile.accessToken.toOption(),
            payload = profile.payload.toOption(),
            signature = profile.signature.toOption(),
            gender = profile.gender.toOption().map(genderMapper),
            number = PhoneNumber(
                countryCode = profile.countryCode,
                number = profile.phoneNumber
            ).toOption(),
            avatarUrl = profile.avatarUrl.toOption(),
            verificationType = VerificationType.NON_TC_USER_VERIFICATION.toOption()
        )
    }

    private val genderMapper: Function1<String, Gender> = GenderMapper

    private object GenderMapper : Function1<String, Gender> {
        override fun invoke(p1: String): Gender {
            // Matching ignores case, so "F" maps to Gender(1, R.string.female); any unlisted
            // value, such as "x", maps to Gender(-1, -1).
            return when (p1.toLowerCase()) {
                "m" -> Gender(0, R.string.male)
                "f" -> Gender(1, R.string.female)
                "o", "other" -> Gender(2, R.string.other)
                else -> Gender(-1, -1)
            }
        }
    }

    private class ProfileCallbackImpl : ProfileCallback {

        override fun onFailureProfileCreated(error: TrueException) {
            plog(TAG_CLASS) { "Error creating profile: ${error.exceptionMessage}" }
        }

        override fun onSuccessProfileCreated() {
            plog(TAG_CLASS) { "Profile created successfully" }
        }
    }

    val trueCallback: ITrueCallback = object : ITrueCallback {

        override fun onFailureProfileShared(error: TrueError) {
            plog(TAG_CLASS) { "onVerificationError error: $error" }
            // Error type 2 returns before analytics and the channel; only other types are
            // reported.
            if (error.errorType == 2) {
                plog(TAG_CLASS) { "User presses back, no need to handle the error." }
                return
            }
            // Passes a null phone number because no profile came back.
            trackTruecallerPresence(LoginMethod.Truecaller, null)
            authAnalytics.logLoginFailed(
                loginMethod = LoginMethod.Truecaller,
                verificationMethod = VerificationMethod.Truecaller,
                errorType = error.errorType,
                errorMessage = ""
            )
            offerEvent(VerificationState.Error(error))
        }

        override fun onSuccessProfileShared(profile: TrueProfile) {
            plog(TAG_CLASS) { "onVerificationSuccess profile: $profile" }
            trackTruecallerPresence(LoginMethod.Truecaller, profile.phoneNumber)
            // Same mapping as the other success paths, but re-tagged as TC_USER_VERIFICATION
            // through copy.
            profileChannel.safeOffer(
                VerificationState.Success(
                    profileMapper(profile).copy(
                        verificationType = VerificationType.TC_USER_VERIFICATION.toOption()
                    )
                )
            )
        }

        override fun onVerificationRequired(error: TrueError?) {
            plog(TAG_CLASS) { "On Verification required" }
            // Reported as Idle, so the UI can fall back to its own number-entry flow.
            offerEvent(VerificationState.Idle)
        }
    }

    private val verificationCallback: VerificationCallback = object : VerificationCallback {

        // Each request code produces at most one event, and codes outside 1 to 7 are ignored.
        override fun onRequestSuccess(requestCode: Int, extras: b.a.b.a.c.i?) {
            // Request codes as reported by the Truecaller SDK
            when (requestCode) {
                1 -> {
                    plog(TAG_CLASS) { "OTP initiated $extras" }
                    offerEvent(VerificationState.Timeout)
                }
                2 -> {
                    plog(TAG_CLASS) { "OTP received $extras" }
                    // Keeps the value under "otp" only if it is a String; a missing or non-String
                    // value gives OTPReceived(None).
                    val otp = (extras?.let { it.a["otp"] } as? String).toOption()
                    offerEvent(VerificationState.OTPReceived(otp))
                }
                3 -> {
                    plog(TAG_CLASS) { "Missed call initiated $extras" }
                    offerEvent(VerificationState.MissedCallInitiated((extras?.let { it.a["ttl"] } as? String).toOption()))
                }
                4 -> {
                    plog(TAG_CLASS) { "Missed call received $extras" }
                    offerEvent(VerificationState.Cancelled)
                }
                5 -> {
                    plog(TAG_CLASS) { "Non TC User verification complete $extras" }
                    // If extras has no String accessToken, no event is sent at all.
                    extractUniqueId(extras).map {
                        offerEvent(
                            VerificationState.SuccessWithoutProfile(
                                token = it
                            )
                        )
                    }
                }
                6 -> {
                    val profile = extras?.let { it.a["profile"] as? TrueProfile }
                    plog(TAG_CLASS) { "Profile verified before $profile" }
                    // A missing profile, or one that is not a TrueProfile, sends no event.
                    if (profile != null) {
                        offerEvent(
                            VerificationState.SuccessAlreadyVerified(
                                profileMapper(profile)
                            )
                        )
                    }
                }
                7 -> {
                    plog(TAG_CLASS) { "Profile verified before without name ${extractUniqueId(extras)}" }
                    extractUniqueId(extras).map {
                        offerEvent(
                            VerificationState.SuccessAlreadyVerifiedWithoutProfile(
                                token = it
                            )
                        )
                    }
                }
            }
        }

        override fun onRequestFailure(requestCode: Int, error: TrueException) {
            plog(TAG_CLASS) { "Non TC user verification failed error ${error.exceptionMessage}" }
            val exceptionMessage: String = error.exceptionMessage
            // Only this exact message text becomes MissedCallTimeoutError; every other failure,
            // including one with different wording, becomes VerificationError.
            val event = when (exceptionMessage) {
                "missed call timed out, please try again" ->
                    VerificationState.MissedCallTimeoutError(error.exceptionType, exceptionMessage)
                else -> VerificationState.VerificationError(error.exceptionType, exceptionMessage)
            }
            offerEvent(event)
        }
    }

    private val authListener = object : AuthListener {
        override fun onCodeSent() {
            plog(TAG_CLASS) { "Firebase OTP initiated" }
            // Code sent is reported as Dismissed; the code itself arrives later through
            // smsListener or verifyOTP.
            offerEvent(VerificationState.Dismissed)
        }

        override fun onSignInSuccess(token: String) {
            plog(TAG_CLASS) { "Firebase User verification complete" }
            offerEvent(VerificationState.FirebaseAuthSuccess(token))
        }

        override fun onError(message: String?) {
            plog(TAG_CLASS) { "FirebaseAuth Error Occurred" }
            // The listener's message is ignored, and a fixed text is always sent.
            offerEvent(VerificationState.FirebaseAuthFailed("Authentication failed.".toOption()))
        }

    }

    private val smsListener = object : SmsListener {
        override fun onDismissed() {
            plog(TAG_CLASS) { "Sms Retriever: Sms timeout" }
            // A retriever timeout is reported as Started.
            offerEvent(VerificationState.Started)
        }

        override fun onCodeExtracted(sms: String) {
            plog(TAG_CLASS) { "Sms Retriever: Sms received" }
            // The whole extracted string is passed on as the OTP, unchanged.
            offerEvent(VerificationState.OTPReceived(sms.toOption()))
        }
    }

    /**
     * getPackageInfo throws when the package is absent; any exception, including that one, yields
     * false.
     */
    private fun isTruecallerInstalled(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo("com.obromex", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }

    fun getAuthFlow(): Option<AuthFlow> = authFlow

    /**
     * The flag value passed to sdkOptions depends on the chosen path; it is fixed at the first
     * initialisation, because initialisation runs only once.
     */
    private fun getTCSdkOption(): Int {
        return when (getAuthFlow().orNull()) {
            AuthFlow.FIREBASE_FLOW -> 16
            else -> 32
        }
    }

    /**
     * The check and the init both run inside the mutex, so concurrent callers cannot initialise
     * twice. A failure anywhere, including in getInstance, is logged and turned into None instead
     * of being thrown.
     */
    private suspend fun instance(context: Context): Option<TruecallerSDK> =
        try {
            sdkMutex.withLock {
                if (!isSdkInitialised.get()) {
                    plog(TAG_CLASS) { "Initialising TC SDK with Option ${getTCSdkOption()}" }
                    val sdkOption = getTCSdkOption()
                    val trueSdk = TruecallerSdkScope.Builder(context, trueCallback)
                        .consentMode(128)
                        .consentTitleOption(3)
                        .footerType(64)
                        .sdkOptions(sdkOption)
                        .buttonColor(context.getColor(R.color.colorPrimary))
                        .buttonTextColor(context.getColor(R.color.white))
                        .build()
                    TruecallerSDK.init(trueSdk)
                    isSdkInitialised.set(true)
                }
            }
            Some(TruecallerSDK.getInstance())
        } catch (e: Throwable) {
            logError("Error initialising the verification SDK", e)
            None
        }

    suspend fun requestVerification(countryCode: String, number: String, activity: FragmentActivity) {
        plog(TAG_CLASS) { "requestVerification for $countryCode $number" }
        when (getAuthFlow().orNull()) {
            AuthFlow.FIREBASE_FLOW -> requestFirebaseVerification(number, activity)
            AuthFlow.NON_TC_FLOW -> {
                // The same id goes to analytics and to the SDK request, linking the two records.
                val uniqueRequestId = Either.catch { UUID.randomUUID().toString() }.getOrElse { "" }
                // Set before the SDK call, so verifyOTP takes the SDK branch even if the request
                // is later skipped.
                authFlowState = AuthFlow.NON_TC_FLOW.toOption()
                trackTruecallerPresence(
                    LoginMethod.MobileNumber,
                    number,
                    uniqueRequestId
                )
                // With no usable SDK, the request is silently skipped and no event reaches the
                // channel.
                usableInstance().map { sdk ->
                    plog(TAG_CLASS) { "Unique ID : $uniqueRequestId" }
                    sdk.requestVerification(
                        uniqueRequestId, countryCode, number, verificationCallback, activity
                    )
                }
            }
            null -> return
        }
    }

    /**
     * The SDK disclaimer is dismissed only if the SDK is usable. The SMS retriever is registered
     * before startLogin, so the listener is in place when the login starts. Results arrive through
     * authListener and smsListener.
     */
    suspend fun requestFirebaseVerification(number: String, activity: FragmentActivity) {
        usableInstance().map { sdk ->
            sdk.dismissDisclaimerMaybe(activity)
        }
        authFlowState = AuthFlow.FIREBASE_FLOW.toOption()
        trackTruecallerPresence(LoginMethod.Firebase, number, "")
        registerSmsRetriever()
        (authFirebase.startLogin(number, activity, authListener))
    }

    suspend fun completeVerification(
        firstName: String,
        lastName: String,
        requestCode: String
    ): Option<Unit> {
        // Returns None, and creates nothing, when the SDK is unavailable or unusable.
        return usableInstance().map { trueSDK ->
            val truerProfile = TrueProfile.Builder(firstName, lastName).build()
            trueSDK.createProfile(requestCode, truerProfile, profileCallback)
        }
    }

    suspend fun registerSmsRetriever() {
        // A registration failure is only logged; callers get no signal of it.
        smsRetrieverSource.registerListener(smsListener).fold(
            { plog(TAG_CLASS) { "Error while registering for sms retriever" } },
            { }
        )
    }

    suspend fun unRegisterSmsListener() {
        // Only the Firebase path registers the listener, so clearing is skipped for every other
        // state, including None.
        if (authFlowState.orNull() != AuthFlow.FIREBASE_FLOW) {
            plog(TAG_CLASS) { "unRegisterSmsListener Auth provider is not Firebase" }
            return
        }
        smsRetrieverSource.clearListener().fold(
            { plog(TAG_CLASS) { "Error on unregistering sms retriever listerner" } },
            { }
        )
    }

    /**
     * Wraps instance() and drops an SDK that reports itself unusable, so each SDK call in this
     * class becomes a no-op in that case.
     */
    suspend fun usableInstance(): Option<TruecallerSDK> = instance(context).flatMap { trueSDK ->
        return@flatMap if (trueSDK.isUsable) {
            Some(trueSDK)
        } else {
            None
        }
    }

    suspend fun verifyMissedCall(): Option<Unit> =
        usableInstance().map { it.verifyMissedCall(verificationCallback) }

    suspend fun verifyOTP(otp: String) {
        // On the Firebase path the code goes to authFirebase.saveToken; otherwise the SDK verifies
        // it and reports back through verificationCallback.
        if (authFlowState.orNull() == AuthFlow.FIREBASE_FLOW) {
            authFirebase.saveToken(otp)
            return
        }
        usableInstance().map { it.verifyOtp(otp, verificationCallback) }
    }

    /**
     * Installation is checked on every call, so the analytics value reflects the device at that
     * moment.
     */
    fun trackTruecallerPresence(method: LoginMethod, phoneNumber: String? = "", tuid: String? = "") {
        authAnalytics.trackTruecallerPresence(method, isTruecallerInstalled(context), phoneNumber, tuid)
    }

    /**
     * The access token the SDK hands out with a completed verification (request codes 5 and 7).
     */
    private fun extractUniqueId(extras: b.a.b.a.c.i?): Option<String> = (extras?.a?.get("accessToken") as? String).toOption()

    /**
     * Central path from every callback to profileChannel.
     */
    private fun offerEvent(event: VerificationState) = profileChannel.safeOffer(event)
}
