/*
 * Creates WorkEventsSyncScheduler for Koin around a work scheduler resolved from the container.
 */
package app.alretra.di

import app.alretra.sync.WorkEventsSyncScheduler
import org.koin.core.definition.Definition

val RemoteDaoDefinition: Definition<WorkEventsSyncScheduler> = {
	WorkEventsSyncScheduler(
			workScheduler = get(),
	)
}
