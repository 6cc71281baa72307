/*
 * Lists countries for the user to pick and narrows the list to the text typed into queryInput. It
 * uses the same graph-scoped AuthViewModel as the OTP screen. Each edit and the first activity
 * callback send a query to filterCountries. The view model answers with a CountriesViewState,
 * whose countries result is submitted to the adapter before the list scrolls back to the top.
 * Picks are passed to CountrySelectedHandler, which holds this fragment.
 */
package com.bradanix.auth.presentation.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import arrow.core.Option
import arrow.core.some
import com.bradanix.auth.R
import app.ui.auth.CountriesBinding as SelectCountryLayout
import auth.presentation.AuthViewModel
import b.b.a.a.viewmodel.observe
import auth.presentation.CountriesViewState
import app.auth.ui.CountryListAdapter
import app.auth.ui.CountrySelectedHandler
import app.modules.common.ui.extensions.linearLayoutManager
import app.ui.util.statusBarColor
import app.ui.util.setSoftInputMode as toggleSoftInput
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import app.analytics.events.screen.Screen

class SelectCountryFragment : BaseFragment<AuthViewModel>() {

    override val titleResId: Int? = R.string.select_your_country
    override fun screen(): Option<Screen> = Screen.AuthSelectCountry.some()
    override val viewModel by lazy(NavGraphCountryViewModelProvider(this, R.id.auth))
    /**
     * Built on first use in onViewReady, when the fragment can be handed to
     * CountrySelectedHandler.
     */
    private val countryAdapter by lazy {
        CountryListAdapter(CountrySelectedHandler(this))
    }
    private lateinit var binding: SelectCountryLayout

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        // A null payload, null countries or the empty branch of the result leaves the adapter's
        // current list untouched.
        viewStatesObserver.observe(CountriesViewState::class, CountryListFlowMapper { countriesViewState ->
            countriesViewState.payload?.also { payload ->
                payload.countries?.also { result ->
                  countryAdapter.run {
                      result.fold({ Unit }, { countries -> submitList(countries) })
                  }
                }
            }
            // Runs for every state, even when no new list was submitted.
            binding.countriesList.scrollToPosition(0)
        })
    }

    override fun onViewReady(view: View) {

        binding.countriesList.run {
            linearLayoutManager()
            adapter = countryAdapter
        }

        binding.queryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit, including clearing the field, sends the whole text as the new query;
                // a null Editable is skipped.
                s?.toString()?.also { query -> viewModel.filterCountries(query) }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        statusBarColor(R.color.white)
        // Sends an empty query so a list is requested before the user types anything.
        viewModel.filterCountries("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toggleSoftInput(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SelectCountryLayout.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

}
