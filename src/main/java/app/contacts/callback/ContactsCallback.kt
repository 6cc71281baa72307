/*
 * Receives the outcome of loading contacts: loaded, failed, or completed.
 */
package app.contacts.callback

import arrow.core.Option

interface ContactsCallback<T> {
    fun onLoaded(contacts: Option<List<T>>)
    fun onFailed(contacts: Option<List<T>>)
    fun onCompleted()
}
