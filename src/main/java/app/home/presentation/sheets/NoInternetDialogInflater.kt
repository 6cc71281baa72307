/*
 * Builds the no-internet view for a parent ViewGroup: inflates the binding with the parent's
 * inflater, lets NoInternetBannerConfigurer set it up, then returns its root.
 */
package app.home.presentation.sheets

import android.view.View
import android.view.ViewGroup
import app.guardians.mapping.getLayoutInflater as layoutInflater
import app.binding.cards.IconButtonBinding as NoInternetAvailableDialogBinding
import com.bradanix.home.presentation.views.HomeFragment

class NoInternetDialogInflater(

    val fragment: HomeFragment

): (ViewGroup) -> View {



    override fun invoke(parent: ViewGroup): View {

        val init = NoInternetBannerConfigurer(this)

        val inflater = parent.layoutInflater()

        // Not attached to parent; parent only supplies layout params, and the caller adds the
        // returned root.
        val binding = NoInternetAvailableDialogBinding.inflate(inflater, parent, false)

        init.invoke(binding)

        return binding.root

    }



}
