/*
 * Supplies the volunteers data-layer objects to a Koin scope as two-argument Kotlin functions, one
 * shared static instance per variant. Variant 0 builds a remote source over VolunteersApi, and
 * variant 1 a local source with no inputs. Variant 2 builds a repository over the single
 * VolunteersDataSource bound under the primary qualifier. Unlike the other repositories in these
 * factories, this one takes one source, so no secondary binding is looked up.
 */
package unnamed;

import app.guardian.modules.common.volunteers.data.VolunteersRepositoryImpl;
import app.guardian.modules.common.volunteers.data.local.VolunteersLocalDataSource;
import app.guardian.modules.common.volunteers.data.remote.VolunteersApi;
import app.guardian.modules.common.volunteers.data.remote.VolunteersRemoteDataSource;
import app.volunteers.domain.VolunteersDataSource;
import app.guardian.modules.common.volunteers.qualifiers.VolunteersPrimarySource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/* Koin definitions for the volunteers data layer, selected by variant. */
public final class ServiceDependenciesFactory extends Lambda implements Function2 {
    public static final ServiceDependenciesFactory InitialVariant = new ServiceDependenciesFactory(0);
    /**
     * ActivityVariant holds 1, the local-source branch.
     */
    public static final ServiceDependenciesFactory ActivityVariant = new ServiceDependenciesFactory(1);
    public static final ServiceDependenciesFactory FullVariant = new ServiceDependenciesFactory(2);
    public final int variant;

    public ServiceDependenciesFactory(int i) {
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
                // A null scope or holder throws here, before any lookup.
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // VolunteersApi is resolved by type, with no qualifier.
                return new VolunteersRemoteDataSource((VolunteersApi) scope.get(Reflection.getOrCreateKotlinClass(VolunteersApi.class), null, null));
            }
            case 1: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // Needs nothing from the scope, so it can be created even when no other binding is
                // registered.
                return new VolunteersLocalDataSource();
            }
            case 2: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // scope.get throws if no VolunteersDataSource carries the primary qualifier.
                return new VolunteersRepositoryImpl((VolunteersDataSource) scope.get(Reflection.getOrCreateKotlinClass(VolunteersDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(VolunteersPrimarySource.class)), null));
            }
            default:
                // Any other variant throws a NullPointerException.
                throw null;
        }
    }
}
