/*
 * Waits for one layout pass of a view, then pads the top of the map by that view's height once the
 * map is available.
 */
package app.home.presentation.sheets

import android.view.View
import app.guardians.map2.withMap
import com.bradanix.home.presentation.views.HomeFragment

internal class PipLayoutListener(val fragment: HomeFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first makes the listener fire only once, so later layout changes do not
        // pad the map again.
        view.removeOnLayoutChangeListener(this)
        fragment.withMap(PipLayoutCoroutine(view))
    }
}
