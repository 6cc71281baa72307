/*
 * Builds ReportsConfigImpl from the remote config source and BuildInfo that Koin resolves.
 */
package app.alretra.di

import app.alretra.config.ReportsConfigImpl
import org.koin.core.definition.Definition

val ReportsConfigDefinition: Definition<ReportsConfigImpl> = {
	ReportsConfigImpl(
			remoteConfig = get(),
			buildInfo = get(),
	)
}
