/*
 * Sets the default transition animations for a navigation action, with popExit reusing the plain
 * exit animation; NavOptionsInitializer applies these.
 */
package app.presentation.core.view

import androidx.navigation.AnimBuilder
import com.bradanix.presentation.R

object NavAnimationsBuilder : (AnimBuilder) -> Unit {
    override fun invoke(animBuilder: AnimBuilder) {
        animBuilder.apply {
            enter = R.anim.nav_default_enter_anim
            exit = R.anim.nav_default_exit_anim
            popEnter = R.anim.nav_default_pop_enter_anim
            popExit = R.anim.nav_default_exit_anim
        }
    }
}
