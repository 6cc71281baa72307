package app.places.state

import b.b.a.a.viewmodel.ViewState
import z.b.b_2
import z.b.c

/**
 * Both fields have defaults, so a fresh state needs no arguments.
 */
internal data class SuggestionsViewState(
        val shouldShowSuggestions : c<Boolean> = b_2.b,
        val suggestionList: c<List<SuggestionItem>> = b_2.b
) : ViewState
