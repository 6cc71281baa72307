package app.feed.actionitem

import app.actions.paging.model.ActionItem
import app.time.relative.DateFormatter
import arrow.core.None
import arrow.core.Some

/**
 * Maps ActionItem to ActionItemUiModel.
 * Formats the timestamp for display when one is present.
 */
class ActionItemMapper(private val dateFormatter: DateFormatter) : Function1<ActionItem, ActionItemUiModel> {

    /**
     * The when covers both b_2 and e; a new subtype must be handled here.
     */
    override fun invoke(action: ActionItem): ActionItemUiModel {
        // An absent timestamp stays absent; a present one is formatted
        val displayDateTime = when (val ts = action.timestamp) {
            is None -> ts
            is Some -> dateFormatter.formatRelative(ts.value)
        }

        // The raw timestamp is kept next to its formatted text, so both stay available.
        return ActionItemUiModel(
            userId = action.userId,
            action = action.action,
            message = action.message,
            timestamp = action.timestamp,
            displayDateTime = displayDateTime,
            userName = action.userName,
            userTimestamp = action.userTimestamp,
            avatar = action.avatar
        )
    }

}
