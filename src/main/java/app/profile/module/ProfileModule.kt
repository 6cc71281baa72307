package app.profile.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ProfileModule {

    /**
     * With override = false, a second definition of the same type is rejected instead of replacing
     * this one.
     */
    internal val module = module(override = false, createdAtStart = false) {
        viewModel {
            // it carries the ParametersHolder supplied at view model creation.
            ProfileModuleDefinition.invoke(this, it)
        }
    }

}
