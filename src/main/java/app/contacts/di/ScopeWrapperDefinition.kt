/*
 * Creates an InvitationSharer from the Android Context, which androidContext() can only return if
 * one was registered when Koin was started.
 */
package app.contacts.di

import org.koin.android.ext.koin.androidContext
import app.invitations.InvitationSharer
import org.koin.core.definition.Definition

internal val ScopeWrapperDefinition: Definition<InvitationSharer> = {
    val invitationSharer = InvitationSharer(
        context = androidContext(),
    )
    invitationSharer
}
