package app.update.domain

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

/**
 * Implementation of [b.i.a.f.a.c.a] that hands the call to [launchAction]
 * without the intent and the options.
 *
 * @property launchAction the action to execute when [a] is invoked
 */
internal class IntentSenderLauncher2(
	private val launchAction: (
		IntentSender, Int, Intent?, Int, Int, Int, Bundle?,
	) -> Unit
) : com.google.android.play.core.common.IntentSenderForResultStarter {
	/**
	 * The declared SendIntentException is only what launchAction throws. This class adds no
	 * handling of its own.
	 */
	@Throws(IntentSender.SendIntentException::class)
	override fun startIntentSenderForResult(
		intentSender: IntentSender,
		requestCode: Int,
		intent: Intent?,
		flagsMask: Int,
		flagsValues: Int,
		extraFlags: Int,
		options: Bundle?,
	) {
		// Only the sender, requestCode and the three flag values reach launchAction.
		launchAction.invoke(
			intentSender,
			requestCode,
			null,
			flagsMask,
			flagsValues,
			extraFlags,
			null
		)
	}
}
