/*
 * Runs phone-number sign-in through Firebase and reports each outcome to an AuthListener.
 * startLogin stores the listener and asks Firebase to send a code. The callback object either
 * stores the verification id when a code is sent, or signs in at once when Firebase verifies the
 * number by itself. saveToken pairs the stored id with the code the user typed. Sign-in fetches
 * the user, then a freshly refreshed ID token, and passes that token to the listener.
 */
package app.auth.verify

import android.app.Activity
import app.coroutines.CoroutineContexts
import app.coroutines.synchronizedJob
import kotlinx.coroutines.tasks.await
import app.guardians.mapping.logLocation
import app.guardians.volunteers.ui.CoroutineUtils
import core.result.Result
import arrow.core.None
import arrow.core.Option
import arrow.core.nonFatalOrThrow
import arrow.core.toOption
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import usecase.error.UseCaseError

private const val TAG = "FirebaseAuth"
private const val SIGN_IN_TAG = "AuthFirebase"
private const val TIMEOUT = 60L

class AuthFirebaseImpl(
		private val firebaseAuth: FirebaseAuth,
		private val coroutineContextProvider: CoroutineContexts,
) : AuthService, CoroutineScope {

	override val coroutineContext: CoroutineContext = CoroutineUtils.createScope(coroutineContextProvider.uiContext).coroutineContext
	/**
	 * Each startLogin call replaces this, so callbacks and sign-in results go to the most recent
	 * listener.
	 */
	private var listener: AuthListener? = null
	/**
	 * Stays None until onCodeSent fires, so a saveToken call before then only reports an error.
	 */
	private var verificationState: Option<String> = None
	private val signInLock = Mutex()

	override suspend fun saveToken(verificationCode: String) {
		verificationState.fold(
				{
					listener?.onError()
				}, { id ->
			val credential = PhoneAuthProvider.getCredential(id, verificationCode)
			// This is the path for a manually typed code; automatic verification instead signs in
			// from onVerificationCompleted.
			initiateFirebaseSignIn(credential)
		}
		)
	}

	override fun startLogin(phoneNumber: String, activity: Activity, listener: AuthListener) {
		logLocation(TAG, "startFirebasePhoneAuth :: phoneNumber $phoneNumber")
		this.listener = listener
		// A number without the leading plus gets one added, for example "15550100" becomes
		// "+15550100".
		val formattedPhoneNumber = if (phoneNumber.startsWith("+")) phoneNumber else "+$phoneNumber"
		val options = PhoneAuthOptions.newBuilder(firebaseAuth)
				.setPhoneNumber(formattedPhoneNumber)
				.setTimeout(TIMEOUT, TimeUnit.SECONDS)
				.setActivity(activity)
				.setCallbacks(authCallback)
				.build()
		PhoneAuthProvider.verifyPhoneNumber(options)
	}

	override suspend fun logout(): Result<UseCaseError, Unit> =
			try {
				firebaseAuth.signOut()
				Result.Success(Unit)
			} catch (e: Throwable) {
				// nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones become a
				// Failure.
				Result.Failure(UseCaseError.UnknownError(e.nonFatalOrThrow()))
			}

	private val authCallback: PhoneAuthProvider.OnVerificationStateChangedCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

		override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
			logLocation(TAG, "onCodeSent")
			listener?.onCodeSent()
			// The id is kept so a later saveToken can build the credential from it.
			verificationState = id.toOption()
		}

		override fun onVerificationFailed(e: FirebaseException) {
			logLocation(TAG, "onVerificationFailed :: FirebaseAuth Error Occurred ${e.message}")
			listener?.onError()
		}

		override fun onVerificationCompleted(credential: PhoneAuthCredential) {
			logLocation(TAG, "onVerificationCompleted :: FirebaseAuth success $credential")
			// The automatic path runs sign-in inside synchronizedJob with signInLock.
			synchronizedJob(signInLock) {
				initiateFirebaseSignIn(credential)
			}
		}
	}


	private suspend fun initiateFirebaseSignIn(credential: PhoneAuthCredential) {
		val user = try {
			// A null user leaves idToken null, which ends in onError further down.
			firebaseAuth.signInWithCredential(credential).await().user
		} catch (e: Throwable) {
			logLocation(SIGN_IN_TAG, "Error Received from getUser $e")
			// Sign-in failures go through onSignInError, which may suppress them; token failures
			// below always notify.
			onSignInError(UseCaseError.UnknownError(e))
			return
		}
		val idToken = try {
			// Passing true forces a token refresh rather than reusing a cached one.
			user?.getIdToken(true)?.await()?.token
		} catch (e: Throwable) {
			logLocation(SIGN_IN_TAG, "Error Received from getIdToken $e")
			listener?.onError()
			return
		}
		idToken?.let {
			listener?.onSignInSuccess(it)
		} ?: kotlin.run {
			listener?.onError()
		}
	}

	// An expired SMS code is reported by the Firebase SDK itself, so it is only logged
	private fun onSignInError(signInError: UseCaseError) {
		// Only a message containing this exact text is suppressed; a null or different message
		// notifies the listener.
		if ((signInError.message?.contains("The SMS code has expired. Please re-send the verification code to try again") == true)) {
			logLocation(
					SIGN_IN_TAG,
					"No need to capture this error as it is caused by firebase sdk due to utilising the sms for authentication"
			)
		} else {
			listener?.onError()
		}
	}
}
