/*
 * Shows a share screen for contacts passed in the fragment arguments, builds an invitation message
 * for them, and offers WhatsApp, "invite more" and SMS actions. onViewCreated reads the serialized
 * contact list, maps it to UI models, composes the message and writes a new InviteShareViewState
 * into the view model's states holder; if no list is present it asks to close the screen.
 * observeViewStates renders each emitted state of that type into the adapter and the data-binding
 * variables. Each button reads the current state back from the same holder, tracks an analytics
 * action and hands the contacts to the referral manager. onCreateView must run before
 * onViewCreated, since binding is assigned there.
 */
package com.bradanix.contacts.invitations.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.databinding.DataBindingUtil
import app.analytics.Screen as ReferralOrigin
import app.referral.ReferralAction
import app.analytics.events.screen.Screen
import app.maybe.toMaybe as toEither
import app.contacts.databinding.InviteBinding as FragmentInviteShareBinding
import app.contacts.ui.adapters.SelectedContactsAdapter
import app.invitations.ui.InviteShareStateObserver
import app.invite.model.Contact
import app.contacts.presentation.ContactMapper
import app.contacts.state.InviteShareViewState
import app.contacts.invitations.pending.InvitationSummaryViewModel
import app.presentation.core.view.BaseFragment
import app.guardians.core.ui.extensions.useDefaultRecyclerViewAnimations
import app.nav.fragment.NavCommand
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import arrow.core.toOption
import com.bradanix.contacts.R
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class InviteShareFragment : BaseFragment<InvitationSummaryViewModel>() {
    override val viewModel: InvitationSummaryViewModel by viewModel()

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        // Each Option field is applied only when present, so an empty field leaves the bound value
        // unchanged. Extras show only for more than one contact: 1 contact gives false, 3 give
        // true.
        val render: (InviteShareViewState) -> Unit = {
            it.contacts.fold({}, adapter::submitList)
            it.contacts.map { contacts -> contacts.size > 1 }.fold({}, { showExtras -> binding.setShowExtras(showExtras) })
            it.messageBody.fold({}, { messageBody -> binding.setInviteText(messageBody) })
            it.showWhatsAppCTA.fold({}, { showWhatsAppCTA -> binding.setShowSms(showWhatsAppCTA) })
        }
        // Wraps render in a ViewStateTransformer for InviteShareStateObserver, whose onState runs
        // for every state the flow emits; the cast relies on this flow carrying only
        // InviteShareViewState.
        viewStatesObserver.observe(InviteShareViewState::class) { flow -> flow.onEach(InviteShareStateObserver(ViewStateTransformer { state -> render(state as InviteShareViewState) })::onState) }
    }

    /** Holds the share state's rendering, which [InviteShareStateObserver] runs for each state. */
    class ViewStateTransformer(val action: (ViewState) -> Unit)

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInviteShareBinding

    /**
     * Lazy, so render's submitList and the RecyclerView set up in onViewCreated share one adapter
     * instance.
     */
    private val adapter by lazy {
        SelectedContactsAdapter(null)
    }

    override fun screen() = Screen.InviteShare.toOption()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View) {
        val presenter = viewModel
        // None when arguments are missing or hold no "arg_contact_list" entry; the unchecked cast
        // takes the stored Serializable to be a List<Contact>.
        val contactsOp = arguments.toOption()
            .flatMap { it.getSerializable("arg_contact_list").toOption() }
            .map { it as List<Contact> }
        // An absent list reaches the fold's left branch and closes the screen; a present one
        // builds and stores the state, and the right branch does nothing further.
        contactsOp.toEither()
            .map { contacts -> contacts.map(ContactMapper.contactToUiModel) }
            .map { contacts ->
                val strings = presenter.stringProvider
                val statesHolder = presenter.statesHolder
                // Read before editing so that copy keeps any other fields of the current state.
                val state = statesHolder.stateFlowFor(InviteShareViewState::class).value
                val someContacts = contacts.toOption()
                val guardianWord = if (contacts.size > 1) strings.getString(R.string.guardians) else strings.getString(R.string.guardian)
                // Lists at most two names: one contact gives "A", two give "A" and_symbol "B" with
                // spaces around it, more than two use ", " as separator.
                var names = contacts.joinToString(
                    separator = if (contacts.size > 2) ", " else " " + strings.getString(R.string.and_symbol) + " ",
                    limit = 2,
                    truncated = "",
                    transform = { it.displayName.orEmpty() }
                )
                // For [A, B, C], joinToString yields "A, B, " because the separator is added
                // before the element cut off by limit; dropping two characters gives "A, B", then
                // the others suffix is appended.
                if (contacts.size > 2) {
                    // Replace the trailing separator with the "others" suffix
                    names = names.substring(0, names.length - 2) + " " + strings.getString(R.string.amp_others)
                }
                val messageBody = buildSpannedString {
                    bold { append(strings.getString(R.string.important)) }
                    append(" ")
                    append(strings.getFormattedString(R.string.guardians_referral_dialog_title_default, names, guardianWord))
                    // The note appears only when canReadContacts() is true; the same flag becomes
                    // showWhatsAppCTA, which render binds through setShowSms.
                    if (presenter.referralManager.canReadContacts()) {
                        appendLine()
                        appendLine()
                        bold { append(strings.getString(R.string.note)) }
                        append(" ")
                        append(strings.getString(R.string.works_best_with_whatsapp))
                    }
                }
                // Writing this value emits on the flow observed in observeViewStates, which
                // renders it.
                statesHolder.stateFlowFor(InviteShareViewState::class).value = state.copy(
                    contacts = someContacts,
                    messageBody = messageBody.toOption(),
                    showWhatsAppCTA = presenter.referralManager.canReadContacts().toOption()
                )
            }
            .fold({ presenter.notifyNavigation(NavCommand.CloseCommand) }, {})

        binding.list.apply {
            useDefaultRecyclerViewAnimations()
            adapter = this@InviteShareFragment.adapter
        }
        binding.inviteButton.setOnClickListener {
            // Referral flow - WA
            with(presenter) {
                referralAnalytics.track(ReferralAction.WhatsAppTappedAction, ReferralOrigin.InviteContacts)
                // Uses the latest stored state; when contacts is None nothing is sent and the
                // screen stays open.
                with(statesHolder.stateFlowFor(InviteShareViewState::class).value) {
                    contacts.fold({}, {
                        // A phone number is passed only for exactly one contact; with several, the
                        // option is None.
                        referralManager.showInvitationError(
                            "https://go.invites.example/wa",
                            it.takeIf { list -> list.size == 1 }?.firstOrNull()?.phone?.number.toOption(),
                            getFirstInviteeName(it)
                        )
                        notifyNavigation(NavCommand.CloseCommand)
                    })
                }
            }
        }
        binding.buttonMore.setOnClickListener {
            // Referral flow - Invite More
            with(presenter) {
                referralAnalytics.track(ReferralAction.MoreTappedAction, ReferralOrigin.InviteContacts)
                with(statesHolder.stateFlowFor(InviteShareViewState::class).value) {
                    contacts.fold({}, {
                        // Closing is handed to the callback given to showSendResult, so it happens
                        // only when that callback runs.
                        referralManager.showSendResult(
                            "https://go.invites.example/in",
                            getFirstInviteeName(it)
                        ) { notifyNavigation(NavCommand.CloseCommand) }
                    })
                }
            }
        }
        binding.buttonSms.setOnClickListener {
            // Referral flow - SMS
            with(presenter) {
                referralAnalytics.track(ReferralAction.SmsTriggeredAction, ReferralOrigin.InviteShare)
                with(statesHolder.stateFlowFor(InviteShareViewState::class).value) {
                    contacts.fold({}, {
                        // Numbers are joined with ";", and a contact without a number adds an
                        // empty entry, e.g. "123;;456".
                        referralManager.showInvitationSent(
                            "https://go.invites.example/in",
                            it.joinToString(separator = ";", transform = { contact -> contact.phone.number.orEmpty() }),
                            getFirstInviteeName(it)
                        )
                    })
                }
                // Sits outside the fold, so the screen closes even when contacts is None.
                notifyNavigation(NavCommand.CloseCommand)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_share, container, false)
        return binding.root
    }
}
