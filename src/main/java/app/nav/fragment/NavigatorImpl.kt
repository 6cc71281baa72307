package app.nav.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.guardians.mapping.logError
import app.util.resultOf
import com.bradanix.presentation.R

/**
 * Runs NavActions against the NavController that y.a.b.b.a.B returns for the given fragment.
 */
internal class NavigatorImpl constructor(val fragment: Fragment) : NavigationHandler {


    /**
     * Goes through navigateTo, so R.id.root may name either an action or a destination.
     */
    override fun navigateToRoot(): z.b.a<Throwable, Unit> =
            navigateTo(R.id.root, z.b.b_2)

    fun navigateTo(
        destinationId: Int,
        args: z.b.c<Bundle> = z.b.b_2
    ): z.b.a<Throwable, Unit> {
        // If the controller lookup gives z.b.a.a_2, the error is logged and returned and no
        // navigation runs.
        val controllerResult = findNavController()

        val navResult = NavActions.nevigatto(destinationId, args)


        return when (controllerResult) {
            is z.b.a.b_2 -> when (val navigateToResult = navResult(controllerResult.a_4)) {
                is z.b.a.b_2 -> navigateToResult
                is z.b.a.a_2 -> {
                    logError("Error navigating", navigateToResult.a_4)
                    navigateToResult
                }
            }
            is z.b.a.a_2 -> {
                logError("Error navigating", controllerResult.a_4)
                // A new z.b.a.a_2 is built because the value type changes from NavController to
                // Unit.
                z.b.a.a_2(controllerResult.a_4)
            }
        }

    }

    override fun navigateWithOptions(
        destinationId: Int,
        args: Bundle?,
        navOptions: NavOptions?,
        extras: Navigator.Extras?
    ): z.b.a<Throwable, Unit> {

        // Only captures the arguments; nothing runs until a controller is applied below.
        val navResult = NavActions.womp_womp(destinationId, args, navOptions, extras)

        val controllerResult = findNavController()

        return when (controllerResult) {
            is z.b.a.b_2 -> when (val navigateToResult = navResult(controllerResult.a_4)) {
                is z.b.a.b_2 -> navigateToResult
                is z.b.a.a_2 -> {
                    logError("Error navigating with option", navigateToResult.a_4)
                    navigateToResult
                }
            }
            is z.b.a.a_2 -> {
                logError("Error navigating with option", controllerResult.a_4)
                z.b.a.a_2(controllerResult.a_4)
            }
        }
    }

    /**
     * The returned results are discarded; each callee logs its own failures.
     */
    override fun handle(navCommand: NavCommand) {
        when(navCommand) {
            is NavCommand.CloseCommand -> {
                navigateBack()
            }
            is NavCommand.NavigateTo -> {
                navigateTo(navCommand.destinationId, navCommand.args)
            }
            is NavCommand.NavigateToRoot -> {
                navigateToRoot()
            }
        }
    }

    override fun navigateBack(): z.b.a<Throwable, Unit> {
        val controllerResult = findNavController()

        val navResult = NavActions.popBackStackAction


        return when (controllerResult) {
            is z.b.a.b_2 -> when (val navigateBackResult = navResult(controllerResult.a_4)) {
                is z.b.a.b_2 -> navigateBackResult
                is z.b.a.a_2 -> {
                    logError("Error navigating back", navigateBackResult.a_4)
                    navigateBackResult
                }
            }
            is z.b.a.a_2 -> {
                logError("Error navigating back", controllerResult.a_4)
                z.b.a.a_2(controllerResult.a_4)
            }
        }
    }


    fun findNavController(): z.b.a<Throwable, NavController>  = resultOf {
        y.a.b.b.a.B(fragment) }
}
