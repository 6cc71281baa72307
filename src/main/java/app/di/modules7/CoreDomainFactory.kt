/*
 * Assembles a CreateProfileViewModel from fourteen dependencies resolved in the Koin scope plus
 * one state holder built locally. Every dependency comes from get, so a missing definition makes
 * Koin throw before the constructor runs. The values go in by named arguments, so their order here
 * can change freely, but several local names differ from the parameters they feed, such as
 * imageUriOperation feeding downloadImage and loader feeding getVerifiedInfo.
 */
package app.di.modules7

import app.analytics.AnalyticsTarget
import analytics.profile.ProfileTracker
import app.locale.LocaleStore
import app.coroutines.CoroutineContexts
import app.profile.create.CreateProfileState
import app.profile.create.CreateProfileViewModel
import app.user.upload.GenderListOperation
import app.user.upload.ImageUriOperation
import app.user.upload.SaveUserOperation
import app.user.upload.UploadImageOperation
import app.auth.verify.UserVerification
import app.auth.verify2.VerifiedInfoSaver
import app.guardians.mapping.createEntryMap
import app.invitations.LoadInvitations
import auth.session.api.SessionReader
import auth.session.api.SessionStateWriter
import app.error.handler.ErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
internal object CoreDomainFactory : (Scope, ParametersHolder) -> CreateProfileViewModel {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): CreateProfileViewModel {
    val scopes = `$receiver`.get<CoroutineContexts>()
    val handlers = `$receiver`.get<ErrorHandler>()
    // Each call creates a new MutableStateFlow seeded with a default CreateProfileState and pairs
    // it with the state class before handing it to createEntryMap.
    val pairs = createEntryMap(
        CreateProfileState::class to MutableStateFlow(CreateProfileState()))
    val loadUserGenderList = `$receiver`.get<GenderListOperation>()
    // The session writer moves the session on once the profile is saved.
    val publisher = `$receiver`.get<SessionStateWriter>()
    val reader = `$receiver`.get<SessionReader>()
    // The VerifiedInfoSaver binding reads the verified info kept since the sign-in.
    val loader = `$receiver`.get<VerifiedInfoSaver>()
    val loadInvitations = `$receiver`.get<LoadInvitations>()

    val saveUserOperation = `$receiver`.get<SaveUserOperation>()
    val uploadImageOperation = `$receiver`.get<UploadImageOperation>()
    // This is app.auth.verify.UserVerification, the type PlatformServicesFactory constructs.
    val userVerification = `$receiver`.get<UserVerification>()
    // tracker is the general AnalyticsTarget and profileTracker the ProfileTracker; they feed
    // analytics and profileAnalytics respectively.
    val tracker = `$receiver`.get<AnalyticsTarget>()
    val profileTracker = `$receiver`.get<ProfileTracker>()
    val imageUriOperation = `$receiver`.get<ImageUriOperation>()
    val l10n = `$receiver`.get<LocaleStore>()

    return CreateProfileViewModel(
        coroutineContextProvider = scopes,
        errorHandler = handlers,
        statesHolder = pairs,
        loadGenderList = loadUserGenderList,
        updateSessionState = publisher,
        getSession = reader,
        getVerifiedInfo = loader,
        fetchPendingInvitations = loadInvitations,
        saveUser = saveUserOperation,
        uploadImage = uploadImageOperation,
        userVerification = userVerification,
        analytics = tracker,
        profileAnalytics = profileTracker,
        downloadImage = imageUriOperation,
        appLocale = l10n
        )
  }
}
