/*
 * Singleton action kind whose code is 7, compared by identity.
 */
package app.actions.paging.model

object ActionTypeSeven : ActionType(7)
