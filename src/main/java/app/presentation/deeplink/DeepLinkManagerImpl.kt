/*
 * Routes an incoming intent to a DeepLinkListener, but only for an authenticated session.
 * onIntentReceived stores the listener and then reads the session in the IO-context scope. Only a
 * Right session that is authenticated switches to the UI context and runs launchDeeplink; every
 * other outcome is just logged. launchDeeplink parses the intent's extras through an Either chain
 * and dispatches on pageId.
 */
package app.presentation.deeplink

import android.content.Intent
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.guardians.mapping.logLocation
import core.result.toResult as toEither
import arrow.core.Either
import arrow.core.flatMap
import auth.session.api.SessionReader
import com.bradanix.presentation.core.deeplink.DeepLinkData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeepLinkManagerImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val getSession: SessionReader) : DeepLinkRouter, CoroutineScope {

    /**
     * Each onIntentReceived call replaces this, and launchDeeplink reads it later, so the most
     * recently passed listener gets the result.
     */
    private var listener: DeepLinkListener? = null
    private val scope = CoroutineScope(coroutineContextProvider.ioContext)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onIntentReceived(intent: Either<Unit, Intent>, listener: DeepLinkListener) {
        this.listener = listener
        startJob {
            when (val sessionResult = getSession.execute(Unit)) {
                is Either.Right -> {
                    if (sessionResult.value.isAuthenticated()) {
                        // The listener navigates: its calls run on the main thread.
                        withContext(coroutineContextProvider.uiContext) { launchDeeplink(intent) }
                    } else {
                        logLocation(MODULE, "User is not authenticated")
                    }
                }
                is Either.Left -> {
                    logLocation(MODULE, "Unable to fetch the session ${sessionResult.value}")
                }
            }
        }
    }

    private fun launchDeeplink(intent: Either<Unit, Intent>) {
        // Each step turns a missing piece into Left, which ends the chain without any callback.
        // This covers an absent intent, is_deep_link_flag not true, null extras, or no pageId
        // extra.
        intent.flatMap {
            if (it.getBooleanExtra("is_deep_link_flag", false)) Either.Right(it.extras) else Either.Left(Unit)
        }.flatMap {
            it?.let { extras -> Either.Right(extras) } ?: Either.Left(Unit)
        }.flatMap { extras ->
            if (extras.getString("pageId", null) == null) Either.Left(Unit) else Either.Right(extras)
        }.map { extras ->
            val pageId: String = extras.getString("pageId", null)
            // The action_id extra may be null; it is converted with toEither before it reaches the
            // listener.
            DeepLinkData(pageId, extras.getString("action_id", null).toEither())
        }.map { deepLinkData ->
            logLocation(MODULE, "Launching PageId : ${deepLinkData.pageId}")
            // For example, pageId home_screen calls onHomeScreen, while an unlisted page such as
            // settings gets the whole DeepLinkData.
            when (deepLinkData.pageId) {
                "guardian_bottomsheet" -> {
                    listener?.onGuardianBottomSheet(deepLinkData.actionId)
                }
                "home_screen" -> {
                    listener?.onHomeScreen(deepLinkData.actionId)
                }
                else -> {
                    listener?.onDeepLinkOpened(deepLinkData)
                }
            }
        }
    }

    companion object {
        private const val MODULE = "DeepLinkManager"
    }
}
