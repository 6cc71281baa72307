package app.feed.actionitem

import app.actions.paging.model.ActionType
import app.image.model.ImageSource
import arrow.core.Option

/**
 * Represents UI-ready data for an action item.
 */
data class ActionItemUiModel(
    val userId: String,
    val action: ActionType,
    val message: String,
    val timestamp: Option<Long>,
    val displayDateTime: Option<CharSequence>,
    val userName: Option<String>,
    val userTimestamp: Option<String>,
    val avatar: Option<ImageSource>
)
