/*
 * Koin definition function that wraps the scope's PreferencesFactory in a new SafetyPrefsImpl.
 */
package app.di.factories

import app.prefs.PreferencesFactory
import safety.local.SafetyPrefsImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiServiceFactory : Lambda<SafetyPrefsImpl>(2), Function2<Scope, ParametersHolder, SafetyPrefsImpl> {
    /**
     * Runtime parameters are unused, and resolution throws if no PreferencesFactory definition is
     * visible from this scope.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SafetyPrefsImpl = SafetyPrefsImpl(scope.get<PreferencesFactory>())
}
