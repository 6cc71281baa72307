package app.nav.fragment

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigation entry points; all but handle return a z.b.a over Throwable and Unit.
 */
interface NavigationHandler {
    fun navigateWithOptions(
        destinationId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null
    ): z.b.a<Throwable, Unit>

    fun navigateBack(): z.b.a<Throwable, Unit>
    fun navigateToRoot(): z.b.a<Throwable, Unit>
    fun handle(navCommand: NavCommand)
}
