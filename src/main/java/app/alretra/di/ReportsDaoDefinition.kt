package app.alretra.di

import app.identifiers.IdentifierProvider
import org.koin.core.definition.Definition

/**
 * Builds IdentifierProvider; its identifiersRepo must already be registered in Koin.
 */
val ReportsDaoDefinition: Definition<IdentifierProvider> = {
	IdentifierProvider(
			identifiersRepo = get(),
	)
}
