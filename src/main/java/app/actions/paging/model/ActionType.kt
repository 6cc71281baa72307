/*
 * Sealed base for action kinds, each identified by an integer code. Its companion object is empty.
 */
package app.actions.paging.model

sealed class ActionType(val code: Int) {
    companion object
}
