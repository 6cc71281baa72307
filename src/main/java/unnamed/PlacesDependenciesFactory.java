/*
 * Supplies the places data-layer objects to a Koin scope as typed two-argument Kotlin functions
 * that return PlacesDataSource, one shared static instance per variant. Variant 0 builds a remote
 * source over PlacesService, and variant 2 a local source over PlacesLocalDataSource. Variant 1
 * builds a repository that reads two PlacesDataSource bindings back from the scope by the
 * GeofencePlace and MapHelpers qualifiers. Because the return type is fixed, every constructed
 * object must be a PlacesDataSource.
 */
package unnamed;

import geofencing.data.PlacesRepository;
import geofencing.data.local.PlacesLocalDataSource;
import geofencing.data.local.LocalPlacesDataSource;
import app.place.convert.PlaceConverters;
import places.remote.PlacesService;
import places.remote.PlacesRemoteDataSource;
import app.geofencing.mapper.PlaceMappers;
import app.geofence.domain.PlacesDataSource;
import app.geofencing.di.GeofencePlace;
import app.geofencing.di.MapHelpers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/* Koin definitions for the places data layer, selected by variant. */
public final class PlacesDependenciesFactory extends Lambda<PlacesDataSource> implements Function2<Scope, ParametersHolder, PlacesDataSource> {
    public static final PlacesDependenciesFactory InitialVariant = new PlacesDependenciesFactory(0);
    /**
     * PlaceVariant holds 1, the repository branch.
     */
    public static final PlacesDependenciesFactory PlaceVariant = new PlacesDependenciesFactory(1);
    public static final PlacesDependenciesFactory FullVariant = new PlacesDependenciesFactory(2);
    /**
     * Fixed per instance; selects the branch in invoke.
     */
    public final int variant;

    public PlacesDependenciesFactory(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final PlacesDataSource invoke(Scope receiver, ParametersHolder it) {
        switch (this.variant) {
            case 0: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                // A null scope or holder throws here, before any lookup.
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // Responses are converted by the shared ResponseToPlaceMapper singleton.
                return new PlacesRemoteDataSource((PlacesService) scope.get(Reflection.getOrCreateKotlinClass(PlacesService.class), null, null), PlaceMappers.ResponseToPlaceMapper.INSTANCE);
            }
            // In the repository branch, scope.get throws if either qualified binding is missing
            // when the repository is built.
            case 1: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // The remote (GeofencePlace) source is passed first and the local (MapHelpers) one
                // second.
                return new PlacesRepository((PlacesDataSource) scope.get(Reflection.getOrCreateKotlinClass(PlacesDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(GeofencePlace.class)), null), (PlacesDataSource) scope.get(Reflection.getOrCreateKotlinClass(PlacesDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(MapHelpers.class)), null));
            }
            case 2: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // The scope supplies the PlacesLocalDataSource that this LocalPlacesDataSource
                // wraps. Converters go model-to-entity first, then entity-to-model, and both come
                // from the PlaceConverters singleton.
                return new LocalPlacesDataSource((PlacesLocalDataSource) scope.get(Reflection.getOrCreateKotlinClass(PlacesLocalDataSource.class), null, null), PlaceConverters.INSTANCE.getModelToEntity(), PlaceConverters.INSTANCE.getEntityToModel());
            }
            default:
                // Any other variant throws a NullPointerException.
                throw null;
        }
    }
}
