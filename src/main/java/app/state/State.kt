/*
 * Sealed root for singleton state cases such as Idle and Empty2.
 */
package app.state

sealed class State
