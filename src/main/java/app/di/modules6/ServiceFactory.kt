package app.di.modules6

import app.contacts.di.ContactRepositoryKey
import app.guardians.domain2.MergeGuardianWithLocalContactsImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition for MergeGuardianWithLocalContacts. The data source is looked up by the
 * ContactRepositoryKey qualifier, so an unqualified contact binding will not match.
 */
object ServiceFactory : Function2<Scope, DefinitionParameters, MergeGuardianWithLocalContactsImpl> {
    override operator fun invoke(
        factoryScope: Scope,
        its: DefinitionParameters
    ): MergeGuardianWithLocalContactsImpl = MergeGuardianWithLocalContactsImpl(
        dataSource = factoryScope.get(named<ContactRepositoryKey>())
    )
}
