/*
 * Bottom sheet that inflates the invite action layout and runs the onShareClick callback when its
 * button is clicked.
 */
package app.home.presentation.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.cards.InviteActionBinding
import app.presentation.core.view.BaseBottomSheetDialogFragment

internal class ShareIntentSheet : BaseBottomSheetDialogFragment() {
  private lateinit var binding: InviteActionBinding
  /**
   * Must be set before the button is clicked, because reading an unset lateinit throws on the
   * first click.
   */
  lateinit var onShareClick: () -> Unit

  /**
   * Needs binding to have been set by onCreateView already, or accessing it throws.
   */
  override fun onViewReady(view: View) {
    binding.buttonClickListener = View.OnClickListener {
      onShareClick()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = InviteActionBinding.inflate(inflater, container, false)
    return binding.root
  }
}
