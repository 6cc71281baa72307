/*
 * Click listener that gives one row's country to its view holder's onCountrySelected callback when
 * the row is tapped.
 */
package app.auth.ui

import android.view.View
import app.country.Country

internal class CountryClickListener(
    private val holder: CountryListAdapter.CountryViewHolder,
    private val country: Country,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onCountrySelected(country)
    }
}
