/*
 * Builds a two-button action view for a parent. Both buttons use ResolutionClickListener with this
 * factory, told apart by index 0 for the secondary button and 1 for the primary.
 */
package app.home.presentation.sheets

import android.view.View
import android.view.ViewGroup
import app.binding.cards.ActionButtonsBinding
import app.guardians.mapping.getLayoutInflater as layoutInflater
import arrow.core.Either
import com.bradanix.home.presentation.views.HomeFragment
import unnamed.ResolutionClickListener

class LocationTurnedOffDialogFactory(
  val fragment: HomeFragment,
  val state: Either<*, *>
) : (ViewGroup) -> View {
  override fun invoke(parent: ViewGroup): View {
    val inflater = parent.layoutInflater()
    val binding =
      ActionButtonsBinding.inflate(inflater, parent, false)
        .also {
          it.setSecondaryClickListener(ResolutionClickListener(0, this))
          it.setPrimaryClickListener(ResolutionClickListener(1, this))
        }
    return binding.root
  }
}
