package app.alretra.di

import app.identifiers.IdentifiersImpl as IdentifierProvider
import org.koin.core.definition.Definition

/**
 * Builds IdentifierProvider; its IdentifiersRepo must already be registered in Koin.
 */
val ReportsDaoDefinition: Definition<IdentifierProvider> = {
	IdentifierProvider(
			repo = get(),
	)
}
