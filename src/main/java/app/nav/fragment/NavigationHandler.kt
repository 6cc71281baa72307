/*
 * Navigation operations that report failure as Left instead of throwing; handle dispatches a
 * NavCommand and returns nothing, so its outcome is not visible to callers.
 */
package app.nav.fragment

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import arrow.core.Either

interface NavigationHandler {
    fun navigateWithOptions(
        destinationId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null
    ): Either<Throwable, Unit>

    fun navigateBack(): Either<Throwable, Unit>
    fun navigateToRoot(): Either<Throwable, Unit>
    fun handle(navCommand: NavCommand)
}
