package app.profile.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ProfileModule {

    /**
     * Not created at start: the profile's view model is made when its screens ask for it.
     */
    internal val module = module(createdAtStart = false) {
        viewModel {
            // it carries the ParametersHolder supplied at view model creation.
            ProfileModuleDefinition.invoke(this, it)
        }
    }

}
