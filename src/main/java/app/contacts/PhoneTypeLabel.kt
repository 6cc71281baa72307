package app.contacts

import android.provider.ContactsContract
import app.locale.LocalizedStrings

/**
 * The label of a phone-book number type (mobile, home, work...), or null when the type is unknown.
 */
fun getPhoneTypeLabel(type: Int?, strings: LocalizedStrings): CharSequence? =
    type?.let { strings.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(it)) }
