/*
 * Wraps a ViewState handler and passes each call straight to the wrapped function.
 */
package app.auth.ui

import b.b.a.a.viewmodel.ViewState

class ViewStateCollector(private val handler: (ViewState) -> Unit) :
    (ViewState) -> Unit by handler
