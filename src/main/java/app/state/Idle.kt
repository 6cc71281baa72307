/*
 * Singleton State case that carries no data and compares by identity.
 */
package app.state

object Idle : State()
