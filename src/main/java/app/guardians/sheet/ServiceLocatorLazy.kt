/*
 * Supplies a DateFormatter by resolving it from the given component's Koin container on every
 * invoke, with no qualifier or parameters passed to get.
 */
package app.guardians.sheet

import app.time.relative.DateFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceLocatorLazy(
    private val scope: KoinComponent,
    qualifier: Qualifier?,
    default: (() -> ParametersHolder)?
) : () -> DateFormatter {
    override fun invoke(): DateFormatter = scope.getKoin().get()
}
