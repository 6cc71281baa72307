/*
 * Closed set of commands a navigator dispatches on: go to an id with optional arguments, go back,
 * or go to the root.
 */
package app.nav.fragment

import android.os.Bundle
import arrow.core.None
import arrow.core.Option

sealed class NavCommand {
    class NavigateTo(val destinationId: Int, val args: Option<Bundle> = None) : NavCommand() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateTo) return false
            if (destinationId != other.destinationId) return false
            if (args != other.args) return false
            return true
        }

        /**
         * Matches equals: id 5 with args hash h gives 155 + h.
         */
        override fun hashCode(): Int {
            var result = destinationId
            result = 31 * result + args.hashCode()
            return result
        }

        override fun toString(): String {
            return "To(destinationId=$destinationId, args=$args)"
        }
    }

    object CloseCommand : NavCommand()

    object NavigateToRoot : NavCommand()
}
