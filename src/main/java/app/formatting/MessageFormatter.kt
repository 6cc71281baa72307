package app.formatting

import app.guardians.mapping.logLocation
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder

/**
 * The view model pieces' helpers: the current value of a view state and an error log line.
 */
object MessageFormatter {
    fun <T : ViewState> getState(clazz: Class<T>, holder: ViewStatesHolder): T = holder.stateFlowFor(clazz.kotlin).value

    fun logError(message: String, error: Any?, tag: String) = logLocation(tag, "$message$error")
}
