/*
 * Runs from the guardians list sheet: records an ExpandedList screen event, then navigates to
 * guardian management with arg_source set to Screen.HomeScreen.
 */
package app.home.presentation.sheets

import app.analytics.Screen
import com.bradanix.home.R
import com.bradanix.home.presentation.views.GuardiansListBottomSheetDialogFragment
import androidx.core.os.bundleOf
import arrow.core.toOption

class ManageGuardiansAction(

  private val fragment: GuardiansListBottomSheetDialogFragment

): Runnable {



  override fun run() {

    fragment.viewModel.apply {

      trackScreenEvent(Screen.ExpandedList)

      navigate(R.id.global_action_manage_guardians, bundleOf("arg_source" to Screen.HomeScreen).toOption())

    }

  }



}
