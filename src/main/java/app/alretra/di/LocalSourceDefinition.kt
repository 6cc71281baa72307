/*
 * Builds IdentifiersRepoImpl around a DAO resolved from the Koin container.
 */
package app.alretra.di

import b.a.a.identifiers.IdentifiersRepoImpl
import org.koin.core.definition.Definition

val LocalSourceDefinition: Definition<IdentifiersRepoImpl> = {
	IdentifiersRepoImpl(
			dao = get(),
	)
}
