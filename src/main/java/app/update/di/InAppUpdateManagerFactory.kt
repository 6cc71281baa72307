package app.update.di

import app.coroutines.CoroutineContexts
import app.update.domain.InAppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that resolves both dependencies from the scope, so CoroutineContexts and
 * AppUpdateManager must be declared in a loaded module.
 */
internal object InAppUpdateManagerFactory : Function2<Scope, DefinitionParameters, InAppUpdateManager> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): InAppUpdateManager {
        val context: CoroutineContexts = scope.get()
        val appUpdateManager: AppUpdateManager = scope.get()
        return InAppUpdateManager(
            context,
            appUpdateManager
        )
    }
}
