/*
 * Singleton action kind whose code is 4, compared by identity.
 */
package app.actions.paging.model

object ActionTypeFour : ActionType(4)
