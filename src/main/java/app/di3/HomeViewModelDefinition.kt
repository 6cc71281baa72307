/*
 * Builds the home screen view model for Koin. The object is itself the definition function, so
 * Koin calls invoke with the current scope and gets a wired HomeViewModel back. Each service
 * argument is resolved from the scope by the type of the named parameter it fills. The view-state
 * map is built fresh on every call, so each view model instance owns its own set of state flows.
 */
package app.di3

import app.effect.AppUpdateViewState
import app.effect.ClusterItemsListViewState
import app.effect.ConnectivityViewState
import app.effect.EmergencyLocationViewState
import app.effect.FollowViewState
import app.effect.GuardiansViewState
import app.effect.MapsViewState
import app.effect.SavedPlacesViewState
import app.effect.ScreenState
import app.effect.UserLocationViewState
import app.effect.UserViewState
import app.effect.VolunteersViewState
import app.guardians.mapping.createEntryMap
import app.home.viewmodel.HomeViewModel
import core.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the object implements the Koin definition function type directly, KoinModules can pass
 * it as the definition argument. Koin supplies the scope to resolve from and any parameters given
 * at the injection site.
 */
object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    /**
     * Each scope.get() infers its target type from the constructor parameter it fills. A new
     * parameter therefore needs a matching definition in the loaded modules, or Koin throws when
     * the view model is first created. viewStatesHolder keys each state class to a
     * MutableStateFlow seeded with that class's defaults, and that is the value observers see
     * before the view model emits anything.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeViewModel =
        HomeViewModel(
            coroutineContexts = scope.get(),
            errorHandler = scope.get(),
            sessionEventSource = scope.get(),
            viewStatesHolder = createEntryMap(
                UserViewState::class to MutableStateFlow(UserViewState()),
                UserLocationViewState::class to MutableStateFlow(UserLocationViewState()),
                GuardiansViewState::class to MutableStateFlow(GuardiansViewState()),
                ConnectivityViewState::class to MutableStateFlow(ConnectivityViewState()),
                EmergencyLocationViewState::class to MutableStateFlow(EmergencyLocationViewState()),
                MapsViewState::class to MutableStateFlow(MapsViewState()),
                AppUpdateViewState::class to MutableStateFlow(AppUpdateViewState()),
                // The camera follows the user until the map is moved by hand.
                FollowViewState::class to MutableStateFlow(FollowViewState(followMode = Result.Success(ScreenState.IdleState))),
                VolunteersViewState::class to MutableStateFlow(VolunteersViewState()),
                SavedPlacesViewState::class to MutableStateFlow(SavedPlacesViewState()),
                ClusterItemsListViewState::class to MutableStateFlow(ClusterItemsListViewState()),
            ),
            currentUserOperation = scope.get(),
            safetyRepositoryFlow = scope.get(),
            safetyModeUseCase = scope.get(),
            fetchGuardians = scope.get(),
            getGuardiansFlow = scope.get(),
            invitationsUseCase = scope.get(),
            locationScheduler = scope.get(),
            guardiansStatusManager = scope.get(),
            streamEventsObserver = scope.get(),
            locationMonitor = scope.get(),
            sharingRepository = scope.get(),
            analyticsTarget = scope.get(),
            networkMonitor = scope.get(),
            refreshManager = scope.get(),
            foregroundObserver = scope.get(),
            getToken = scope.get(),
            eventLogger = scope.get(),
            invitationTracker = scope.get(),
            guardiansLogger = scope.get(),
            dateFormatter = scope.get(),
            phoneParser = scope.get(),
            inAppReviewService = scope.get(),
            cleverTapService = scope.get(),
            invitationsView = scope.get(),
            introStore = scope.get(),
            commandSender = scope.get(),
            localeStore = scope.get(),
            remoteConfigSource = scope.get(),
            mapsSettings = scope.get(),
            profileTracker = scope.get(),
            sessionRepositoryContract = scope.get(),
            inAppUpdateController = scope.get(),
            stopFollowingGuardians = scope.get(),
            buildInfo = scope.get(),
            savedPlacesFlowUseCase = scope.get(),
            geofenceUseCase = scope.get(),
            geofenceScheduler = scope.get(),
            placeActivityTracker = scope.get(),
            shortcutsController = scope.get(),
            userNotifiedAboutGuardian = scope.get(),
            guardianRepository = scope.get(),
            localizedStrings = scope.get(),
            sessionReader = scope.get(),
            saveRegion = scope.get(),
            saveGender = scope.get(),
            analytics = scope.get(),
            safetyStateReader = scope.get(),
            activityMonitor = scope.get(),
            placesMaintenance = scope.get(),
            locationTracker = scope.get(),
            deletePlace = scope.get(),
        )
}
