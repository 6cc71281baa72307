/*
 * Supplies the invitations data-layer objects to a Koin scope as two-argument Kotlin functions,
 * one shared static instance per variant. Variant 0 builds the repository from the
 * InvitationsDataSource bindings registered under the primary and secondary qualifiers. Variant 1
 * builds a local source over InvitationsDao, and variant 2 a remote source over
 * InvitationsService. Only the repository branch depends on qualified bindings; the other two
 * resolve their single input by type alone.
 */
package unnamed;

import app.platform.contacts.invitations.data.InvitationsRepositoryImpl;
import app.invitation.db.InvitationsDao;
import app.platform.contacts.invitations.data.local.InvitationsLocalDataSource;
import app.platform.contacts.invitations.data.remote.InvitationsRemoteDataSource;
import app.invitations.remote.InvitationsService;
import app.invitations.InvitationsDataSource;
import app.platform.contacts.qualifiers.InvitationsPrimarySource;
import app.platform.contacts.qualifiers.InvitationsSecondarySource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/* Koin definitions for the invitations data layer, selected by variant. */
public final class ContactDependenciesFactory extends Lambda implements Function2 {
    /**
     * Here variant 0 is the repository branch, unlike the contacts factory, where the repository
     * is variant 2.
     */
    public static final ContactDependenciesFactory InitialVariant = new ContactDependenciesFactory(0);
    public static final ContactDependenciesFactory SecondVariant = new ContactDependenciesFactory(1);
    public static final ContactDependenciesFactory FullVariant = new ContactDependenciesFactory(2);
    public final int variant;

    public ContactDependenciesFactory(int i) {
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
                // Primary goes first and secondary second. scope.get throws if either qualified
                // binding is absent, so both sources must be registered where this scope can reach
                // them.
                return new InvitationsRepositoryImpl((InvitationsDataSource) scope.get(Reflection.getOrCreateKotlinClass(InvitationsDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(InvitationsPrimarySource.class)), null), (InvitationsDataSource) scope.get(Reflection.getOrCreateKotlinClass(InvitationsDataSource.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(InvitationsSecondarySource.class)), null));
            }
            case 1: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // The DAO is resolved with no qualifier, so an unqualified InvitationsDao binding
                // must exist.
                return new InvitationsLocalDataSource((InvitationsDao) scope.get(Reflection.getOrCreateKotlinClass(InvitationsDao.class), null, null));
            }
            case 2: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) it;
                Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                Intrinsics.checkParameterIsNotNull(parameters, "it");
                // Resolved without a qualifier, like the DAO above.
                return new InvitationsRemoteDataSource((InvitationsService) scope.get(Reflection.getOrCreateKotlinClass(InvitationsService.class), null, null));
            }
            default:
                // Any other variant throws a NullPointerException.
                throw null;
        }
    }
}
