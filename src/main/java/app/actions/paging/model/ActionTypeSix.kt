/*
 * Singleton action kind whose code is 6, compared by identity.
 */
package app.actions.paging.model

object ActionTypeSix : ActionType(6)
