/*
 * When invoked, asks the owning HomeFragment to show its update dialog, titled with the
 * app_update_complete string and with a restart-labelled action button.
 */
package app.home.presentation.sheets

import com.bradanix.home.R
import com.bradanix.home.presentation.views.HomeFragment

class AppUpdateDialogLambda(

    private val owner: HomeFragment

) : () -> Unit {

    override fun invoke() {

        return owner.showUpdateDialog(

            title = owner.getString(R.string.app_update_complete),

            actionButtonLabel = owner.getString(R.string.restart)

        )

    }



}
