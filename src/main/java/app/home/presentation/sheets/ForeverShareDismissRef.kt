/*
 * View-click callback for the fragment's tour: the finish_target view ends the tour, and any other
 * view moves it one target forward; with no tour, nothing happens.
 */
package app.home.presentation.sheets

import android.view.View
import com.bradanix.home.R
import com.bradanix.home.presentation.views.HomeFragment

internal class ForeverShareDismissRef(val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (view.id == R.id.finish_target) {
            fragment.tour?.finish()
        } else {
            // Move on to the next target of the tour
            fragment.tour?.let { tour -> tour.show(tour.currentIndex + 1) }
        }
    }
}
