/*
 * Singleton action kind whose code is 3, compared by identity.
 */
package app.actions.paging.model

object ActionTypeThree : ActionType(3)
