/*
 * Runs navigation for one fragment by finding its NavController and applying a NavActions function
 * to it. Each operation follows the same path: look up the controller, run the action, log any
 * Left with a per-operation message and return it unchanged. A failed controller lookup stops
 * there, so the action is never run. handle maps each NavCommand to one of these operations.
 */
package app.nav.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.guardians.mapping.logError
import arrow.core.Either.Companion.catch as resultOf
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import com.bradanix.presentation.R

internal class NavigatorImpl constructor(val fragment: Fragment) : NavigationHandler {


    /**
     * Root is the R.id.root destination, reached with no arguments.
     */
    override fun navigateToRoot(): Either<Throwable, Unit> =
            navigateTo(R.id.root, None)

    fun navigateTo(
        destinationId: Int,
        args: Option<Bundle> = None
    ): Either<Throwable, Unit> {
        val controllerResult = findNavController()

        // Only builds the step; nothing happens until it is applied to a controller.
        val navResult = NavActions.nevigatto(destinationId, args)


        // Both failure branches log and then return the error, so callers get the same Left the
        // log shows.
        return when (controllerResult) {
            is Either.Right -> when (val navigateToResult = navResult(controllerResult.value)) {
                is Either.Right -> navigateToResult
                is Either.Left -> {
                    logError("Error navigating", navigateToResult.value)
                    navigateToResult
                }
            }
            is Either.Left -> {
                logError("Error navigating", controllerResult.value)
                Either.Left(controllerResult.value)
            }
        }

    }

    override fun navigateWithOptions(
        destinationId: Int,
        args: Bundle?,
        navOptions: NavOptions?,
        extras: Navigator.Extras?
    ): Either<Throwable, Unit> {

        // Building the step before the controller lookup does not change the outcome, since
        // building does not touch navigation.
        val navResult = NavActions.womp_womp(destinationId, args, navOptions, extras)

        val controllerResult = findNavController()

        return when (controllerResult) {
            is Either.Right -> when (val navigateToResult = navResult(controllerResult.value)) {
                is Either.Right -> navigateToResult
                is Either.Left -> {
                    logError("Error navigating with option", navigateToResult.value)
                    navigateToResult
                }
            }
            is Either.Left -> {
                logError("Error navigating with option", controllerResult.value)
                Either.Left(controllerResult.value)
            }
        }
    }

    /**
     * The Either from each operation is discarded here; failures are only visible in the log.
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

    override fun navigateBack(): Either<Throwable, Unit> {
        val controllerResult = findNavController()

        val navResult = NavActions.popBackStackAction


        return when (controllerResult) {
            is Either.Right -> when (val navigateBackResult = navResult(controllerResult.value)) {
                is Either.Right -> navigateBackResult
                is Either.Left -> {
                    logError("Error navigating back", navigateBackResult.value)
                    navigateBackResult
                }
            }
            is Either.Left -> {
                logError("Error navigating back", controllerResult.value)
                Either.Left(controllerResult.value)
            }
        }
    }


    /**
     * NavHostFragment.findNavController throws when the fragment has no NavController above it;
     * resultOf turns that into Left.
     */
    fun findNavController(): Either<Throwable, NavController>  = resultOf {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment) }
}
