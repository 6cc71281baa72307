/*
 * Error for a failed location clear, with an optional Throwable that defaults to None.
 */
package app.location.activity2

import arrow.core.None
import arrow.core.Option
import usecase.error.ErrorType

data class ClearLocationError(val throwable: Option<Throwable> = None) : ErrorType
