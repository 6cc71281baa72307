package app.home.presentation.sheets

import android.view.View
import com.bradanix.home.presentation.views.HomeFragment

/**
 * View-click callback that forwards the clicked view to the fragment's onTargetClicked handler.
 */
internal class TargetClickRef(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onTargetClicked(view)
    }
}
