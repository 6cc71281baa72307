/*
 * Supplies a fresh LogcatEventsReporter, which needs no dependencies, to Koin.
 */
package app.alretra.di

import app.guardians.events.LogcatEventsReporter
import org.koin.core.definition.Definition

val EmptyStoreDefinition: Definition<LogcatEventsReporter> = {
	LogcatEventsReporter()
}
