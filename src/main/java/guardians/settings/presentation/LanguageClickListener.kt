/*
 * Forwards a click on a language row to the holder's onLanguageSelected callback, passing the
 * language bound to that row.
 */
package guardians.settings.presentation

import android.view.View
import language.repository.model.Language

class LanguageClickListener(
    private val holder: LanguagesAdapter.LanguageViewHolder,
    private val language: Language
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onLanguageSelected(language)
    }

}
