/*
 * Runs the contact-support form. The subject spinner is filled once from a ShowSubjects view
 * event. Picking a subject rewrites the FeedbackViewStates flow held in the view model, and
 * observeViewStates turns each state into the visibility, button labels and footer of the binding.
 * Both buttons read that same state to choose between sending by email, confirming the phone
 * number before an account delete, recording a self-help answer and switching to the message form.
 * While the phone dialog is open, its progress and buttons follow ConfirmPhoneNumberViewStates.
 */
package com.obromex.guardians.feedback.presentation

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.browser.CustomTabsLauncher
import app.feedback.FeedbackAction.SelfHelp
import app.feedback.binding.FeedbackFormBinding
import app.feedback.binding.PhoneNumberBinding
import app.feedback.model.FeedbackItem
import app.feedback.model.FeedbackType
import app.feedback.presentation.ConfirmPhoneNumberCoroutine
import app.feedback.presentation.ConfirmPhoneNumberViewStates
import app.feedback.presentation.EmailSupportLambda
import app.feedback.presentation.FeedbackAction
import app.feedback.presentation.FeedbackViewModel
import app.feedback.presentation.FeedbackViewStates
import app.feedback.presentation.SolutionLinkSpan
import app.presentation.core.event.ViewEvent
import app.presentation.core.view.BaseFragment
import arrow.core.Either
import arrow.core.Some
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import com.bradanix.feedback.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The feedback (contact support) screen: a subject from the view model's list, then its suggestion
 * with its two buttons (helpful or not; the account's delete after the phone number's
 * confirmation), or a message that goes to support by email through [EmailSupportLambda].
 */
class FeedbackFragment : BaseFragment<FeedbackViewModel>() {

    override val viewModel: FeedbackViewModel by viewModel()

    override val titleResId = R.string.send_feedback

    private val customTabs: CustomTabsLauncher by inject()

    private lateinit var binding: FeedbackFormBinding

    /**
     * Kept in the same order as the spinner's adapter items, so a selected position maps straight
     * back to its FeedbackItem.
     */
    private var subjects: List<FeedbackItem> = emptyList()

    /**
     * Set only while the phone dialog is showing, and the dismiss listener clears it again.
     */
    private var confirmDialog: Pair<AlertDialog, PhoneNumberBinding>? = null

    /**
     * A getter, so each use looks the flow up again in the view model's state holder. Writes to
     * its value feed the observer registered in observeViewStates.
     */
    private val states get() = viewModel.stateHolder.stateFlowFor(FeedbackViewStates::class)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FeedbackFormBinding>(inflater, R.layout.fragment_feedback, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.spinnerSubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                onSubjectSelected(subjects[position])

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // Each keystroke copies the current state with the new text, so the visibility and labels
        // set by the subject choice stay as they are.
        binding.etFeedback.doAfterTextChanged { states.value = states.value.copy(enteredFeedback = Either.Right(it.toString())) }
        // Lets clickable spans in this text view receive taps.
        binding.tvReasonNote.movementMethod = LinkMovementMethod.getInstance()
        binding.setPrimaryClickListener { onPrimaryClicked() }
        binding.setSecondaryClickListener { onSecondaryClicked() }
    }

    override fun onStart() {
        super.onStart()
        // Subjects are requested only while the spinner has no adapter, so coming back to a view
        // that still has its list does not ask again.
        if (binding.spinnerSubject.adapter == null) viewModel.setSubjects()
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe<FeedbackViewStates> { state ->
            val sending = state.showSendCTA.getOrNull() == true
            val suggestion = state.showSuggestion.getOrNull() == true
            binding.setDetailsVisible(state.showEditText.getOrNull() == true)
            binding.setButtonsVisible(sending || suggestion)
            // While sending, the buttons read Send and Cancel. Otherwise they show the subject's
            // own labels, which may be null.
            binding.setPrimaryButtonText(if (sending) getString(R.string.send) else state.positiveButtonText.getOrNull())
            binding.setSecondaryButtonText(if (sending) getString(R.string.cancel) else state.negativeButtonText.getOrNull())
            // The footer shows only with a suggestion. For example, a DELETE_ACCOUNT item with
            // showSuggestion Some(true) gets the delete note, and once the suggestion is hidden
            // the footer becomes null.
            binding.setFooterText(state.feedbackItem.getOrNull()?.id?.getOrNull()?.takeIf { suggestion }?.let(::suggestionText))
        }
        // Updates reach the phone dialog only while confirmDialog is set, and with no dialog open
        // both calls are skipped.
        viewStatesObserver.observe<ConfirmPhoneNumberViewStates> { state ->
            confirmDialog?.second?.setProgressVisible(state.isLoading.getOrNull() == true)
            confirmDialog?.second?.setButtonsEnabled(state.showErrorMessage.getOrNull() == true)
        }
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is FeedbackAction.ShowSubjects -> if (binding.spinnerSubject.adapter == null) {
                // Only the first ShowSubjects takes effect. subjects and the adapter are set
                // together so that positions match, and a subject without a title is shown as an
                // empty string.
                subjects = viewEvent.subjects
                binding.spinnerSubject.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                    subjects.map { it.title.getOrNull().orEmpty() })
            }
            is FeedbackAction.OpenLink -> customTabs.openUrl(requireContext(), viewEvent.url, viewEvent.source)
        }
    }

    /** A subject with answers shows its suggestion and answers; any other but "choose one" asks for a message. */
    private fun onSubjectSelected(item: FeedbackItem) {
        val type = item.id.getOrNull()
        val suggested = item.positiveCTAText.isSome()
        // For example, an item without positiveCTAText whose type is not NO_ITEM gives
        // showSuggestion false and showEditText and showSendCTA true. NO_ITEM gives all three
        // false and selectedSubject Left, and an untitled item also gives Left through toEither.
        states.value = states.value.copy(
            feedbackItem = Either.Right(item),
            selectedSubject = if (type == FeedbackType.NO_ITEM) Either.Left(Unit) else item.title.toEither { },
            showSuggestion = Some(suggested),
            showEditText = Some(!suggested && type != FeedbackType.NO_ITEM),
            showSendCTA = Some(!suggested && type != FeedbackType.NO_ITEM),
            positiveButtonText = item.positiveCTAText,
            negativeButtonText = item.negativeCTAText
        )
    }

    private fun onPrimaryClicked() {
        val state = states.value
        // Checked in order: the message form sends first, then the delete case opens the phone
        // dialog, and any other state counts as the suggestion having helped.
        when {
            state.showSendCTA.getOrNull() == true -> EmailSupportLambda(this)(binding.primaryButton)
            state.feedbackItem.getOrNull()?.id?.getOrNull() == FeedbackType.DELETE_ACCOUNT -> showConfirmPhoneNumber()
            else -> {
                // Records the answer under the selected title, or under an empty string when no
                // title was kept, and then leaves the screen.
                viewModel.feedbackAnalytics.sendFeedback(state.selectedSubject.getOrNull().orEmpty(), SelfHelp)
                navigateUp()
            }
        }
    }

    /** Cancel closes the screen; "not helpful" asks for a message instead. */
    private fun onSecondaryClicked() {
        val state = states.value
        // Cancel in the message form and the second button in the delete flow both close the
        // screen.
        if (state.showSendCTA.getOrNull() == true || state.feedbackItem.getOrNull()?.id?.getOrNull() == FeedbackType.DELETE_ACCOUNT) {
            navigateUp()
        } else {
            // For example, on a LOCATION_SHARING suggestion this hides the suggestion and shows
            // the text box and the send buttons, which observeViewStates then labels Send and
            // Cancel.
            states.value = state.copy(showSuggestion = Some(false), showEditText = Some(true), showSendCTA = Some(true))
        }
    }

    /**
     * Only these three types have footer text. Any other type returns null, which clears the
     * footer.
     */
    private fun suggestionText(type: FeedbackType): CharSequence? = when (type) {
        FeedbackType.LOCATION_SHARING -> R.string.feedback_location_sharing_suggestion
        FeedbackType.WHO_IS_VOLUNTEER -> R.string.feedback_volunteers_suggestion
        FeedbackType.DELETE_ACCOUNT -> R.string.feedback_delete_account_note
        else -> null
    }?.let { text ->
        SpannableString(getString(text)).apply {
            // Each footer except the delete note becomes one link spanning its whole text, handled
            // by SolutionLinkSpan for that type.
            if (type != FeedbackType.DELETE_ACCOUNT) setSpan(SolutionLinkSpan(this@FeedbackFragment, Some(type)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** The delete goes ahead once the user enters the session's phone number ([ConfirmPhoneNumberCoroutine]). */
    private fun showConfirmPhoneNumber() {
        val phone = DataBindingUtil.inflate<PhoneNumberBinding>(layoutInflater, R.layout.layout_confirm_phone_number, null, false)
        // The dismiss listener clears confirmDialog however the dialog closes, including through
        // the cancel button wired below.
        val dialog = AlertDialog.Builder(requireContext()).setView(phone.root).setOnDismissListener { confirmDialog = null }.show()
        confirmDialog = dialog to phone
        phone.setSecondaryClickListener { dialog.dismiss() }
        phone.setPrimaryClickListener {
            val confirmStates = viewModel.stateHolder.stateFlowFor(ConfirmPhoneNumberViewStates::class)
            // Turns on progress and hides any earlier error before the check starts, so a repeated
            // tap begins from the loading state.
            confirmStates.value = confirmStates.value.copy(isLoading = Some(true), showErrorMessage = Some(false))
            // The number is read when the button is tapped, and ConfirmPhoneNumberCoroutine runs
            // through launchIo. The results it puts into ConfirmPhoneNumberViewStates drive this
            // dialog through observeViewStates.
            viewModel.launchIo { ConfirmPhoneNumberCoroutine(viewModel, phone.phoneNumberEditText.text.toString())() }
        }
    }
}
