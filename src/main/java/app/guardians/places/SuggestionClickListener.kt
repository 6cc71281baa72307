/*
 * On click, passes its stored suggestion item to the view holder's callback and ignores the
 * clicked view.
 */
package app.guardians.places

import android.view.View
import app.places.state.SuggestionItem

class SuggestionClickListener(val holder: AddPlaceSuggestionsAdapter.SuggestionViewHolder, val suggestionItem: SuggestionItem): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onSuggestionClick.invoke(suggestionItem)
    }
}
