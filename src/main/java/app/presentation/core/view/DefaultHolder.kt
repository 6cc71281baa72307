/*
 * Declares a member-less singleton, so all it provides is its one shared instance.
 */
package app.presentation.core.view

object DefaultHolder
