/*
 * Builds the mocked-location warning view for a given parent: it inflates the layout, attaches the
 * tap handler and returns the root view for the caller to place.
 */
package app.home.presentation.sheets

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.cards.ActionButtonBinding
import app.guardians.mapping.getLayoutInflater as createLayoutInflater
import com.bradanix.home.R
import com.bradanix.home.presentation.views.HomeFragment

class MockedLocationDialogFactory(val fragment: HomeFragment): (ViewGroup) -> View {

    override fun invoke(parent: ViewGroup): View {
        val binding = parent.createLayoutInflater().run {
            // Because attachToRoot is false, the parent only supplies layout parameters, and the
            // caller must add the returned view itself.
            DataBindingUtil.inflate<ActionButtonBinding>(
                this,
                R.layout.layout_mocked_location_dialog,
                parent,
                false,
            )
        }
        MockedLocationBannerConfigurer(this).invoke(binding)
        return binding.root
    }
}
