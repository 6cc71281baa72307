/*
 * A zero-argument function object that always returns false.
 */
package app.home.viewmodel

private object FalseSupplier : Function0<Boolean> by { false }
