/*
 * Supplies Koin with the Play Core AppUpdateManager, created through AppUpdateManagerFactory from
 * the Android application Koin was started with; the parameters are ignored.
 */
package app.update.di

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppUpdateManagerProvider : Function2<Scope, ParametersHolder, AppUpdateManager> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppUpdateManager {
        return AppUpdateManagerFactory.create(scope.androidApplication())
    }
}
