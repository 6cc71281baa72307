/*
 * Hands a guardian operation, empty or not, to the view model by launching a GuardianOpCoroutine
 * with that op and a null last argument.
 */
package app.home.presentation.sheets

import app.analytics.ScreenContext
import app.home.presentation.viewmodel.GuardianOpCoroutine
import arrow.core.Option
import com.bradanix.home.presentation.views.HomeFragment

class GuardianOpHandler(

  private val fragment: HomeFragment,

  screenContext: ScreenContext

): (Option<*>) -> Unit {


  override operator fun invoke(guardianOp: Option<*>) {


    with(fragment.viewModel) {

      launch(GuardianOpCoroutine(this, guardianOp, null))

    }

  }



}
