/*
 * Declares the permissions bindings on a Koin module. One is a view model factory producing
 * RequestPermissionsViewModel, and the other is a single ConsentGate backed by ConsentStore. Each
 * lambda passes its scope and parameters to the matching definition object.
 */
package permissions.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.consent.ConsentGate

object PermissionsModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel {
            PermissionsViewModelDefinition(
                scope = this,
                parametersHolder = it,
            )
        }

        module.single<ConsentGate> {
            PermissionRepositoryDefinition(
                scope = this,
                parametersHolder = it,
            )
        }
    }
}
