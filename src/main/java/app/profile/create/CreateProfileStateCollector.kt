/*
 * Wraps a ViewState handler and passes each call straight to the wrapped function.
 */
package app.profile.create

import b.b.a.a.viewmodel.ViewState

class CreateProfileStateCollector(private val handler: (ViewState) -> Unit) :
    (ViewState) -> Unit by handler
