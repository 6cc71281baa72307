package app.feed.actionitem

import app.actions.paging.model.ActionType
import app.image.model.ImageSource
import z.b.c

/**
 * Represents UI-ready data for an action item.
 */
data class ActionItemUiModel(
    val userId: String,
    val action: ActionType,
    val message: String,
    val timestamp: c<Long>,
    val displayDateTime: c<CharSequence>,
    val userName: c<String>,
    val userTimestamp: c<String>,
    val avatar: c<ImageSource>
)
