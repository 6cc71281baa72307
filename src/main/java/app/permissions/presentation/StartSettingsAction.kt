/*
 * Dialog callback that ignores the dialog and starts the intent from the fragment, so the result
 * comes back to it under request code 1000.
 */
package app.permissions.presentation

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.bradanix.permissions.presentation.RequestPermissionsFragment

internal class StartSettingsAction(
    private val fragment: RequestPermissionsFragment,
    private val intent: Intent
) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        fragment.startActivityForResult(intent, 1000)
    }
}
