/*
 * Koin definition lambda that builds a BearerHeaderApplier without resolving any dependencies or
 * reading parameters.
 */
package network.di

import app.network.auth.BearerHeaderApplier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthHeaderInterceptorDefinition {

  val instance: Scope.(
    parameters: ParametersHolder
  ) -> BearerHeaderApplier = {
    BearerHeaderApplier()
  }
}
