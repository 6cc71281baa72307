/*
 * Action contract checking whether a phone number belongs to a phonebook contact.
 */
package app.invitations

import usecase.error.SuspendAction

interface IsPhonebookContact : SuspendAction<String, Boolean?>
