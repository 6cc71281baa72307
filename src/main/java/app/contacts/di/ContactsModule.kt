package app.contacts.di

import app.contacts.data.ContactsDataSourceForImageImpl
import app.contacts.data.ContactsDataSourceImpl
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
import app.invitations.DeleteAllInvitations
import app.invitations.DeleteAllInvitationsImpl
import app.invitations.GetInviteContactEvents
import app.invitations.GetInviteContactEventsImpl
import app.invitations.InviteContact
import app.invitations.InviteContactImpl
import app.invitations.InvitationsAction
import app.invitations.InvitationsActionImpl
import app.invitations.InvitationsDataSource
import app.invitations.InvitationsUseCase
import app.invitations.InvitationsUseCaseImpl
import app.invitations.InvitationsView
import app.invitations.InvitationsViewImpl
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
import app.invitations.data.InvitationsDataSourceImpl
import app.invitations.data.StubInvitationsDataSource
import app.invitations.remote.InvitationsService
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ContactsModule {
    /**
     * Koin resolves bindings only when they are requested, so a wrong qualifier in a get() call
     * fails then, not when the module loads.
     */
    val contactsModule = module {
        single { }
        // factory builds a new instance for every get(), so the ContactKey and ContactImageKey
        // sources keep no state between injections.
        factory(named<ContactKey>()) { ContactsDataSourceImpl(androidApplication(), get()) as ContactsDataSource }
        factory(named<ContactImageKey>()) { ContactsDataSourceForImageImpl(androidApplication()) as ContactsDataSource }
        // single shares one stub for the whole module, so the count written through
        // SetGuardiansCountImpl stays in the instance that SearchContactsImpl and
        // LoadReceivedInvitationsImpl receive.
        single(named<ContactRepositoryKey>()) { StubContactRepository() as ContactsDataSource }
        // Every use case below that asks for ContactSourceKey shares this one instance, and with
        // it any state it keeps.
        single(named<ContactSourceKey>()) { InvitationsDataSourceImpl(androidApplication(), get()) as InvitationsDataSource }
        factory(named<ContactStateKey>()) { StubInvitationsDataSource() as InvitationsDataSource }
        // ContactSyncKey builds the same class as ContactSourceKey, but as a new instance per
        // injection. InvitationsService, GetContactsCountImpl and DeleteAllInvitationsImpl
        // therefore do not share an instance with the ContactSourceKey users.
        factory(named<ContactSyncKey>()) { InvitationsDataSourceImpl(androidApplication(), get()) as InvitationsDataSource }

        factory { InvitationsService(get(named<ContactSyncKey>())) }
        factory { SearchContactsImpl(get(named<ContactRepositoryKey>()), get()) as SearchContacts }
        factory { ValidateContactsNumbersImpl(get(), get()) as ValidateContactsNumbers }
        factory { LoadInvitationsImpl(get(named<ContactSourceKey>())) as LoadInvitations }
        factory { LoadReceivedInvitationsImpl(get(named<ContactRepositoryKey>()), get(named<ContactSourceKey>())) as LoadReceivedInvitations }
        factory { LoadSentInvitationsImpl(get(named<ContactSourceKey>())) as LoadSentInvitations }
        factory { IsInvitationsPendingImpl(get(named<ContactSourceKey>())) as IsInvitationsPending }
        factory { InvitationsActionImpl(get(named<ContactSourceKey>())) as InvitationsAction }
        factory { LoadInvitationsStreamImpl(get(named<ContactSourceKey>())) as LoadInvitationsStream }
        factory { InvitationsUseCaseImpl(get(named<ContactStateKey>())) as InvitationsUseCase }
        factory { SetGuardiansCountImpl(get(named<ContactRepositoryKey>())) as SetGuardiansCount }
        factory { GetContactsCountImpl(get(named<ContactSyncKey>())) as GetContactsCount }
        factory { DeleteAllInvitationsImpl(get(named<ContactSyncKey>())) as DeleteAllInvitations }
        factory { InvitationsViewImpl(get(named<ContactSourceKey>())) as InvitationsView }
        factory { IsPhonebookContactImpl(get(named<ContactKey>())) as IsPhonebookContact }
        factory { InviteContactImpl(get(named<ContactSourceKey>())) as InviteContact }
        factory { GetInviteContactEventsImpl(get(named<ContactSourceKey>())) as GetInviteContactEvents }
        viewModel {
            // Arguments are passed by position, so this order must follow the constructor's
            // parameter order. Each explicit get<T>() resolves one of the unqualified use-case
            // bindings above.
            InviteContactsViewModel(
                androidApplication(),
                get<SetGuardiansCount>(),
                get<InviteContact>(),
                get<SearchContacts>(),
                get<GetContactsCount>(),
                get<ValidateContactsNumbers>(),
                get<GetInviteContactEvents>()
            )
        }
        viewModel { InvitationSummaryViewModel(androidApplication(), get(), get()) }
        viewModel { PendingInvitationsViewModel(get<LoadInvitationsStream>(),get<LoadReceivedInvitations>()) }
    }
}
