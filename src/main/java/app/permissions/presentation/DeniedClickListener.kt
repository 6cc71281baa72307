/*
 * Forwards its fixed permission list to the callback on every click, whichever view was clicked.
 */
package app.permissions.presentation

import android.view.View

internal class DeniedClickListener(
    private val onClickCallback: (List<AppPermission>) -> Unit,
    private val permissions: List<AppPermission>
) : View.OnClickListener {

    override fun onClick(view: View) {
        onClickCallback(permissions)
    }
}
