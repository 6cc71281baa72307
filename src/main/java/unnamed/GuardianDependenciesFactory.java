/*
 * Supplies the guardians data-layer objects to a Koin scope as two-argument Kotlin functions, one
 * shared static instance per variant. Variant 0 builds a remote source over GuardiansApi, and
 * variant 1 a local source over GuardiansDao. Variant 2 builds a repository that reads two
 * GuardiansDataSource bindings back from the scope under the primary and secondary qualifiers. The
 * mapper objects given to the sources are assembled on every call from static mapper fields, while
 * the API, the DAO and the sources come from the scope.
 */
package unnamed;

import app.guardian.modules.common.volunteers.data.remote.mappers.VolunteerRemoteMappers;
import guardians.data.GuardiansRepositoryImpl;
import app.guardian.modules.guardians.data.local.GuardiansDao;
import app.guardian.modules.guardians.data.local.GuardiansLocalDataSource;
import app.guardian.modules.guardians.data.local.entities.GuardianEntityMappers;
import app.guardian.modules.guardians.data.local.entities.GuardianEntityToModelMapper;
import app.guardian.modules.guardians.data.local.entities.GuardianModelToEntityMapper;
import app.guardian.modules.guardians.data.remote.GuardiansApi;
import app.guardian.modules.guardians.data.remote.GuardiansRemoteDataSource;
import app.guardian.modules.guardians.data.remote.mappers.GuardianRemoteMappers;
import app.guardian.modules.guardians.data.remote.mappers.GuardianRemoteToModelMapper;
import app.guardian.modules.guardians.domain.GuardiansDataSource;
import app.guardian.modules.guardians.qualifiers.GuardiansPrimarySource;
import app.guardian.modules.guardians.qualifiers.GuardiansSecondarySource;
import app.location.mapper.LocationMappers;
import app.platform.location.data.remote.mappers.LocationRemoteMappers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/* Koin definitions for the guardians data layer, selected by variant. */
public final class GuardianDependenciesFactory extends Lambda implements Function2 {
    /**
     * Variant 0, the remote-source branch.
     */
    public static final GuardianDependenciesFactory InitialVariant = new GuardianDependenciesFactory(0);
    /**
     * RouteVariant holds 1, the local-source branch.
     */
    public static final GuardianDependenciesFactory RouteVariant = new GuardianDependenciesFactory(1);
    public static final GuardianDependenciesFactory FullVariant = new GuardianDependenciesFactory(2);
    public final int variant;

    public GuardianDependenciesFactory(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (this.variant) {
            case 0: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                // The checks run before any lookup, so a null argument fails without resolving
                // anything.
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // A new GuardianRemoteToModelMapper is made on each call from five static mappers:
                // relations, sub-relations, partial invitations, user locations and volunteers.
                // The arguments are positional, so their order must follow the mapper's
                // constructor.
                return new GuardiansRemoteDataSource((GuardiansApi) scope.get(Reflection.getOrCreateKotlinClass(GuardiansApi.class), null, null), new GuardianRemoteToModelMapper(GuardianRemoteMappers.relationModelMapper, GuardianRemoteMappers.subRelationModelMapper, GuardianRemoteMappers.partialInvitationModelMapper, LocationRemoteMappers.userLocationRemoteToUserLocationMapper, VolunteerRemoteMappers.volunteerModelMapper));
            }
            case 1: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // Two mappers are built here: entity-to-model takes nine static mappers and
                // model-to-entity takes seven, since the reverse direction has no relation or
                // sub-relation mapper. Both lists share the order invitation, location, power
                // state, network info, phone state, user activity and volunteer info, which must
                // match each constructor's positional parameters.
                return new GuardiansLocalDataSource((GuardiansDao) scope.get(Reflection.getOrCreateKotlinClass(GuardiansDao.class), null, null), new GuardianEntityToModelMapper(GuardianEntityMappers.relationModelMapper, GuardianEntityMappers.subRelationModelMapper, GuardianEntityMappers.invitationPartialEntityModelMapper, LocationMappers.locationEntityToUserLocationMapper, GuardianEntityMappers.powerStateEntityToPowerStateMapper, GuardianEntityMappers.networkInfoEntityToNetworkInfoMapper, GuardianEntityMappers.phoneStateEntityToPhoneStateMapper, GuardianEntityMappers.userActivityEntityToUserActivityMapper, GuardianEntityMappers.volunteerInfoEntityToVolunteerInfoMapper), new GuardianModelToEntityMapper(GuardianEntityMappers.invitationToInvitationPartialEntityMapper, LocationMappers.userLocationToLocationEntityMapper, GuardianEntityMappers.powerStateToPowerStateEntityMapper, GuardianEntityMappers.networkInfoToNetworkInfoEntityMapper, GuardianEntityMappers.phoneStateToPhoneStateEntityMapper, GuardianEntityMappers.userActivityToUserActivityEntityMapper, GuardianEntityMappers.volunteerInfoToVolunteerInfoEntityMapper));
            }
            case 2: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // The primary-qualified source is passed first and the secondary second. scope.get
                // throws if either one is unregistered.
                return new GuardiansRepositoryImpl((GuardiansDataSource) scope.get(Reflection.getOrCreateKotlinClass(GuardiansDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(GuardiansPrimarySource.class)), null), (GuardiansDataSource) scope.get(Reflection.getOrCreateKotlinClass(GuardiansDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(GuardiansSecondarySource.class)), null));
            }
            default:
                // Any other variant throws a NullPointerException.
                throw null;
        }
    }
}
