/*
 * Shows the user's own details inside a bottom sheet and keeps them in step with the view model's
 * states. onViewReady inflates a detail layout only when a user is present, wires its
 * invite-contacts and troubleshoot actions, and adds it to the base sheet's widget container.
 * attachStateObserver then maps each non-null UserInfoSheetViewState onto that layout: the
 * address, the presence info, the avatar border, and a last-seen caption with an optional accuracy
 * label. The detail binding is shared by both paths and is null until inflation, so every state
 * update checks it first.
 */
package app.home.presentation.sheets

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.analytics.Screen
import app.binding.cards.PresenceInfoBinding
import app.effect.UserInfoSheetViewState
import app.guardians.mapping.AccuracyDetails
import app.guardians.mapping.BorderType
import app.guardians.mapping.getAccuracyText
import app.guardians.mapping.startAnimationIfNotRunning
import app.guardians.map2.BitmapUtils
import app.location.UserLocation
import app.presentation.core.event.ViewEvent
import app.ui.model.UserUiModel
import arrow.core.flatMap
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.right
import arrow.core.toOption
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import app.home.viewmodel.UserInfoSheetViewModel
import app.format.DefaultLastSeenFormatter
import app.format.LastSeenFormatter
import app.format.LiveLocationFormatter
import app.safety.domain.SafetyMode
import app.time.relative.DateFormatter
import com.bradanix.home.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet showing the user's own info: name, address, presence info and a last-seen
 * caption, with invite-contacts and troubleshoot actions.
 */
class UserInfoSheet : BaseUserBottomSheet<UserInfoSheetViewModel>() {
     override val viewModel: UserInfoSheetViewModel by viewModel()

    /**
     * Injected date formatter passed to BitmapUtils.formatLastSeen when the caption is built.
     */
    private val locationPrefs: DateFormatter by inject()
    /**
     * Stays null when there is no user, so state updates then skip all detail-view work.
     */
    private var userInfoBinding: PresenceInfoBinding? = null
    /**
     * Loaded on first use, which happens in updateLastSeen only after its context check, since
     * loading the animation needs a context.
     */
    private val blinkAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.blink_animation)
    }

    /**
     * The accuracy popup event puts its message into the base sheet's status text and shows it;
     * any other event is ignored.
     */
    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEventMessage.ShowAccuracyPopupWindow -> {
                binding?.setStatusText(viewEvent.message)
                binding?.setShowStatus(true)
            }
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // With no user, nothing is inflated and the sheet shows no detail section.
        user.onSome { user: UserUiModel ->
            userInfoBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_user_info_bottom_sheet,
                null,
                false
            )
                binding?.setNameText(user.name)
                viewModel.bindUser()
                // Logs the tap first, then navigates to invite contacts with SelfBubble as the
                // source argument.
                userInfoBinding?.setSecondaryClickListener {
                    viewModel.logInviteGuardiansTapped()
                    viewModel.navigate(
                        R.id.action_invite_contacts,
                        bundleOf("arg_source" to Screen.SelfBubble).toOption()
                    )
                }
                userInfoBinding?.setPrimaryClickListener {
                    viewModel.navigate(R.id.action_troubleshoot_screen)

                }
            // The link movement method lets clickable spans in the caption, such as the accuracy
            // action, respond to taps; the transparent highlight hides the tap tint.
            userInfoBinding?.captionText?.apply {
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
            binding?.widgetsContainer?.addView(
                    userInfoBinding?.root,
                    layoutParams
                )
        }
    }

    override fun attachStateObserver(viewStateObserver: ViewJobLauncher) {
        // Builds the handler run for every state; the label lets later steps return early without
        // stopping the observation.
        val mapper = ViewStateObserver observe@{ viewState: UserInfoSheetViewState ->
            viewState.address.onSome {
                userInfoBinding?.setPrimaryText(it)
            }
            viewState.presenceInfo?.let {
                userInfoBinding?.presenceInfo?.bindPresenceInfo(it, true)
            }
            // The detail section is visible only while the state carries presence info.
            userInfoBinding?.setShowDetail(viewState.presenceInfo!=null)
            val locationSharingState = viewState.locationSharingState
            // NOT_FEELING_SAFE selects its own border; every other mode gets the normal border.
            binding?.avatarWidget?.let { avatarWidget ->
                avatarWidget.binding?.setIconRes(avatarWidget.getAvatarBorderRes(
                    if (locationSharingState == SafetyMode.NOT_FEELING_SAFE) {
                        BorderType.NOT_FEELING_SAFE
                    } else BorderType.NORMAL
                ))
            }
            // The caption needs both the inflated binding and an attached context; without either,
            // the earlier updates above still apply.
            val bindingVal = userInfoBinding ?: return@observe
            val ctx = context ?: return@observe
            // The last location's time is formatted into a caption, and an optional accuracy label
            // is added. A Left at any step means onRight never runs, so the previous caption
            // stays.
            viewState.lastLocation
                .map { lastLocation: UserLocation ->
                    lastLocation.time
                }
                .flatMap { lastSeenTime: Long ->
                    BitmapUtils.formatLastSeen(
                        ctx,
                        locationPrefs,
                        lastSeenTime,
                        currentTimeMillis = none()
                    )
                }
                .flatMap { lastSeenFormatter: LastSeenFormatter ->
                    when (lastSeenFormatter) {
                        is DefaultLastSeenFormatter -> {
                            // The default formatter hides the icon and supplies its time string as
                            // the caption.
                            updateLastSeen(bindingVal, showIcon = false, iconRes = null)
                            lastSeenFormatter.timeString
                        }

                        is LiveLocationFormatter -> {
                            // With no drawable, the live formatter hides the icon; either way its
                            // caption is empty.
                            lastSeenFormatter.drawableRes.fold({
                                updateLastSeen(bindingVal, showIcon = false, iconRes = null)
                            }, { drawableRes ->
                                updateLastSeen(
                                    bindingVal,
                                    showIcon = true,
                                    iconRes = drawableRes
                                )
                            })
                            "".right()
                        }
                    }
                }
                .map { caption: CharSequence ->
                    val captionString = caption.toString()
                    // A missing label turns into a Left, so getOrElse falls back to the plain
                    // caption.
                    viewState.accuracyDetails
                        .flatMap { accuracyDetails: AccuracyDetails ->
                            accuracyDetails.label.toOption().toEither { }
                        }
                        .map { labelRes: Int ->
                            val colorRes: Int? = viewState.accuracyDetails
                                .map { accuracyDetails: AccuracyDetails ->
                                    accuracyDetails.labelColor
                                }
                                .orNull()
                            // The action is bound to this sheet, and its clickable span works
                            // because of the movement method set in onViewReady. If the details
                            // have no color, textColorPrimary is used.
                            getAccuracyText(
                                requireContext(),
                                captionString,
                                getString(labelRes),
                                requireContext().getColor(
                                    colorRes ?: R.color.textColorPrimary
                                ),
                                AccuracyMessageAction(this@UserInfoSheet)
                            )
                        }
                        .getOrElse { captionString }
                }
                .onRight { captionText: CharSequence ->
                    userInfoBinding?.setCaptionText(captionText)
                }
        }
        // Null states are dropped, and each remaining state goes to observeViewStates together
        // with the mapper.
        viewStateObserver.launchJob(UserInfoSheetViewState::class) { flow -> flow.filterNotNull().onEach { observeViewStates(it, mapper) } }
    }

    /**
     * Without a context the icon is left as it is.
     */
    private fun updateLastSeen(binding: PresenceInfoBinding, showIcon: Boolean, iconRes: Int?) {
        context ?: return
        binding.setShowIcon(showIcon)
        binding.setIconRes(iconRes)
        // Only a visible icon blinks; clearing the animation otherwise stops a blink left over
        // from an earlier live state.
        if (showIcon) {
            binding.iconView.startAnimationIfNotRunning(blinkAnimation)
        } else {
            binding.iconView.clearAnimation()
        }
    }

    /** The sheet's state observer, which [observeViewStates] runs for each state. */
    class ViewStateObserver(private val observer: (UserInfoSheetViewState) -> Unit) {
        /**
         * The cast throws ClassCastException for any other ViewState type.
         */
        fun onEach(state: ViewState) = observer(state as UserInfoSheetViewState)
    }
}
