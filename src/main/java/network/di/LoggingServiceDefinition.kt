/*
 * Koin definition lambda that produces a new NetworkLogger, which NetworkModule binds as
 * HttpLoggingInterceptor's Logger.
 */
package network.di

import app.network.logging.NetworkLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggingServiceDefinition {

  val instance: Scope.(
    parameters: ParametersHolder
  ) -> NetworkLogger = {
    NetworkLogger()
  }
}
