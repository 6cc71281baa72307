/*
 * Converts one remote action record into the app's ActionItem model. The numeric action code
 * selects an action type object, the timestamp string is parsed to milliseconds, and nullable
 * fields become Options.
 */
package app.actions.remote.mapper

import app.actions.paging.model.ActionItem
import app.actions.paging.model.ActionTypeFive
import app.actions.paging.model.ActionTypeFour
import app.actions.paging.model.ActionTypeMinusOne
import app.actions.paging.model.ActionTypeOne
import app.actions.paging.model.ActionTypeSeven
import app.actions.paging.model.ActionTypeSix
import app.actions.paging.model.ActionTypeThree
import app.actions.paging.model.ActionTypeTwo
import arrow.core.toOption
import app.guardians.map2.parseImageSource
import app.invitations.mapping.parseToMillis
import com.obromex.guardians.actions.data.remote.entities.ActionItemRemote

object ActionItemMapper : (ActionItemRemote) -> ActionItem {
    override fun invoke(action: ActionItemRemote): ActionItem {

        // Codes 1 through 7 map one to one; any other code, such as 0 or 8, falls back to
        // ActionTypeMinusOne rather than failing.
        val actionType = when (action.action) {
            1 -> ActionTypeOne
            2 -> ActionTypeTwo
            3 -> ActionTypeThree
            4 -> ActionTypeFour
            5 -> ActionTypeFive
            6 -> ActionTypeSix
            7 -> ActionTypeSeven
            else -> ActionTypeMinusOne
        }

        // A missing avatar passes a null url to parseImageSource, and toOption turns any null,
        // there or in userName and userTimestamp, into None.
        return ActionItem(
            userId = action.userId,
            action = actionType,
            message = action.message,
            timestamp = action.timestamp.parseToMillis(),
            userName = action.userName.toOption(),
            userTimestamp = action.userTimestamp.toOption(),
            avatar = parseImageSource(action.avatar?.url).toOption()
        )
    }
}
