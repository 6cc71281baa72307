/*
 * Routes clicks on the auth screen to the fragment's view model. Each listener holds one action
 * code, which chooses between opening country selection and running sign-up.
 */
package com.bradanix.auth.presentation.views

import android.view.View
import auth.presentation.onSignUpClick
import app.modules.common.ui.extensions.hideKeyboard
import arrow.core.None
import com.bradanix.auth.R

class ActionClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Both codes cast target to AuthFragment, so any other target object fails the cast.
            Click -> (target as AuthFragment).apply {
                viewModel.navigate(R.id.action_auth_screen_to_select_country_screen, None)
            }
            SignUp -> (target as AuthFragment).apply {
                v.hideKeyboard()
                viewModel.apply { launchDefault { onSignUpClick() } }
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val Click = 0
        const val SignUp = 1
    }
}
