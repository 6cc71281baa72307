/*
 * Registers with Koin the contacts and invitations data sources, their use cases and the view
 * models. Each data source is bound under a qualifier class from ContactKey.kt and cast to its
 * interface, so Koin indexes it by that interface type and consumers must ask for it with the
 * matching named qualifier. Whether a key is a single or a factory decides sharing:
 * ContactRepositoryKey and ContactSourceKey give one instance to all their users, while the other
 * keys give a new instance per injection. Use cases are factories that wrap whichever qualified
 * source they are handed, and unqualified get() calls resolve by type from other definitions.
 */
package app.contacts.di

import app.contacts.data.ContactsRepository
import app.contacts.local.ContactsLocalDataSource
import app.contacts.domain.ContactsDataSource
import app.contacts.domain.GetContactsCount
import app.contacts.domain.GetContactsCountImpl
import app.contacts.domain.SearchContacts
import app.contacts.domain.SearchContactsImpl
import app.contacts.domain.SetGuardiansCount
import app.contacts.domain.SetGuardiansCountImpl
import app.contacts.domain.ValidateContactsNumbers
import app.contacts.domain.ValidateContactsNumbersImpl
import app.contacts.invitations.pending.InvitationSummaryViewModel
import app.contacts.invitations.pending.InviteContactsViewModel
import app.contacts.invitations.pending.PendingInvitationsViewModel
import app.contacts.stub.StubContactRepository
import app.invitations.ContactsUseCase
import app.invitations.ContactsUseCaseImpl
import app.invitations.DeleteAllInvitations
import app.invitations.DeleteAllInvitationsImpl
import app.invitations.InviteContact
import app.invitations.InviteContactImpl
import app.invitations.InvitationsDataSource
import app.invitations.InvitationsUseCase
import app.invitations.RespondToInvitationsImpl
import app.invitations.InvitationsView
import app.invitations.InvitationSharer
import app.invitations.IsInvitationsPending
import app.invitations.IsInvitationsPendingImpl
import app.invitations.IsPhonebookContact
import app.invitations.IsPhonebookContactImpl
import app.invitations.LoadInvitations
import app.invitations.LoadInvitationsImpl
import app.invitations.LoadInvitationsStream
import app.invitations.LoadInvitationsStreamImpl
import app.invitations.LoadReceivedInvitations
import app.invitations.LoadReceivedInvitationsImpl
import app.invitations.LoadSentInvitations
import app.invitations.LoadSentInvitationsImpl
import app.invitation.db.InvitationsLocalRepository
import app.invitations.remote.InvitationsRemoteRepository
import app.invitations.repository.InvitationsRepository
import app.invitations.remote.InvitationsService
import network.client.AuthApiClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ContactsModule {
    val contactsModule = module {
        single { }
        // A factory, so GetContactsCountImpl and IsPhonebookContactImpl each get their own
        // ContactsLocalDataSource, separate from the one held inside the ContactRepositoryKey
        // single.
        factory(named<ContactKey>()) { ContactsLocalDataSource(androidApplication()) as ContactsDataSource }
        factory(named<ContactImageKey>()) { ContactsLocalDataSource(androidApplication()) as ContactsDataSource }
        // single shares one stub for the whole module, so the count written through
        // SetGuardiansCountImpl stays in the instance that SearchContactsImpl and
        // LoadReceivedInvitationsImpl receive; searches and lookups go to the phone book.
        single(named<ContactRepositoryKey>()) { ContactsRepository(ContactsLocalDataSource(androidApplication()), StubContactRepository()) as ContactsDataSource }
        // Because this is a single, every use case that asks for ContactSourceKey (the loaders,
        // the pending check, the stream, InviteContactImpl and ContactsUseCaseImpl) works on this
        // one InvitationsRepository and its local and remote parts.
        single(named<ContactSourceKey>()) { InvitationsRepository(InvitationsLocalRepository(get()), InvitationsRemoteRepository(get())) as InvitationsDataSource }
        // A factory, so each RespondToInvitationsImpl gets a fresh InvitationsRepository rather
        // than the one shared under ContactSourceKey.
        factory(named<ContactStateKey>()) { InvitationsRepository(InvitationsLocalRepository(get()), InvitationsRemoteRepository(get())) as InvitationsDataSource }
        // ContactSyncKey builds the same class as ContactSourceKey, but as a new instance per
        // injection. DeleteAllInvitationsImpl therefore does not share an instance with the
        // ContactSourceKey users.
        factory(named<ContactSyncKey>()) { InvitationsRepository(InvitationsLocalRepository(get()), InvitationsRemoteRepository(get())) as InvitationsDataSource }

        // Each injection asks the AuthApiClient for its client and creates a new
        // InvitationsService implementation from it, because a factory keeps no instance between
        // requests.
        factory { get<AuthApiClient>().get().create(InvitationsService::class.java) }
        factory { SearchContactsImpl(get(named<ContactRepositoryKey>()), get()) as SearchContacts }
        // Both arguments are unqualified, so Koin resolves them by type from definitions
        // registered without a name.
        factory { ValidateContactsNumbersImpl(get(), get()) as ValidateContactsNumbers }
        factory { LoadInvitationsImpl(get(named<ContactSourceKey>())) as LoadInvitations }
        // Combines the two shared singles, so it sees the same invitations repository as the
        // ContactSourceKey loaders around it.
        factory { LoadReceivedInvitationsImpl(get(named<ContactRepositoryKey>()), get(named<ContactSourceKey>())) as LoadReceivedInvitations }
        factory { LoadSentInvitationsImpl(get(named<ContactSourceKey>())) as LoadSentInvitations }
        factory { IsInvitationsPendingImpl(get(named<ContactSourceKey>())) as IsInvitationsPending }
        factory { LoadInvitationsStreamImpl(get(named<ContactSourceKey>())) as LoadInvitationsStream }
        factory { RespondToInvitationsImpl(get(named<ContactStateKey>())) as InvitationsUseCase }
        factory { SetGuardiansCountImpl(get(named<ContactRepositoryKey>())) as SetGuardiansCount }
        // Reads from a ContactKey instance, so the count comes from a plain
        // ContactsLocalDataSource and not through the ContactsRepository that holds the stub.
        factory { GetContactsCountImpl(get(named<ContactKey>())) as GetContactsCount }
        factory { DeleteAllInvitationsImpl(get(named<ContactSyncKey>())) as DeleteAllInvitations }
        // Built on the Application context that androidApplication() returns, not on an activity
        // context.
        factory { InvitationSharer(androidApplication()) as InvitationsView }
        factory { IsPhonebookContactImpl(get(named<ContactKey>())) as IsPhonebookContact }
        factory { InviteContactImpl(get(named<ContactSourceKey>())) as InviteContact }
        factory { ContactsUseCaseImpl(get(named<ContactSourceKey>())) as ContactsUseCase }
        // The view models take their use cases, trackers and new view states by name (the
        // *Definition files beside this one).
        viewModel(definition = ServiceBundleDefinition)
        viewModel(definition = CompactServiceDefinition)
        viewModel(definition = ReducedServiceDefinition)
    }
}
