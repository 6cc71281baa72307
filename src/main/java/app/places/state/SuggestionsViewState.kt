/*
 * Holds place-suggestion view state; both fields stay None until a value is supplied.
 */
package app.places.state

import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option

internal data class SuggestionsViewState(
        val shouldShowSuggestions : Option<Boolean> = None,
        val suggestionList: Option<List<SuggestionItem>> = None
) : ViewState
