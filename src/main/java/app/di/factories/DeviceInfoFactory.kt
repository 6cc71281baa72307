/*
 * Builds a SafetyServiceControllerImpl from the Android Context registered with Koin; the
 * parameters holder passed in is not read.
 */
package app.di.factories

import app.location.sharing.SafetyServiceControllerImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object DeviceInfoFactory : Function2<Scope, ParametersHolder, SafetyServiceControllerImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SafetyServiceControllerImpl {
        return SafetyServiceControllerImpl(p1.androidContext())
    }
}
