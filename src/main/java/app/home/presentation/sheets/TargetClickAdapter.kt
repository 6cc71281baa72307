/*
 * Passes a clicked view straight to the fragment's onTargetClicked, for use where a (View) -> Unit
 * is expected.
 */
package app.home.presentation.sheets

import android.view.View
import com.bradanix.home.presentation.views.HomeFragment

class TargetClickAdapter(

  private val fragment: HomeFragment

): (View) -> Unit {

  override fun invoke(view: View) {

    fragment.onTargetClicked(view)

  }

}
