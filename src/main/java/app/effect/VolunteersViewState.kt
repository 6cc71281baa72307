/*
 * Holds the volunteer count as a String inside Either, defaulting to defaultValue().
 */
package app.effect

import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as defaultValue
import arrow.core.Either

data class VolunteersViewState(
  val volunteersCount: Either<Unit, String> = defaultValue()
) : ViewState
