package app.start

import app.analytics.events.places.PlaceActivityTracker
import app.analytics2.CleverTapService
import app.build.BuildInfo
import app.client.auth.AuthCallCredentials
import app.client.channel.ChannelProvider
import app.geofence.domain.GeofenceHandler
import app.geofence.domain.GeofencingApi
import app.geofence.domain.PlacesMaintenance
import app.geofence.domain.SavedPlacesFlowUseCase
import app.guardians.analytics.GuardiansLogger
import app.guardians.domain.GetGuardiansFlow
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.PresenceInfo2
import app.guardians.status.GuardiansStatusManager
import app.invitation.events.InvitationTracker
import app.invitations.remote.InvitationsService
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.model.PhoneNumber
import network.client.AuthApiClient
import org.joda.time.DateTime
import app.invitations.InvitationsView
import app.locale.LocalizedStrings
import app.location.UserLocation
import app.location.sharing.ForegroundObserver
import app.location.sharing.StreamEventsObserver
import app.maps.settings.MapsSettings
import app.network.auth.TokenProvider
import app.network.telephony.ConnectivityMonitorImpl
import app.network.telephony.NetworkMonitor
import app.notification.policy.GetToken
import app.safety.domain.*
import app.di.factories.*
import app.guardian.stream.GuardiansStatusStreams
import app.location.sharing.SafetyStreamRepository
import app.safety.remote.SafetyDataSource
import app.safety.remote.SafetyService
import app.sharing.GuardiansSharingApi
import app.sharing.GuardiansStatusService
import app.sharing.LocationAndPresenceSharingServiceImpl
import app.sharing.LocationSharingService2
import app.sharing.RefreshLocationServiceImpl
import app.sharing.SharingService
import safety.local.SafetyLocalDataSource
import safety.local.SafetyLocalDataSourceImpl
import safety.local.SafetyPrefs
import safety.repository.SafetyRepository
import app.safety.events.AnalyticsEventLogger
import app.safety.events.EventLogger
import app.session.SessionRepositoryContract
import app.sharing.GuardiansStatusServiceImpl
import app.sharing.SharingManagerServiceImpl
import app.sync.scheduler.state.LocationScheduler
import app.time.relative.DateFormatter
import android.text.format.DateUtils
import app.user.upload.CurrentUserOperation
import app.user.upload.model.User
import app.volunteers.domain.SaveGender
import app.volunteers.domain.SaveRegion
import analytics.profile.ProfileTracker
import arrow.core.Either
import arrow.core.Some
import arrow.core.getOrElse
import auth.domain.CommandSender
import auth.session.api.SessionReader
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import com.bradanix.api.sharing.v1.model.Status
import com.obromex.guardians.BuildConfig
import core.result.Result
import galratra.PhoneParser
import galratra.PhoneParserImpl
import grpc.retry.OnNext
import io.grpc.okhttp.OkHttpChannelBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import usecase.error.UseCaseError

/**
 * What the missing modules would give home's view model (KoinModules.viewModelModule, which
 * StartApp loads, defines it): the app's gRPC sharing clients on the backend's address with the stored
 * session's token; stand-ins for the guardians' module (the guardians and their locations as the
 * status stream shows them), the safety module's sharing chain built as its definitions build it, the date formatter, and inert services for the
 * parts home's jobs don't reach. StartApp loads it first, so a module that binds one of these for
 * real takes its place.
 */
object HomeBindings {

    /** An interface whose calls do nothing: Unit, false, 0 or null. */
    inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            Void.TYPE -> null
            else -> if (m.name == "toString") "inert ${T::class.simpleName}" else null
        }
    } as T

    private val channel by lazy { OkHttpChannelBuilder.forAddress(BuildConfig.GRPC_HOST, BuildConfig.GRPC_PORT).usePlaintext().build() }

    /**
     * The signed-in user as the stored session has it: the token for the sharing calls and the
     * user, where the sign-in and user modules would go to the token service and the backend.
     */
    val signedIn: Module = module {
        single<TokenProvider> {
            val sessions = get<SessionReader>()
            object : TokenProvider {
                override suspend fun getToken(): Result<Unit, String> =
                    sessions.execute(Unit).getOrNull()?.token?.getOrNull()?.let { Result.Success(it) } ?: Result.Failure(Unit)
                override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
            }
        }
        single<CurrentUserOperation> {
            val sessions = get<SessionReader>()
            object : CurrentUserOperation {
                override suspend fun execute(params: Unit): Either<UseCaseError, User> = sessions.execute(Unit)
                    .map { User(it.userId.getOrElse { "" }, it.phoneNumber.getOrElse { "" }, null, null, null) }
            }
        }
    }

    /**
     * The guardians home shows, as the status stream shows them with their locations, where the
     * guardians module's flow reads the stored list that the status manager (not in the build yet)
     * keeps current. StartApp loads it after the guardians module.
     */
    val statusGuardians: Module = module {
        single<GetGuardiansFlow> { object : GetGuardiansFlow { override fun invoke(params: Unit) = guardians(get(), get()) } }
    }

    fun module(): Module = module {
        includes(signedIn)
        single<ChannelProvider> { object : ChannelProvider { override fun getChannel() = channel } }
        single { SharingManagerServiceImpl(get(), AuthCallCredentials(get())) }
        single { GuardiansStatusServiceImpl(get(), AuthCallCredentials(get())) }
        single<NetworkMonitor> { ConnectivityMonitorImpl(androidContext()) }
        single<EventLogger> { AnalyticsEventLogger(get()) }
        single<PhoneParser> { PhoneParserImpl() }
        single<DateFormatter> {
            object : DateFormatter by inert<DateFormatter>() {
                override fun formatPattern(timestamp: Long, format: String) = Some(SimpleDateFormat(format).format(Date(timestamp)))
                override fun formatRelative(timestamp: Long) = Some(DateUtils.getRelativeTimeSpanString(timestamp).toString())
                override fun formatShortRelative(timestamp: Long) = formatRelative(timestamp)
            }
        }
        single<LocationScheduler> { inert() }
        single<StreamEventsObserver> { inert() }
        single<ForegroundObserver> { inert() }
        single<GetToken> { inert() }
        single<InvitationTracker> { inert() }
        single<GuardiansLogger> { inert() }
        single<CleverTapService> { inert() }
        single<CommandSender> { inert() }
        single<RemoteConfigSource> { inert() }
        single<MapsSettings> { inert() }
        single<SessionRepositoryContract> { inert() }
        single<SavedPlacesFlowUseCase> { inert() }
        single<GeofenceHandler> { inert() }
        single<GeofencingApi> { inert() }
        single<PlaceActivityTracker> { inert() }
        single<LocalizedStrings> { inert() }
        single<SaveRegion> { inert() }
        single<SaveGender> { inert() }
        single<PlacesMaintenance> { inert() }
        includes(safety)
    }

    /**
     * The guardians the status stream names, each with the location it shows, then the pending
     * invitations the user received (fetched again with each status).
     */
    private fun guardians(statuses: GuardiansStatusServiceImpl, invitations: InvitationsService): Flow<List<Guardian>> =
        statuses.observeStatus(500).mapNotNull { reply ->
            @Suppress("UNCHECKED_CAST")
            (reply as? OnNext<GuardiansStatus>)?.value?.statusesMap?.map { (id, status) ->
                val fix = status.location.takeIf { status.hasLocation() && it.hasLocation() }?.location
                Guardian(id, null, id, Guardian.Relation.GUARDIAN,
                    if (status.locationStatus == Status.LocationStatus.ACTIVE) Guardian.SubRelation.GUARDIAN_SHARING else null,
                    null, app.image.model.ImageNone, null,
                    PresenceInfo2(isOnline = status.online, location = fix?.let { UserLocation(it.latitude, it.longitude, accuracy = it.accuracy.toFloat()) }),
                    false, null, false)
            }?.plus(received(invitations))
        }

    private suspend fun received(service: InvitationsService): List<Guardian> =
        runCatching { service.getReceivedInvitations().invitations.orEmpty() }.getOrDefault(emptyList())
            .filter { it.status == 3 && it.userId != null }
            .map { remote ->
                val phone = remote.phoneNumber.number?.let { PhoneNumber(it, remote.phoneNumber.countryCode) }
                val invitation = Invitation(phone, remote.status, DateTime.parse(remote.date).millis, remote.name, remote.userId)
                Guardian(remote.userId!!, phone, remote.name, Guardian.Relation.INVITATION_RECEIVED, null, null,
                    app.image.model.ImageNone, invitation, null, false, null, false)
            }

    /**
     * The safety module's sharing chain (app.di.factories, whose module waits for the location
     * jobs to build): the safety prefs, store and repository, the sharing use cases over the app's
     * sharing clients, GuardianSafetyImpl as the sharing repository, the guardians' status
     * streams and manager. Stand-in: the safety services' launcher, whose services don't build yet.
     */
    private val safety = module {
        single<SharingService> { get<SharingManagerServiceImpl>() }
        single<GuardiansStatusService> { get<GuardiansStatusServiceImpl>() }
        single<LocationSharingService2> { LocationAndPresenceSharingServiceImpl(get(), AuthCallCredentials(get())) }
        single<GuardiansSharingApi> { RefreshLocationServiceImpl(get(), AuthCallCredentials(get())) }
        single<SafetyStreamRepository> { inert() }
        single<SafetyPrefs> { ApiServiceFactory(this, it) }
        factory<SafetyLocalDataSource> { SafetyLocalDataSourceImpl(get()) }
        factory<SafetyService> { SafetyServiceFactory(this, it) }
        factory<SafetyDataSource> { SessionRepositoryFactory(this, it) }
        single<SafetyRepository> { AccountRepositoryFactory(this, it) }
        factory<SafetyRepositoryFlow> { ListViewModelFactory(this, it) }
        factory<SetSharingStateUseCase> { CartViewModelFactory(this, it) as SetSharingStateUseCase }
        factory<SafetyModeUseCase> { CheckoutViewModelFactory(this, it) }
        single<GuardiansStatusStreams> { LocationStatusFactory(this, it) }
        single<SharingRepository> { SharingUseCasesFactory(this, it) }
        factory<SharingHistoryUseCase> { SettingsViewModelFactory(this, it) }
        factory<SharingStateUseCase> { DetailViewModelFactory(this, it) }
        factory<SharingEntryUseCase> { LoginViewModelFactory(this, it) }
        factory<SharingEntryStatusUseCase> { OrderViewModelFactory(this, it) }
        factory<SharingStatusUseCase> { ProfileViewModelFactory(this, it) }
        factory<PowerSaveModeStatusUseCase> { SafetyModeAdapter(get()) }
        factory<SharingStartTimeUseCase> { SharingStartTimeImpl(get()) }
        factory<SecondsSinceSharingStartedUseCase> { SecondsSinceSharingStartedImpl(get()) }
        factory<SharingEntryRefresher> { SharingEntryRefreshImpl(get()) }
        factory<SharingRefreshUseCase> { LocationRefreshAdapter(get()) }
        single<GuardiansStatusManager> { SharingManagerFactory(this, it) }
    }
}
