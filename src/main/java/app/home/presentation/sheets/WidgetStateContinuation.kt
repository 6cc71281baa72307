/*
 * Records each ViewState it receives, null before any call, then forwards it to the wrapped
 * handler.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState

class WidgetStateContinuation(
    private val handler: (ViewState) -> Unit
){

    var state: ViewState? = null


    operator fun invoke(state: ViewState){

        this.state = state
        return handler(state)

    }



}
