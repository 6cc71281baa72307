/*
 * Builds a user's profile during onboarding from a ProfileState kept in the view-state holder.
 * updateValidity recomputes whether Done is enabled. saveProfile then shows loading and resolves
 * an image: the selected URI, or else one downloaded from the state's image URL. It uploads that
 * image to get an avatar id, completes verification when a matching token exists, and saves the
 * user. On success it pushes analytics user info, marks the session as a newly authenticated user
 * and navigates on. Any image failure only drops the image id, so the profile is still saved
 * without a photo.
 */
package app.profile.create

import android.net.Uri
import analytics.profile.ProfileTracker
import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.auth.verify.UserVerification
import app.auth.verify.model.VerificationType
import app.auth.verify2.VerifiedInfoSaver
import app.coroutines.CoroutineContexts
import app.invitations.LoadInvitations
import app.locale.LocaleStore
import app.model.user.Gender as AnalyticsGender
import app.model.user.UserInfo
import app.guardians.presentation.model.Avatar
import app.user.upload.GenderListOperation
import app.user.upload.ImageUriOperation
import app.user.upload.SaveUserOperation
import app.user.upload.SaveUserParams
import app.user.upload.UploadImageOperation
import app.user.upload.model.User
import app.validation.birthyear.BirthYearValidator
import auth.session.api.SessionReader
import auth.session.api.SessionStateWriter
import auth.session.model.AuthState
import com.bradanix.auth.R
import arrow.core.toOption
import arrow.core.None
import core.result.Result
import arrow.core.Some
import app.guardians.mapping.logLocation as logDebug
import app.guardians.mapping.logError
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel
import usecase.error.UseCaseError

class CreateProfileViewModel constructor(
	coroutineContextProvider: CoroutineContexts,
	errorHandler: ErrorHandler,
	private val statesHolder: ViewStatesHolder,
	private val loadGenderList: GenderListOperation,
	private val updateSessionState: SessionStateWriter,
	private val getSession: SessionReader,
	private val getVerifiedInfo: VerifiedInfoSaver,
	val fetchPendingInvitations: LoadInvitations,
	private val saveUser: SaveUserOperation,
	private val uploadImage: UploadImageOperation,
	private val userVerification: UserVerification,
	private val analytics: AnalyticsTarget,
	private val profileAnalytics: ProfileTracker,
	private val downloadImage: ImageUriOperation,
	private val appLocale: LocaleStore
) : BaseViewModel(coroutineContextProvider, errorHandler, null) {

	override val stateHolder: ViewStatesHolder get() = statesHolder

	/** The view states, as the start reads them. */
	val states: ViewStatesHolder get() = statesHolder
	/**
	 * Public getters over private constructor dependencies, so code outside the class can read
	 * them.
	 */
	val genderList: GenderListOperation get() = loadGenderList
	val verifiedInfo: VerifiedInfoSaver get() = getVerifiedInfo
	val session: SessionReader get() = getSession

	/**
	 * Reified so callers pick the state type by its type argument alone, without passing a class
	 * object.
	 */
	inline fun <reified T : ViewState> getViewState(): T = stateHolder.get()

	/**
	 * Only changes isDoneEnabled, so call it again after each change to name, year or gender.
	 */
	fun updateValidity() {
		val currentProfileState = statesHolder.get<ProfileState>()
		val isProfileValid = BirthYearValidator.isProfileValid(
				currentProfileState.name,
				currentProfileState.year,
				currentProfileState.gender
		)
		statesHolder.set(currentProfileState.copy(isDoneEnabled = isProfileValid))
	}

	suspend fun saveProfile(username: String) {
		// Loading is set before any network work, and each result branch at the end clears it
		// again.
		statesHolder.set<ProfileState>(statesHolder.get<ProfileState>().copy(isLoading = true))

		// upload the image if it is present
		val selectedImage = statesHolder.get<ProfileState>().image.toOption()
		// Reported to analytics before any upload, so it reflects only whether an image was
		// selected.
		var isPhotoPresent = selectedImage.isDefined()
		profileAnalytics.reportProfileEdited(Screen.Onboarding, isPhotoPresent)

		// Get the image uri to upload, downloading it from the image url when no image is selected
		val imageUri: Uri? = if (selectedImage is Some) {
			selectedImage.value
		} else {
			val imageResult = statesHolder.get<ProfileState>().imageUrl.toOption()
			// Failure(Unit) makes coFlatMap skip the download, and any failure on this path leaves
			// imageUri null.
			val downloadResult = if (imageResult is None) {
				logDebug("CreateProfileViewModel", "No image url present")
				Result.Failure(Unit)
			} else {
				Result.Success((imageResult as Some<String>).value)
			}.coFlatMap<String, Uri, Any> { url ->
				logDebug("CreateProfileViewModel", "Downloading image from url")
				downloadImage.execute(url)
			}
			when (downloadResult) {
				is Result.Success -> downloadResult.get()
				is Result.Failure -> null
			}
		}

		val uriOption = imageUri.toOption()

		// Now upload image to avatar storage system
		val result = if (uriOption is None) {
			logDebug("CreateProfileViewModel", "No image is selected")
			// A null error marks the no-image case, so the failure branch below skips handleError
			// and only logs.
			Result.Failure(null)
		} else {
			Result.Success((uriOption as Some<Uri>).value)
		}.coFlatMap<Uri, Avatar, UseCaseError?> { uri ->
				logDebug("CreateProfileViewModel", "Uploading image from uri $uri")
				uploadImage.execute(uri)
			}

		// Get the image id
		val imageId: String? = when (result) {
			is Result.Success -> {
				logDebug("CreateProfileViewModel", "Upload image success ${result.get()}")
				isPhotoPresent = true
				// The avatar's original field is what the user record stores as its image id.
				result.get().original
			}
			is Result.Failure -> {
				logError("CreateProfileViewModel", "Upload image failed ${result.error}")
				result.error?.let { handleError(it) }
				null
			}
		}

		val profileState = statesHolder.get<ProfileState>()
		// The name must already be set here, or the !! throws a NullPointerException.
		val user = User(username, profileState.name!!, profileState.gender, profileState.year, imageId)

		// Only users verified with NON_TC_USER_VERIFICATION and holding a token are verified here
		val token = statesHolder.get<ProfileState>().verifiedInfo
				.flatMap { info ->
					info.verificationType.filter { it == VerificationType.NON_TC_USER_VERIFICATION }.map { info }
				}
				.flatMap { it.token }
		if (token is Some) {
			userVerification.completeVerification(user.name, "", token.value)
		}

		// A failed save skips both the analytics push and the session update, and a failed session
		// update fails the whole result.
		val saveUserResult = saveUser.execute(SaveUserParams(user))
				.map { savedUser ->
					analytics.pushUserInfo(savedUser.run {
						UserInfo(
								name = name.toOption(),
								gender = gender.toOption().flatMap {
									// Maps gender ids to analytics values, so id 0 gives Male, 1
									// gives Female and 2 gives UnknownGender.
									when (it.id) {
										0 -> Some(AnalyticsGender.Male)
										1 -> Some(AnalyticsGender.Female)
										else -> Some(AnalyticsGender.UnknownGender)
									}
								},
								language = appLocale.getDefaultLanguage().toOption()
						)
					})
				}
				.coFlatMap { updateSessionState.execute(AuthState.AUTHENTICATED_NEW_USER) }

		// Loading is cleared in both branches before navigating or handling the error.
		when (saveUserResult) {
			is Result.Success -> {
				statesHolder.set<ProfileState>(statesHolder.get<ProfileState>().copy(isLoading = false))
				navigate(R.id.action_sign_up_complete)
			}
			is Result.Failure -> {
				logError("CreateProfileViewModel", "Error saving profile ${saveUserResult.error}")
				statesHolder.set<ProfileState>(statesHolder.get<ProfileState>().copy(isLoading = false))
				handleError(saveUserResult.error)
			}
		}
	}

}
