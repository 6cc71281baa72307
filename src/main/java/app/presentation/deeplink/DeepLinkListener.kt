package app.presentation.deeplink

import arrow.core.Either
import com.bradanix.presentation.core.deeplink.DeepLinkData

/**
 * actionId is built from the optional action_id extra.
 */
interface DeepLinkListener {
    fun onGuardianBottomSheet(actionId: Either<Unit, String>)
    fun onHomeScreen(actionId: Either<Unit, String>)
    fun onDeepLinkOpened(data: DeepLinkData)
}
