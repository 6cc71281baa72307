/*
 * Builds the update controller for Koin by taking the coroutine contexts and the AppUpdateManager
 * from the same scope and passing them to InAppUpdateManager; if either is not registered,
 * resolution fails on first request.
 */
package app.update.di

import app.coroutines.CoroutineContexts
import app.update.domain.InAppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppUpdateManagerFactory : Function2<Scope, ParametersHolder, InAppUpdateManager> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): InAppUpdateManager {
        val context: CoroutineContexts = scope.get()
        val appUpdateManager: AppUpdateManager = scope.get()
        return InAppUpdateManager(
            context,
            appUpdateManager
        )
    }
}
