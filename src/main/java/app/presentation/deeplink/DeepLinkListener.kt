/*
 * Receives the routed deep link: the two named pages get only the action id, and any other page
 * gets the full DeepLinkData.
 */
package app.presentation.deeplink

import core.result.Result
import com.bradanix.presentation.core.deeplink.DeepLinkData

interface DeepLinkListener {
    fun onGuardianBottomSheet(actionId: Result<Unit, String>)
    fun onHomeScreen(actionId: Result<Unit, String>)
    fun onDeepLinkOpened(data: DeepLinkData)
}
