package app.profile.presentation

import app.analytics.ProfileScreen
import app.core.functional.toEither
import app.core.functional.toOption
import app.extensions.rightOrNone
import app.extensions.toPhoneNumber
import app.guardians.mapping.logError
import app.ui.model.genderUiModelMapper
import app.ui.model.userUiModelMapper

internal suspend fun ProfileViewModel.loadProfile() {
    // Loading stays on across the gender and phone steps, and both user branches below turn it
    // off.
    setLoading(true)
    val genderListResult = genderListUseCase.execute(Unit)

    val genderUiModelsResult = when (genderListResult) {
        is z.b.a.b_2 -> {
            z.b.a.b_2(genderListResult.a_4.map(genderUiModelMapper))
        }

        is z.b.a.a_2 -> genderListResult
    }

    // A failed gender lookup does not stop loading, and rightOrNone keeps only the z.b.a.b_2 list.
    val changeStateWithGenders = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
        .copy(genderList = genderUiModelsResult.rightOrNone())
    statesHolder.stateFlowFor(ProfileChangeViewState::class).update(changeStateWithGenders)

    val sessionResult = sessionGetter.execute(Unit)
    // A session without a phone number yields a failure carrying Unit
    val phoneNumberResult = when (sessionResult) {
        is z.b.a.b_2 -> {
            val session = sessionResult.a_4
            val phoneNumber = session.phoneNumber.orNull()
            if (phoneNumber == null) {
                z.b.a.a_2(Unit)
            } else {
                // A missing country code reaches toPhoneNumber as null.
                phoneNumber.toPhoneNumber(session.countryCode.orNull()).toEither()
            }
        }

        is z.b.a.a_2 -> sessionResult
    }
    val displayPhoneNumberResult = when (phoneNumberResult) {
        is z.b.a.b_2 -> z.b.a.b_2(phoneNumberResult.a_4.toDisplayPhoneNumber(phoneParser))
        is z.b.a.a_2 -> phoneNumberResult
    }

    // Phone errors are not surfaced, and the state gets only toOption of the result.
    val changeStateWithPhone = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
        .copy(phoneNumber = displayPhoneNumberResult.toOption())
    statesHolder.stateFlowFor(ProfileChangeViewState::class).update(changeStateWithPhone)

    val userResult = currentUserUseCase.execute(Unit)
    val currentUserResult = when (userResult) {
        is z.b.a.b_2 -> z.b.a.b_2(userUiModelMapper(userResult.a_4))
        is z.b.a.a_2 -> userResult
    }

    when (currentUserResult) {
        is z.b.a.b_2 -> {
            updateUserState(currentUserResult.a_4)
            setLoading(false)
        }

        is z.b.a.a_2 -> {
            logError("Error loading current user profile ${currentUserResult.a_4}", null)
            // "Unknown error" is reported when the failure carries no message.
            analytics.reportProfileLoadFailed(
                currentUserResult.a_4.message ?: "Unknown error",
                source = ProfileScreen.PROFILE
            )
            setLoading(false)
        }
    }
}
