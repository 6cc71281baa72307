/*
 * Supplies the contacts data-layer objects to a Koin scope as two-argument Kotlin functions, one
 * shared static instance per variant. Variant 0 builds a device source from a dependency found
 * through ScopeUtils. Variant 1 builds a cache source with no inputs. Variant 2 builds a
 * repository that pulls two ContactsDataSource bindings back out of the scope by qualifier. The
 * repository branch therefore needs both qualified sources registered before it is first resolved.
 */
package unnamed;

import app.guardian.modules.common.util.ScopeUtils;
import app.platform.contacts.data.ContactsRepositoryImpl;
import app.platform.contacts.data.cache.ContactsCacheDataSource;
import app.platform.contacts.data.device.ContactsDeviceDataSource;
import app.contacts.domain.ContactsDataSource;
import app.platform.contacts.qualifiers.ContactsPrimarySource;
import app.platform.contacts.qualifiers.ContactsSecondarySource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/* Koin definitions for the contacts data layer, selected by variant. */
public final class ComponentFactory extends Lambda implements Function2 {
    /**
     * Declared first but holds variant 2, the repository branch; the static fields are not in
     * variant order.
     */
    public static final ComponentFactory FullVariant = new ComponentFactory(2);
    public static final ComponentFactory InitialVariant = new ComponentFactory(0);
    public static final ComponentFactory SecondVariant = new ComponentFactory(1);
    public final int variant;

    public ComponentFactory(int i) {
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
                // Each null check throws before the scope is touched, so nothing is resolved for a
                // null argument.
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                return new ContactsDeviceDataSource(ScopeUtils.resolveDependency(scope));
            }
            case 1: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                return new ContactsCacheDataSource();
            }
            case 2: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // The primary-qualified source is the first constructor argument and the secondary
                // one is the second. scope.get throws if either qualified binding is missing.
                return new ContactsRepositoryImpl((ContactsDataSource) scope.get(Reflection.getOrCreateKotlinClass(ContactsDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(ContactsPrimarySource.class)), null), (ContactsDataSource) scope.get(Reflection.getOrCreateKotlinClass(ContactsDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(ContactsSecondarySource.class)), null));
            }
            default:
                // Any other variant throws a NullPointerException.
                throw null;
        }
    }
}
