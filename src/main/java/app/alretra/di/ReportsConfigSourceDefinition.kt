/*
 * Builds FirestoreEventsSyncRepository for Koin from a config resolved from the container.
 */
package app.alretra.di

import app.alretra.sync.FirestoreEventsSyncRepository
import org.koin.core.definition.Definition

val ReportsConfigSourceDefinition: Definition<FirestoreEventsSyncRepository> = {
	FirestoreEventsSyncRepository(
			config = get(),
	)
}
