/*
 * Builds navigation steps as curried functions: arguments are fixed first, the result is later
 * applied to a NavController, and any thrown exception comes back as Left through Either.catch.
 * womp_womp resolves an action or destination from the current node, merges arguments and options,
 * then pops or navigates; the other two are thin variants.
 */
package app.nav.fragment

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import arrow.core.Either.Companion.catch as resultOf
import arrow.core.Either
import arrow.core.Option

object NavActions {
    // Resolves the action or destination from the current node and navigates to it
    val womp_womp: (Int, Bundle?, NavOptions?, Navigator.Extras?) -> (NavController) -> Either<Throwable, Unit> =
            { destinationId: Int, args: Bundle?, navOptions: NavOptions?, extras: Navigator.Extras? ->
                { controller: NavController ->
                    resultOf {

                        // Action ids are resolved from the top back-stack destination, or from the
                        // graph itself when the stack is empty.
                        val currentNode = if (controller.backStack.isEmpty()) {
                            controller.graph
                        } else {
                            controller.backStack.last.destination
                        } ?: throw IllegalStateException("no current navigation node")
                        var finalNavOptions = navOptions
                        var destId = destinationId
                        var combinedArgs: Bundle? = null
                        // A matching action supplies the real target, fallback options and default
                        // arguments; otherwise the id is taken as a destination.
                        val action = currentNode.getAction(destinationId)
                        if (action != null) {
                            if (finalNavOptions == null) {
                                finalNavOptions = action.navOptions
                            }
                            destId = action.destinationId
                            val actionArgs = action.defaultArguments
                            if (actionArgs != null) {
                                // Copying into a fresh Bundle keeps putAll from writing into the
                                // action's own defaults.
                                combinedArgs = Bundle()
                                combinedArgs.putAll(actionArgs!!)
                            }
                        }
                        // Caller arguments go in last, so they win on shared keys: defaults {id=1}
                        // plus args {id=5} give {id=5}.
                        if (args != null) {
                            if (combinedArgs == null) {
                                combinedArgs = Bundle()
                            }
                            combinedArgs!!.putAll(args)
                        }
                        val popUpTo = finalNavOptions?.popUpTo ?: -1
                        // Id 0 with a popUpTo target only pops: destination 0 with popUpTo X
                        // inclusive removes entries through X and navigates nowhere.
                        if (destId == 0 && finalNavOptions != null &&
                                popUpTo != -1
                        ) {
                            if (controller.popBackStack(
                                            popUpTo,
                                            finalNavOptions!!.isPopUpToInclusive
                                    )
                            ) {
                                // The public popBackStack has told the destination listeners.
                            }
                        } else {
                            // Id 0 without popUpTo fails here; require's IllegalArgumentException
                            // is returned as Left.
                            require(destId != 0) {
                                "Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo"
                            }
                            // A graph is searched directly, any other node through its parent;
                            // null means the id is unreachable from here.
                            val node = (currentNode as? NavGraph ?: currentNode.parent)?.findNode(destId)
                            if (node == null) {
                                val dest = destId.toString()
                                if (action != null) {
                                    throw IllegalArgumentException("Navigation destination $dest referenced from action " +
                                            "$destinationId cannot be found from the current destination " +
                                            currentNode)
                                } else {
                                    throw IllegalArgumentException("Navigation action/destination $dest cannot be found from the current destination $currentNode")
                                }
                            }
                            controller.navigate(node.id, combinedArgs, finalNavOptions, extras)
                        }
                    }

                }
            }

    /**
     * Unwraps the Option to a nullable Bundle and passes no options or extras.
     */
    val nevigatto: (Int, Option<Bundle>) -> (NavController) -> Either<Throwable, Unit> =
            { destinationId, args ->
                womp_womp(
                        destinationId,
                        args.getOrNull(),
                        null, null
                )
            }

    /**
     * popBackStack's Boolean is dropped, so an empty back stack still yields Right.
     */
    val popBackStackAction: (NavController) -> Either<Throwable, Unit> = { controller ->

        resultOf {

            controller.popBackStack()
        }

    }


}
