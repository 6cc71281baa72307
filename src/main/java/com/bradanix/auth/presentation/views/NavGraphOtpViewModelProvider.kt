/*
 * Same resolution as NavGraphCountryViewModelProvider: it returns the AuthViewModel stored for
 * graph navGraphId, built through Koin's root scope with empty extras. So the OTP screen sees the
 * same instance as the other screens in that graph. invoke fails if the fragment has no
 * NavController or the graph is not on the back stack.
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

class NavGraphOtpViewModelProvider(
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
