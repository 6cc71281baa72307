/*
 * Builds the contact-merging implementation that Koin serves for the guardian list use case.
 */
package app.di.modules6

import app.contacts.di.ContactRepositoryKey
import app.guardians.domain2.MergeGuardianWithLocalContactsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, ParametersHolder, MergeGuardianWithLocalContactsImpl> {
    /**
     * Resolution requires a binding qualified by the ContactRepositoryKey type name, and an
     * unqualified one won't match.
     */
    override operator fun invoke(
        factoryScope: Scope,
        its: ParametersHolder
    ): MergeGuardianWithLocalContactsImpl = MergeGuardianWithLocalContactsImpl(
        contactsDataSource = factoryScope.get(named<ContactRepositoryKey>())
    )
}
