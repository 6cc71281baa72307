/*
 * Supplies the AuthViewModel for a fragment's lazy delegate. It takes the view-model store of the
 * given navigation graph, so fragments inside that graph share one instance, and resolves the
 * class from Koin's root scope.
 */
@file:OptIn(KoinInternalApi::class)

package com.bradanix.auth.presentation.views

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import auth.presentation.AuthViewModel
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavGraphViewModelInitializer(
    private val fragment: Fragment,
    private val navGraphId: Int,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> AuthViewModel {
    override fun invoke(): AuthViewModel {
        // findNavController throws if the fragment is not inside a NavHost, and
        // getViewModelStoreOwner throws if navGraphId is not on the back stack.
        val owner = fragment.findNavController().getViewModelStoreOwner(navGraphId)
        val viewModelStore = owner.viewModelStore
        return resolveViewModel(
            AuthViewModel::class, viewModelStore,
            extras = CreationExtras.Empty, scope = fragment.getKoin().scopeRegistry.rootScope
        )
    }
}
