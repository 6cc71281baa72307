/*
 * Creates DeviceInfoProviderImpl for Koin, with BuildInfo resolved from the container.
 */
package app.alretra.di

import app.alretra.deviceinfo.DeviceInfoProviderImpl
import org.koin.core.definition.Definition

val DeviceInfoProviderDefinition: Definition<DeviceInfoProviderImpl> = {
	DeviceInfoProviderImpl(
			buildInfo = get(),
	)
}
