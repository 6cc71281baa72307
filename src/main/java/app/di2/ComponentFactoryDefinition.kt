package app.di2

import app.geofence.domain.GeofenceCleaner
import app.geofence.domain.GeofenceRepository
import app.guardian.GuardianRepository
import app.guardians.domain.GuardiansReset
import app.guardians.session.EndSessionImpl
import app.storage.keyvalue.KeyValueTable
import app.widget.core.ShortcutsController
import app.widget.core.WidgetUpdater
import features.assistant.ai.provider.AIProvider
import auth.session.api.SessionWriter
import app.invitations.DeleteAllInvitations
import app.location.activity2.ClearLocationUseCase
import features.safety.clustering.CountryClusteringAlgorithm
import features.safety.handling.deferred.LazyInquiryHandler
import features.safety.inquiry.InquiryRepository
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.guardians.status.GuardiansStatusManager
import app.guardian.stream.GuardianSendStream
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves seventeen dependencies by type alone, with no qualifier and no parameters, and passes
 * them to EndSessionImpl by position. The order must match its constructor. A type with no
 * definition in any loaded module makes get throw only when this runs. Because
 * SessionRepositoryContract is registered as a factory, every lookup builds a new EndSessionImpl
 * and resolves all seventeen again.
 */
object ComponentFactoryDefinition : Lambda<EndSessionImpl>(2), (Scope, ParametersHolder) -> EndSessionImpl {
    override fun invoke(Scope: Scope, params: ParametersHolder): EndSessionImpl = EndSessionImpl(
        (Scope.get<AIProvider>(AIProvider::class, null, null)),
        (Scope.get<InquiryRepository>(InquiryRepository::class, null, null)),
        (Scope.get<LazyInquiryHandler>(LazyInquiryHandler::class, null, null)),
        (Scope.get<GuardianSendStream>(GuardianSendStream::class, null, null)),
        (Scope.get<GuardiansStatusManager>(GuardiansStatusManager::class, null, null)),
        (Scope.get<CountryClusteringAlgorithm>(CountryClusteringAlgorithm::class, null, null)),
        (Scope.get<PowerSaveModeNotifiedUseCase>(PowerSaveModeNotifiedUseCase::class, null, null)),
        (Scope.get<ClearLocationUseCase>(ClearLocationUseCase::class, null, null)),
        (Scope.get<DeleteAllInvitations>(DeleteAllInvitations::class, null, null)),
        (Scope.get<GuardiansReset>(GuardiansReset::class, null, null)),
        (Scope.get<SessionWriter>(SessionWriter::class, null, null)),
        (Scope.get<KeyValueTable>(KeyValueTable::class, null, null)),
        (Scope.get<GeofenceCleaner>(GeofenceCleaner::class, null, null)),
        (Scope.get<ShortcutsController>(ShortcutsController::class, null, null)),
        (Scope.get<WidgetUpdater>(WidgetUpdater::class, null, null)),
        (Scope.get<GuardianRepository>(GuardianRepository::class, null, null)),
        (Scope.get<GeofenceRepository>(GeofenceRepository::class, null, null)))
}
