/*
 * Shows countries in a RecyclerView, one two-label row per country with its name and dialling
 * code. onCreateViewHolder inflates each row and onBindViewHolder fills it in. Each bound row gets
 * a CountryClickListener that sends its country to the callback passed into the adapter.
 * CountryDiffCallback lets ListAdapter match rows by country id and redraw only those whose
 * content changed.
 */
package app.auth.ui

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.country.Country
import app.guardians.mapping.getLayoutInflater
import app.ui.auth.TwoLabelBinding
import com.bradanix.auth.R

/**
 * Adapter for the list of countries
 * backed by [ListAdapter]
 * uses diffing to update the UI
 */
internal class CountryListAdapter(
    private val onCountrySelected: (Country) -> Unit,
) : ListAdapter<Country, CountryListAdapter.CountryViewHolder>(CountryDiffCallback()) {

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = getItem(position) ?: return
        with(holder.binding) {
            this.titleText = country.name
            // For a dialling code of 44 this gives "(+44)".
            this.subtitleText = "(+${country.diallingCode})"
            root.apply {
                // A new listener is set on every bind, so a recycled row reports the country it
                // shows now and not an earlier one.
                setOnClickListener(CountryClickListener(holder, country))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return DataBindingUtil.inflate<TwoLabelBinding>(
            parent.getLayoutInflater(),
            R.layout.layout_countries_list_item,
            parent,
            false
        ).let { CountryViewHolder(it, onCountrySelected) }
    }

    class CountryViewHolder(
        val binding: TwoLabelBinding,
        val onCountrySelected: (Country) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    class CountryDiffCallback : DiffUtil.ItemCallback<Country>() {

        override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean {
            // Rows with the same id but any other changed field compare unequal here and are
            // rebound.
            return oldItem == newItem
        }

    }

}
