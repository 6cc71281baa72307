/*
 * Builds a ResourceLookupImpl over the Android context registered with Koin; each ResourceLookup
 * lookup creates a new wrapper around that context.
 */
package app.di.definitions2

import b.b.a.a.resources.ResourceLookupImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDefinition : (Scope, ParametersHolder) -> ResourceLookupImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResourceLookupImpl =
        ResourceLookupImpl(scope.androidContext())
}
