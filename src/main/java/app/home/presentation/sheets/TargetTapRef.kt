/*
 * Passes any tapped view straight on to the fragment's onTargetClicked, adding no checks of its
 * own.
 */
package app.home.presentation.sheets

import android.view.View
import com.bradanix.home.presentation.views.HomeFragment

internal class TargetTapRef(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.onTargetClicked(it)
    }
}
