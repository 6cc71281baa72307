/*
 * Shows the onboarding start screen with three parts: a line naming the current app language,
 * whose language part opens the change-language bottom sheet; a button that moves on to the
 * onboarding carousel; and a terms and privacy line with two web links. onCreate asks the
 * activity-scoped OnBoardingViewModel for the local language, and the observer rebuilds the
 * language line whenever a state carries one. Navigation is requested through viewModel.navigate
 * with action ids.
 */
package com.bradanix.onboarding.presentation

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.ui.bindings.ActionViews
import app.onboarding.state.LanguagesViewState
import app.onboarding.state.OnBoardingViewModel
import app.ui.util.statusBarColor as setStatusBarColor
import app.onboarding.state.loadLocalLanguage
import app.feature.presentation.core.view.BaseStatefulFragment
import app.onboarding.state.GettingStartedStateCollector
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import b.b.a.a.viewmodel.observe
import com.bradanix.onboarding.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import arrow.core.Either

class GettingStartedFragment : BaseStatefulFragment<OnBoardingViewModel>() {

    private lateinit var binding: ActionViews

    override val viewModel: OnBoardingViewModel by sharedViewModel()

    /**
     * The clickable part of the language line; its color is set only while a context is attached,
     * but the underline is always applied.
     */
    private val languageSpan = object : ClickableSpan() {
        override fun onClick(widget: View) =
            viewModel.navigate(R.id.action_change_language_bottom_sheet)

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            context?.let { ds.color = ContextCompat.getColor(it, R.color.colorPrimary) }
            ds.isUnderlineText = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ActionViews.inflate(
        inflater,
        container,
        false
    ).also { binding = it }.root

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        val onViewState: (LanguagesViewState) -> Unit = {
            when (val language = it.currentLanguage) {
                is Either.Right -> binding.actionTextView.run {
                    text = buildSpannedString {
                        append(getString(R.string.app_language))
                        append(":")
                        append(" ")
                        inSpans(languageSpan) {
                            append(language.value)
                        }
                    }
                    // Without LinkMovementMethod the TextView does not pass touches to the
                    // ClickableSpan, so the language link would do nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                    // A transparent highlight hides the selection color the movement method draws
                    // while the span is pressed.
                    setHighlightColor(ContextCompat.getColor(context, R.color.transparent))
                }
                is Either.Left -> Unit
            }
        }
        viewStatesObserver.observe(LanguagesViewState::class, StateFlowMapper { onViewState(it as LanguagesViewState) })
    }

    override fun setupViews(view: View) {
        binding.actionButton.setOnClickListener {
            viewModel.navigate(R.id.action_getting_started_to_on_boarding_carousel_screen)
        }

        // Two URLSpans turn the terms and privacy labels into links opened by the span's default
        // click handling, while the prefix and the joining word stay plain text.
        binding.termsAndCondition.run {
            text = buildSpannedString {
                append(getString(R.string.terms_and_conditions_and_privacy_policy_prefix))
                append(" ")
                val termsUrl = "https://www.company.example/terms-and-conditions"
                inSpans(URLSpan(termsUrl)) {
                    append(getString(R.string.terms_and_conditions))
                }
                append(" ")
                append(getString(R.string.and))
                append(" ")
                val privacyUrl = "https://www.company.example/privacy-policy"
                inSpans(URLSpan(privacyUrl)) {
                    append(getString(R.string.privacy_policy))
                }
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the activity exists and sets the status bar to colorSecondary for this screen.
        setStatusBarColor(R.color.colorSecondary)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the local language is loaded here; the full list is loaded by the bottom sheet in
        // its own onCreate.
        viewModel.launchMain { viewModel.loadLocalLanguage() }
    }

    /**
     * The flow step of the language observer: runs [onEach] on each state as it passes, through
     * [GettingStartedStateCollector].
     */
    internal class StateFlowMapper(val onEach: (ViewState) -> Unit) : (Flow<LanguagesViewState>) -> Flow<ViewState> {
        /**
         * onEach hands each element to the collector built around this mapper and re-emits it
         * unchanged, so downstream collection still receives every state.
         */
        override fun invoke(flow: Flow<LanguagesViewState>): Flow<ViewState> =
            flow.onEach(GettingStartedStateCollector(this)::collect)
    }
}
