/*
 * View contract for reporting the outcome of sending invitations and for listing contacts;
 * showContactsList stays generic by taking functions that pull a phone key and, optionally, a
 * source from each item.
 */
package app.invitations

import arrow.core.Option
import core.result.Result

interface InvitationsView {

    fun showInvitationError(phoneNumber: String, source: Option<String>?, error: Result<Unit, String>)

    fun showInvitationSent(phone: String, source: String, result: Result<Unit, String>)

    fun showSendResult(sourceName: String, result: Result<Unit, String>?, afterSend: () -> Unit)

    fun canReadContacts(): Boolean

    fun <T> showContactsList(invitations: List<T>?,
                             phoneKeyExtractor: (T) -> Option<String>,
                             sourceExtractor: ((T) -> Option<String>)?)
}
