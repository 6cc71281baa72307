package app.home.presentation.sheets

import android.view.View
import android.view.ViewGroup
import app.guardians.mapping.layoutInflater
import app.home.databinding.NoInternetAvailableDialogBinding
import com.bradanix.home.presentation.views.HomeFragment

class NoInternetDialogInflater(

    private val fragment: HomeFragment

): (ViewGroup) -> View {



    override fun invoke(parent: ViewGroup): View {

        val init = NoInternetDialogSetup(this)

        val inflater = parent.layoutInflater()

        // Uses parent for layout params without attaching, so the returned root is not yet in
        // parent.
        val binding = NoInternetAvailableDialogBinding.inflate(inflater, parent, false)

        // Setup runs on the binding before its root is handed back.
        init.invoke(binding)

        return binding.root

    }



}
