/*
 * Supplies the location data-layer objects to a Koin scope as two-argument Kotlin functions, one
 * shared static instance per variant. Variant 0 wraps whichever LocationDataSource the scope holds
 * under the AppModuleKeys qualifier in a delegating source. Variant 1 builds the local source over
 * LocationDao with two static mappers.
 */
package unnamed;

import app.location.repository.DelegatingLocationDataSource;
import app.location.dao.LocationLocalDataSource;
import app.location.dao.LocationDao;
import app.location.mapper.LocationMappers;
import app.location.activity2.LocationDataSource;
import app.di6.AppModuleKeys;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/* Koin definitions for the location data layer, selected by variant. */
public final class LocationDependenciesFactory extends Lambda implements Function2 {
    /**
     * Variant 0, the delegating-source branch.
     */
    public static final LocationDependenciesFactory InitialVariant = new LocationDependenciesFactory(0);
    /**
     * Variant 1, the local-source branch.
     */
    public static final LocationDependenciesFactory LocationVariant = new LocationDependenciesFactory(1);
    /**
     * Fixed per instance; invoke switches on it, and any value other than 0 or 1 throws a
     * NullPointerException.
     */
    public final int variant;

    public LocationDependenciesFactory(int i) {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (this.variant) {
            case 0: {
                // A receiver that is not a Scope fails here with a ClassCastException.
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                // Both checks throw before anything is resolved if either argument is null.
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // The repository gets whatever LocationDataSource is bound to
                // AppModuleKeys. If nothing carries that qualifier, resolution fails when
                // the repository is first requested.
                return new DelegatingLocationDataSource((LocationDataSource) scope.get(Reflection.getOrCreateKotlinClass(LocationDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppModuleKeys.class)), null));
            }
            case 1: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // LocationDao is resolved unqualified. The two mappers are passed in order:
                // to-entity first, then entity-to-user-location.
                return new LocationLocalDataSource((LocationDao) scope.get(Reflection.getOrCreateKotlinClass(LocationDao.class), null, null), LocationMappers.locationToDeviceLocationEntityMapper, LocationMappers.deviceLocationEntityToUserLocationMapper);
            }
            default:
                throw null;
        }
    }
}
