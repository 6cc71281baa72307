/*
 * Loads profile data in three awaited stages: the gender list, then the session phone number, then
 * the current user. The first two results are each merged into ProfileChangeViewState by copying
 * the flow's current value, so fields set earlier are kept. The user result goes either to
 * updateUserState or to logging and analytics. The loading flag stays set until the last stage
 * ends, on either outcome.
 */
package app.profile.presentation

import app.analytics.Screen.ProfileScreen
import app.maybe.toMaybe as toEither
import arrow.core.toOption
import app.maybe.rightOrNone
import app.guardians.map2.BitmapUtils
import app.guardians.mapping.logError
import app.ui.model.UiModelMappers.toGenderUiModel as genderUiModelMapper
import app.ui.model.UiModelMappers.toUserUiModel as userUiModelMapper
import arrow.core.Either

internal suspend fun ProfileViewModel.loadProfile() {
    setLoading(true)
    val genderListResult = genderListUseCase.execute(Unit)

    val genderUiModelsResult = when (genderListResult) {
        is Either.Right -> {
            Either.Right(genderListResult.value.map(genderUiModelMapper))
        }

        is Either.Left -> genderListResult
    }

    // rightOrNone keeps the mapped genders on success and stores None on failure, so the error
    // itself is dropped.
    val changeStateWithGenders = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
        .copy(genderList = genderUiModelsResult.rightOrNone())
    statesHolder.stateFlowFor(ProfileChangeViewState::class).update(changeStateWithGenders)

    val sessionResult = sessionGetter.execute(Unit)
    // A session without a phone number yields a failure carrying Unit
    val phoneNumberResult = when (sessionResult) {
        is Either.Right -> {
            val session = sessionResult.value
            val phoneNumber = session.phoneNumber.orNull()
            if (phoneNumber == null) {
                Either.Left(Unit)
            } else {
                // The country code is optional and is passed as null when it is absent.
                BitmapUtils.toPhoneNumber(phoneNumber, session.countryCode.orNull()).toEither()
            }
        }

        is Either.Left -> sessionResult
    }
    val displayPhoneNumberResult = when (phoneNumberResult) {
        is Either.Right -> Either.Right(phoneNumberResult.value.toDisplayPhoneNumber(phoneParser))
        is Either.Left -> phoneNumberResult
    }

    // mapLeft {} turns every failure into Left(Unit), so the state cannot tell a missing number
    // from a failed session or a failed conversion.
    val changeStateWithPhone = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
        .copy(phoneNumber = displayPhoneNumberResult.mapLeft {})
    statesHolder.stateFlowFor(ProfileChangeViewState::class).update(changeStateWithPhone)

    val userResult = currentUserUseCase.execute(Unit)
    val currentUserResult = when (userResult) {
        is Either.Right -> Either.Right(userUiModelMapper(userResult.value))
        is Either.Left -> userResult
    }

    when (currentUserResult) {
        is Either.Right -> {
            updateUserState(currentUserResult.value)
            setLoading(false)
        }

        is Either.Left -> {
            // On failure the error is logged and reported with its message, or "Unknown error" if
            // there is none, and loading is still cleared so it does not stay on.
            logError("Error loading current user profile ${currentUserResult.value}", null)
            analytics.reportProfileLoadFailed(
                currentUserResult.value.message ?: "Unknown error",
                source = ProfileScreen
            )
            setLoading(false)
        }
    }
}
