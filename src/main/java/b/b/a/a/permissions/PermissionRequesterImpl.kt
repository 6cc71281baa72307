/*
 * Requests permissions through Dexter and exposes the outcome as a flow, plus an intent opening
 * the system app-details screen for the package named by appInfo's text. The flow's producer scope
 * is handed to PermissionsCheckListener, which sends results into it.
 */
package b.b.a.a.permissions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.karumi.dexter.Dexter
import app.text.TextProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PermissionRequesterImpl(private val appInfo: TextProvider) : PermissionRequester {
  override fun appSettingsIntent(): Intent {
    return Intent(
      Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
      Uri.parse("package:${appInfo.getText()}")
    )
  }
  
  override fun requestPermissions(
    activity: Activity,
    permissions: List<String>
  ): Flow<RequestPermissionsResult> {
    // callbackFlow is cold, so each new collection runs a fresh Dexter check.
    return callbackFlow {
      Dexter.withContext(activity)
        .withPermissions(permissions)
        .withListener(PermissionsCheckListener(this))
        .check()
      
      // Keeps the flow open until the collector cancels it.
      awaitClose()
    }
  }
}
