package auth.domain

import app.auth.verify.model.VerificationType
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.right
import app.auth.model.FirebaseUserVerificationInfo as FirebaseVerificationInfo
import app.auth.model.NonTCUserVerificationInfo as NonTcVerificationInfo
import app.auth.model.TCUserVerificationInfo as TcVerificationInfo
import auth.session.model.AuthState
import auth.session.model.UserSession
import usecase.error.ErrorType
import usecase.error.UseCaseError

/**
 * Authenticates the user: formats the phone number, saves the verified info, authenticates with the API, stores the
 * credentials and the session, then fetches the user's profile if necessary. Stops at the first failing step.
 */
internal suspend fun AuthenticateUserImpl.authenticateUserCoroutine(params: AuthenticateUserParams): Either<ErrorType, UserSession> = either {
    // 1) Format the phone number for saving, get the formatted model object
    val phoneNumberResult = params.phoneNumber.toEither { UseCaseError.MissingDataError("Phone number is missing") }
    // A missing number fails here, before anything is saved or sent to the API.
    val formattedPhoneNumber: PhoneNumber = formatPhoneNumber(phoneNumberResult, phoneParser).bind()

    // 2) Save the verified info and map its verification type to the matching verification info
    val verifiedInfo = saveVerifiedInfo.execute(params.verifiedInfo).bind()
    // The when is used as a value, so every VerificationType needs a branch here.
    val verificationInfo = verifiedInfo.verificationType.map {
        when (it) {
            // The code and Firebase send only the token. Truecaller sends the payload and signature
            // instead.
            VerificationType.NON_TC_USER_VERIFICATION -> NonTcVerificationInfo(verifiedInfo.token)
            VerificationType.TC_USER_VERIFICATION -> TcVerificationInfo(verifiedInfo.payload, verifiedInfo.signature)
            VerificationType.FIREBASE_PHONE_AUTH_USER_VERIFICATION -> FirebaseVerificationInfo(verifiedInfo.token)
        }
    }

    // 3) Make an API call to authenticate
    val authInfo = authDataSource.requestAuth(formattedPhoneNumber, verificationInfo).bind()

    // 4) Store auth credentials info
    saveCredentials(authInfo).bind()

    // 5) Create the user session object and save it to storage, get the formatted model object
    val userSession = UserSession(
        state = if (authInfo.existing) AuthState.AUTHENTICATED_EXISTING_USER else AuthState.AUTHENTICATED_MISSING_INFO,
        userId = authInfo.userId.right(),
        phoneNumber = formattedPhoneNumber.number.right(),
        countryCode = formattedPhoneNumber.countryCode.orEmpty().right()
    )
    // The session is saved only after the credentials. Only the session returned by the save is
    // passed on to the profile fetch.
    val session = saveSession.execute(userSession).bind()

    // 6) Fetch the user's profile info if necessary
    fetchUserProfileIfNecessary(session, params.verifiedInfo).bind()
}
