/*
 * Builds a RelativeDateFormatter from the Application held by Koin; androidApplication() needs
 * Koin started with an Android context, or the lookup fails.
 */
package app.di.definitions2

import app.time.relative.RelativeDateFormatter
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalDefinition : (Scope, ParametersHolder) -> RelativeDateFormatter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RelativeDateFormatter =
        RelativeDateFormatter(scope.androidApplication())
}
