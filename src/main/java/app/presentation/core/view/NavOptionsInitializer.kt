/*
 * Configures NavOptions with NavAnimationsBuilder's animations; BaseFragment builds its default
 * navOptions from this object.
 */
package app.presentation.core.view

import androidx.navigation.NavOptionsBuilder

object NavOptionsInitializer : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.apply {
            anim(NavAnimationsBuilder)
        }
    }
}
