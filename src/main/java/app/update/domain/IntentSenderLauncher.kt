/*
 * Adapts a Fragment to the seven-argument launcher shape that Play Core's startUpdateFlowForResult
 * accepts, forwarding every argument to Fragment.startIntentSenderForResult so the update screen's
 * result arrives in that fragment under the given request code.
 */
package app.update.domain

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.fragment.app.Fragment

class IntentSenderLauncher(
    private val fragment: Fragment
) : (IntentSender, Int, Intent?, Int, Int, Int, Bundle?) -> Unit {
    override fun invoke(
        sender: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        fragment.startIntentSenderForResult(
            sender,
            requestCode,
            fillInIntent,
            flagsMask,
            flagsValues,
            extraFlags,
            options
        )
    }
}
