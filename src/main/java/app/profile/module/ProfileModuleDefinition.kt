/*
 * Builds the profile screen's ProfileViewModel from a Koin scope. A function object takes the
 * place of a lambda, so ProfileModule's viewModel definition can call invoke(this, it) directly.
 * invoke resolves each dependency from the scope and creates a ViewStatesHolder that maps five
 * view-state classes to default-seeded MutableStateFlows. It then passes all of them to the
 * constructor by parameter name.
 */
package app.profile.module

import app.analytics.auth.AuthAnalytics
import app.analytics.events.screen.ScreenTracker
import app.build.BuildInfo
import app.guardians.mapping.createEntryMap
import app.coroutines.CoroutineContexts
import app.error.handler.ErrorHandler
import app.feedback.manager.InAppReviewService
import app.invitations.InvitationsView
import app.logout.Logout
import app.profile.presentation.AboutMenuViewState
import app.profile.presentation.LogoutViewState
import app.profile.presentation.ProfileChangeViewState
import app.profile.presentation.ProfileMenuViewState
import app.profile.presentation.ProfileViewModel
import app.profile.presentation.UserViewState
import app.user.upload.CurrentUserOperation
import app.user.upload.GenderListOperation
import app.user.upload.SaveUserOperation
import app.user.upload.UnitUserOperation
import app.user.upload.UploadImageOperation
import analytics.profile.ProfileTracker
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import b.b.a.a.viewmodel.ViewStatesHolder
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import galratra.PhoneParser
import kotlin.reflect.KClass

/**
 * Its signature matches the (Scope, ParametersHolder) pair Koin hands to a definition, so it fits
 * directly into the viewModel block.
 */
internal object ProfileModuleDefinition : (Scope, ParametersHolder) -> ProfileViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ProfileViewModel {
        // Koin's get fails if a type has no definition. Because ProfileModule is not created at
        // start, such a failure shows up only when the view model is first requested.
        val coroutineContexts = scope.get<CoroutineContexts>()
        val errorHandler = scope.get<ErrorHandler>()
        val source = scope.get<SessionEventSource>()

        // Each view-state class is keyed to its own MutableStateFlow, seeded with a no-argument
        // instance. A state class without an entry here has no flow in the holder.
        val default: ViewStatesHolder = createEntryMap(
            ProfileMenuViewState::class to MutableStateFlow(ProfileMenuViewState()),
            AboutMenuViewState::class to MutableStateFlow(AboutMenuViewState()),
            UserViewState::class to MutableStateFlow(UserViewState()),
            ProfileChangeViewState::class to MutableStateFlow(ProfileChangeViewState()),
            LogoutViewState::class to MutableStateFlow(LogoutViewState())
        )

        val currentUser = scope.get<CurrentUserOperation>()
        val getGenders = scope.get<GenderListOperation>()
        val saveUser = scope.get<SaveUserOperation>()
        val uploadUserImage = scope.get<UploadImageOperation>()
        val unitUserOperation = scope.get<UnitUserOperation>()
        val logout = scope.get<Logout>()
        val profileTracker = scope.get<ProfileTracker>()
        val authAnalytics = scope.get<AuthAnalytics>()
        val invitationsView = scope.get<InvitationsView>()
        val inAppReviewService = scope.get<InAppReviewService>()
        val buildInfo = scope.get<BuildInfo>()
        val screenTracker = scope.get<ScreenTracker>()
        val sessionReader = scope.get<SessionReader>()
        val phoneNumberParser = scope.get<PhoneParser>()

        // Named arguments pair each object with its parameter where the names differ. For example,
        // UnitUserOperation goes in as deleteAvatar, InvitationsView as referralManager,
        // InAppReviewService as feedbackManager and SessionReader as getSession.
        return ProfileViewModel(
            coroutineContextProvider = coroutineContexts,
            errorHandler = errorHandler,
            sessionEventObserver = source,
            statesHolder = default,
            getCurrentUser = currentUser,
            loadGenderList = getGenders,
            saveUser = saveUser,
            uploadImage = uploadUserImage,
            deleteAvatar = unitUserOperation,
            logout = logout,
            profileAnalytics = profileTracker,
            authAnalytics = authAnalytics,
            referralManager = invitationsView,
            feedbackManager = inAppReviewService,
            buildInfo = buildInfo,
            presentationAnalytics = screenTracker,
            getSession = sessionReader,
            phoneParser = phoneNumberParser
        )
    }

}
