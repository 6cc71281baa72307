/*
 * Turns an invite link into outgoing share Intents: a system chooser, a send aimed at WhatsApp, or
 * an SMS draft. showContactsList reduces the contact list to an optional number and name.
 * shareInvite then routes to WhatsApp when that package is installed, otherwise to the chooser. On
 * the chooser path, showSendResult stores shareCallback and registers resultReceiver, and the
 * broadcast fired when the user picks a target runs that callback once. Every path builds its text
 * through buildInviteText.
 */
package app.invitations

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import app.guardians.mapping.canStartActivity
import core.result.toResult
import com.bradanix.contacts.R
import arrow.core.None
import arrow.core.Option
import core.result.Result
import arrow.core.Some

class InvitationSharer(private val context: Context) : InvitationsView {

  private val whatsAppPackage = "com.whatsapp"

  /**
   * Both callback objects have empty bodies; NoOpCallback is the initial shareCallback, and
   * DismissCallback is what shareInvite passes.
   */
  private object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
  }

  private object DismissCallback : () -> Unit {
    override fun invoke() {
    }
  }

  override fun showSendResult(link: String, name: Result<Unit, String>?, callback: () -> Unit) {
    shareCallback = callback
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
      putExtra(Intent.EXTRA_TEXT, buildInviteText(link, name))
      type = "text/plain"
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    val actionIntent = Intent("com.bradanix.contacts.invitations.domain.SHARE_ACTION")
    // The chooser's IntentSender fires this broadcast when the user picks a target; request code 0
    // with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
    val actionPendingIntent = PendingIntent.getBroadcast(
      context,
      0,
      actionIntent,
      PendingIntent.FLAG_UPDATE_CURRENT
    )

    try {
      // Unregistering first keeps the receiver registered at most once, even when this method is
      // called repeatedly.
      context.unregisterReceiver(resultReceiver)
    } catch (e: Exception) {
      // receiver was not registered yet
    }
    context.registerReceiver(
      resultReceiver,
      IntentFilter("com.bradanix.contacts.invitations.domain.SHARE_ACTION")
    )

    val chooser = Intent.createChooser(
      shareIntent,
      context.getString(R.string.share),
      actionPendingIntent.intentSender
    )
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
  }

  /**
   * Reports whether the WhatsApp package is installed, because getPackageInfo throws
   * NameNotFoundException when it is not.
   */
  override fun canReadContacts(): Boolean {
    return try {
      context.packageManager.getPackageInfo(whatsAppPackage, PackageManager.GET_ACTIVITIES)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }
  }

  override fun <T> showContactsList(
    list: List<T>?,
    numberProvider: (T) -> Option<String>,
    nameProvider: ((T) -> Option<String>)?
  ) {
    // More than one contact shares with no number or name. Exactly one uses the providers, and a
    // null nameProvider gives None. A null or empty list shares nothing.
    when {
        list.orEmpty().size > 1 -> shareInvite(None, None)
        else -> list?.firstOrNull()?.let { contact ->
        val number = numberProvider(contact)
        val name = nameProvider?.invoke(contact) ?: None
        shareInvite(number, name)
      }
    }
  }

  override fun showInvitationError(
    link: String,
    numString: Option<String>?,
    name: Result<Unit, String>
  ) {
    val shareIntent = Intent().apply {
      if (numString is Some) {
        val jid = numString.value.replace("+", "") + "@s.whatsapp.net"
        putExtra("jid", jid)
      }
      putExtra(Intent.EXTRA_TEXT, buildInviteText(link, name))
      action = Intent.ACTION_SEND
      `package` = whatsAppPackage
      type = "text/plain"
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    val resolvedActivity = shareIntent.resolveActivity(context.packageManager)
    if (resolvedActivity != null) {
      context.startActivity(shareIntent)
    }
  }

  override fun showInvitationSent(link: String, numString: String, name: Result<Unit, String>) {
    val smsIntent = Intent().apply {
      action = Intent.ACTION_SENDTO
      data = Uri.parse("smsto:$numString")
      putExtra(
        "sms_body",
        buildInviteText(link, name)
      )
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    if (smsIntent.canStartActivity(context)) {
      context.startActivity(smsIntent)
    }
  }

  private fun buildInviteText(
    link: String,
    person: Result<Unit, String>?
  ): String {
    // The two invite links use the personal template with the name, falling back to R.string.there
    // for a null or non-Success person; any other link uses the plain share template.
    return when {
      link == "https://links.example/wa" || link == "https://links.example/in" -> {
        val name =
          when (person) {
            is Result.Success -> person.value
            else -> context.getText(R.string.there)
          }
        context.getString(
          R.string.guardians_referral_invite,
          name,
          link
        )
      }
      else -> context.getString(R.string.guardians_referral_share, link)
    }
  }

  private fun shareInvite(number: Option<String>, name: Option<String>) {
    if (canReadContacts()) {
      showInvitationError("https://links.example/wa", number, name.toResult())
    } else {
      showSendResult("https://links.example/in", name.toResult(), DismissCallback)
    }
  }

  /**
   * Overwritten on every showSendResult, so the receiver runs only the most recent callback.
   */
  private var shareCallback: () -> Unit = NoOpCallback

  private var resultReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // Unregistering itself means each registration delivers at most one callback.
      context?.unregisterReceiver(this)
      shareCallback()
    }
  }
}
