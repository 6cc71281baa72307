package app.contacts.callback

import z.b.c

/**
 * Both the load and the failure callbacks receive the contacts wrapped in the same c type.
 */
interface ContactsCallback<T> {
    fun onLoaded(contacts: c<List<T>>)
    fun onFailed(contacts: c<List<T>>)
    fun onCompleted()
}
