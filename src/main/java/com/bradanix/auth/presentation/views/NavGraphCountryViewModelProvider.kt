/*
 * Supplies the AuthViewModel for a fragment from the ViewModelStore of the graph navGraphId,
 * resolved in Koin's root scope with empty creation extras. Every fragment in that graph therefore
 * shares one instance. invoke throws unless the fragment has a NavController and the graph is on
 * the back stack.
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

class NavGraphCountryViewModelProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> AuthViewModel {
    override fun invoke(): AuthViewModel {
        val navGraphViewModelStoreOwner = fragment.findNavController().getViewModelStoreOwner(
            navGraphId
        )
        return resolveViewModel(
            AuthViewModel::class, navGraphViewModelStoreOwner.viewModelStore,
            extras = CreationExtras.Empty, scope = fragment.getKoin().scopeRegistry.rootScope
        )
    }
}
