/*
 * Registers the update controller and the Play Core manager as Koin singletons, each built once on
 * first request, so declaration order does not matter.
 */
package app.update.di

import app.update.domain.InAppUpdateController
import com.google.android.play.core.appupdate.AppUpdateManager
import org.koin.core.module.Module

internal object AppUpdateModuleDefinitions :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {

        module.single<InAppUpdateController>(definition = InAppUpdateManagerFactory)

        module.single<AppUpdateManager>(definition = AppUpdateManagerProvider)
    }
}
