/*
 * Singleton action kind whose code is 5, compared by identity.
 */
package app.actions.paging.model

object ActionTypeFive : ActionType(5)
