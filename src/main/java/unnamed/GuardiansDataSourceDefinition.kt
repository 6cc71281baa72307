package unnamed

import app.device.mapping.GuardianEntityMapper
import app.device.mapping.RecordMapper
import app.device.mapping.activityEntityToModel
import app.device.mapping.activityModelToEntity
import app.device.mapping.activityTypeParser
import app.device.mapping.cacheEntryFactory
import app.device.mapping.cacheEntryToRecord
import app.device.mapping.networkEntityToModel
import app.device.mapping.networkModelToEntity
import app.device.mapping.phoneEntityToModel
import app.device.mapping.phoneModelToEntity
import app.device.mapping.powerEntityToModel
import app.device.mapping.powerModelToEntity
import app.device.mapping.statusParser
import app.device.mapping.volunteerEntityToModel
import app.device.mapping.volunteerModelToEntity
import app.di.modules5.MapHelpers
import app.di.modules5.Placeholder
import app.guardian.db.GuardiansDataSource as GuardiansDao
import app.guardians.db.GuardiansLocalRepository
import app.guardians.domain.GuardiansDataSource
import app.location.mapper.LocationMappers
import app.location.mapper2.toLocation
import guardians.data.GuardiansRepository
import guardians.data.remote.GuardiansRemoteRepository
import guardians.data.remote.GuardiansService
import guardians.data.remote.mapper.GuardianMapper
import guardians.data.remote.mapper.GuardianMappers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import volunteer.remote.mapper.volunteerInfoRemoteMapper

/**
 * The guardians data sources of AppModule (modules5): the remote source over the REST service
 * (Placeholder), the local source over the Room DAO (MapHelpers), and the repository that joins
 * them (ScopeKey), which every guardians use case uses.
 */
object GuardiansDataSourceDefinition {

    /** The remote source: the service's guardians through the remote mappers. */
    val initialVariant: Scope.(ParametersHolder) -> GuardiansDataSource = {
        GuardiansRemoteRepository(
            get<GuardiansService>(),
            GuardianMapper(GuardianMappers.ROLE_MAPPER, GuardianMappers.TYPE_MAPPER, GuardianMappers.INVITATION_MAPPER, toLocation, volunteerInfoRemoteMapper)
        )
    }

    /** The local source: the DAO's rows, mapped both ways. */
    val fullVariant: Scope.(ParametersHolder) -> GuardiansDataSource = {
        GuardiansLocalRepository(
            get<GuardiansDao>(),
            RecordMapper(activityTypeParser, statusParser, cacheEntryFactory, LocationMappers.locationEntityToUserLocationMapper,
                powerEntityToModel, networkEntityToModel, phoneEntityToModel, activityEntityToModel, volunteerEntityToModel),
            GuardianEntityMapper(cacheEntryToRecord, LocationMappers.userLocationToLocationEntityMapper, powerModelToEntity,
                networkModelToEntity, phoneModelToEntity, activityModelToEntity, volunteerModelToEntity)
        )
    }

    /** The repository: reads and removals from the remote source, the rest on the local one. */
    val routeVariant: Scope.(ParametersHolder) -> GuardiansDataSource = {
        GuardiansRepository(
            get(TypeQualifier(Placeholder::class)),
            get(TypeQualifier(MapHelpers::class))
        )
    }
}
