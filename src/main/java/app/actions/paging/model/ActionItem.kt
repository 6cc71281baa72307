/*
 * Immutable model of one action entry: who acted, the action type and a message, plus optional
 * time, name, user timestamp and avatar. The optional userTimestamp also serves as the next paging
 * key.
 */
package app.actions.paging.model

import app.image.model.ImageSource
import arrow.core.Option

data class ActionItem(
        val userId: String,
        val action: ActionType,
        val message: String,
        val timestamp: Option<Long>,
        val userName: Option<String>,
        val userTimestamp: Option<String>,
        val avatar: Option<ImageSource>
)
