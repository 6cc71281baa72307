/*
 * Shows Language items in a RecyclerView and diffs list updates with LanguageDiffCallback. Each
 * holder carries the adapter's selection callback. Each bind sets the row's item and a
 * LanguageClickListener that calls that callback with the bound language.
 */
package guardians.settings.presentation

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.getLayoutInflater
import app.ui.binding.item.ItemActionBinding as LanguageItemLayout
import language.repository.model.Language

class LanguagesAdapter constructor(
    private val onLanguageSelected: (Language) -> Unit
) : ListAdapter<Language, LanguagesAdapter.LanguageViewHolder>(LanguagesAdapter.LanguageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = LanguageItemLayout.inflate(
            parent.getLayoutInflater(),
            parent,
            false
        )
        return LanguageViewHolder(binding, onLanguageSelected)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // A new listener is set on every bind because a recycled holder may now show a different
        // language.
        getItem(position)?.let { language ->
            holder.binding.item = language
            holder.binding.clickListener = LanguageClickListener(holder, language)
        }
    }

    class LanguageViewHolder(
        val binding: LanguageItemLayout,
        val onLanguageSelected: (Language) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {
        override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean {
            // Identity uses full data class equality, so a change in isSelected makes an item
            // count as a different item, not an updated one.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean {
            return oldItem.code == newItem.code
        }
    }

}
