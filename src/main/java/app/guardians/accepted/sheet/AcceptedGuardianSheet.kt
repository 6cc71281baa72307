/*
 * Shows a bottom sheet for one accepted guardian and keeps its layout in step with four view-state
 * streams from the view model. onViewReady inflates the binding, binds the guardian, hands it to
 * the view model and wires each click to a view-model action. attachStateObserver then launches
 * one job per state class; each job drops null states and renders through a lambda held by a small
 * wrapper class. View events from the view model end in dialing, texting, dismissing or showing a
 * message. The binding is the shared state: it stays null until a guardian is present, so every
 * render through it is skipped before then.
 */
package app.guardians.accepted.sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.presentation.core.event.ViewEvent
import app.base.extensions.contextAsEither
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import app.time.relative.DateFormatter
import app.maybe.toMaybe as asEither
import app.maybe.toMaybe as toEither
import arrow.core.right as toRight
import app.guardians.map2.createLastSeenFormatter as formatLastSeen
import app.format.DefaultLastSeenFormatter
import app.format.LiveLocationFormatter
import app.ui.binding3.PresenceBinding as LayoutAcceptedGuardianBottomSheetBinding
import app.guardians.accepted.sheet.SheetEvent as AcceptedGuardianViewEvent
import app.guardians.accepted.sheet.SheetNumberLambda as AccuracyLabelClickListener
import app.guardians.mapping.getAccuracyText as buildLabeledText
import app.ui.util.setMaxPeekHeightForBottomSheet
import app.guardians.mapping.*
import app.guardians.sheet.GuardianBottomSheet
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import com.bradanix.list.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcceptedGuardianSheet :
    GuardianBottomSheet<AcceptedGuardianSheetViewModel>() {
    /**
     * Null until onViewReady finds a guardian. Every render uses safe calls, so states that arrive
     * earlier, or for a sheet without a guardian, leave the layout untouched.
     */
    var binding: LayoutAcceptedGuardianBottomSheetBinding? = null

    override val viewModel: AcceptedGuardianSheetViewModel by viewModel()

    /**
     * Serves both the last-seen text passed to formatLastSeen and the elapsed-minutes check that
     * decides whether the location is outdated.
     */
    private val formatter: DateFormatter by inject()

    /**
     * Loaded once, on first use, from the sheet's context, and reused on every update.
     * updateLastSeen runs it on the avatar only while a live-location drawable is shown.
     */
    private val blinkAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.blink_animation
        )
    }

    /**
     * Each job is keyed by a state class and casts every non-null emission to that class before
     * rendering. The four jobs render independent parts of the layout.
     */
    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.run {
            launchJob(AcceptedGuardianViewState::class) { viewStatesHolder ->
                viewStatesHolder.filterNotNull().onEach(LastSeenOnEachCoroutine(LastSeenFlowMapper { state ->
                    state as AcceptedGuardianViewState
                    // Each flag goes straight to a binding setter. The setter names differ from
                    // the state names, so these pairs are the mapping to keep when changing either
                    // side.
                    binding?.setIsInPhonebook(state.isCallVisible)
                    binding?.setIsLoading(state.isFollowingGuardian)
                    binding?.setIsSelected(state.canFollowGuardian)
                    binding?.setSubtitle(state.address)
                    // When presence info exists it is bound. When it is absent, the widget is
                    // cleared only if the guardian is sharing location; otherwise the previously
                    // bound presence stays.
                    when (val presenceInfo = state.presenceInfo) {
                        is Either.Right -> binding?.presenceWidget?.bindPresenceInfo(presenceInfo.value, false)
                        is Either.Left -> if (state.isGuardianSharingLocation) {
                            binding?.presenceWidget?.bindPresenceInfo(null, false)
                        }
                    }
                    // The title, the live indicator and the outdated flag are all updated inside
                    // this block, so none of them change while the binding is null.
                    binding?.let { currentBinding ->
                        val lastSeenText = when (val lastSeen = formatLastSeen(
                            contextAsEither(),
                            state.lastLocation,
                            state.distance,
                            formatter
                        )) {
                            is Either.Right -> when (val lastSeenFormatter = lastSeen.value) {
                                is DefaultLastSeenFormatter -> {
                                    // A default formatter means no live indicator, and the blink
                                    // animation is cleared. Its time string becomes the base of
                                    // the title.
                                    currentBinding.updateLastSeen(false, null)
                                    lastSeenFormatter.timeString
                                }
                                is LiveLocationFormatter -> {
                                    // A live formatter turns the indicator and blink on only when
                                    // it supplies a drawable. Without one it behaves exactly like
                                    // the default case.
                                    when (val lastSeenValue = lastSeenFormatter.drawableRes) {
                                        is Either.Right -> currentBinding.updateLastSeen(true, lastSeenValue.value)
                                        is Either.Left -> currentBinding.updateLastSeen(false, null)
                                    }
                                    lastSeenFormatter.timeString
                                }
                            }
                            is Either.Left -> lastSeen
                        }
                        // The last seen text gets the accuracy label appended when accuracy details are known
                        val distanceText = when (lastSeenText) {
                            is Either.Right -> {
                                val text = lastSeenText.value.toString()
                                val accuracyDetails = state.accuracyDetails
                                // A label exists only when accuracy details are present and their
                                // label converts to a present value. Otherwise the plain time text
                                // is used as the title.
                                val labelRes = when (accuracyDetails) {
                                    is Either.Right -> accuracyDetails.value.label.toEither()
                                    is Either.Left -> accuracyDetails
                                }
                                val labeledText = when (labelRes) {
                                    is Either.Right -> {
                                        // Reaching this branch means the accuracy details were
                                        // present, so the colour comes from their labelColor.
                                        // textColorPrimary covers a null result.
                                        val colorRes = when (accuracyDetails) {
                                            is Either.Right -> Either.Right(accuracyDetails.value.labelColor)
                                            is Either.Left -> accuracyDetails
                                        }.orNull()
                                        // Combines the time text and the label string into one
                                        // labeled text in the chosen colour. The click listener
                                        // receives this sheet, so tapping the label can reach the
                                        // sheet.
                                        Either.Right(
                                            buildLabeledText(
                                                requireContext(),
                                                text,
                                                getString(labelRes.value),
                                                requireContext().getColor(colorRes ?: R.color.textColorPrimary),
                                                AccuracyLabelClickListener(this@AcceptedGuardianSheet)
                                            )
                                        )
                                    }
                                    is Either.Left -> labelRes
                                }
                                // For example, with no accuracy details the title is just the
                                // formatter's time string. With details and a label, the labeled
                                // text replaces it.
                                val distanceLabel: CharSequence = when (labeledText) {
                                    is Either.Right -> labeledText.value
                                    is Either.Left -> text
                                }
                                Either.Right(distanceLabel)
                            }
                            is Either.Left -> lastSeenText
                        }
                        // When no last-seen text could be formed, the title keeps its previous
                        // value, which at first is the guardian's name set in onViewReady.
                        when (distanceText) {
                            is Either.Right -> currentBinding.setTitle(distanceText.value)
                            is Either.Left -> Unit
                        }
                        val timestamp = when (val lastLocation = state.lastLocation) {
                            is Either.Right -> Either.Right(lastLocation.value.time)
                            is Either.Left -> lastLocation
                        }
                        // Elapsed minutes are computed from the last location's time. A missing
                        // location, or a missing elapsed value, carries through as Left.
                        val elapsed = when (timestamp) {
                            is Either.Right -> formatter.getElapsedMinutes(timestamp.value).toEither()
                            is Either.Left -> timestamp
                        }
                        // Any elapsed value of 1 or more, in minutes, marks
                        // the location outdated. Only 0 keeps it current.
                        val isLocationOutdated = when (elapsed) {
                            is Either.Right -> (elapsed.value >= 1L).toRight()
                            is Either.Left -> elapsed
                        }
                        // On Left the outdated flag is not touched, so the last known flag stays
                        // in place. For example, elapsed 0 gives false, while 1 or 45 give true.
                        when (isLocationOutdated) {
                            is Either.Right -> setLocationOutdated(isLocationOutdated.value)
                            is Either.Left -> Unit
                        }
                    }
                    // When the state carries a guardian it is rebound on every emission, replacing
                    // the one bound from the arguments in onViewReady.
                    when (val guardian = state.guardian) {
                        is Either.Right -> bindGuardian(guardian.value)
                        is Either.Left -> Unit
                    }
                    // Loading until the guardian's record has loaded.
                    val isContentLoading = !state.isGuardianLoaded
                    // Receives the loading flag. It is true while isGuardianLoaded is false and
                    // turns false once the guardian's record has loaded.
                    sheetBinding?.setOnline(isContentLoading)
                    // The status is set only when both the watching state and the guardian are
                    // present; either one missing leaves the status unchanged.
                    val sharingStateWithGuardian = when (val sharingState = state.watchingState) {
                        is Either.Right -> when (val guardian = state.guardian.asEither()) {
                            is Either.Right -> Either.Right(Pair(sharingState.value, guardian.value))
                            is Either.Left -> guardian
                        }
                        is Either.Left -> sharingState
                    }
                    when (sharingStateWithGuardian) {
                        is Either.Right -> {
                            val sharingState = sharingStateWithGuardian.value.first
                            val sheetContext = context
                            // Status label and color by sharing state; ordinal 3 has neither
                            val statusLabel = when (sharingState.ordinal) {
                                // Both mappings depend on the enum's declaration order, so
                                // reordering or inserting constants shifts every label and colour.
                                // If the sheet has no context, the label is null but the colour is
                                // still chosen.
                                0, 1, 2 -> sheetContext?.getString(R.string.forever_sharing)
                                4, 5 -> sheetContext?.getString(R.string.watch_over)
                                6, 7 -> sheetContext?.getString(R.string.emergency_sos)
                                8 -> sheetContext?.getString(R.string.guardian_location_turned_off)
                                9 -> sheetContext?.getString(R.string.guardian_location_permissions_denied)
                                10 -> sheetContext?.getString(R.string.guardian_battery_saver_on)
                                11 -> sheetContext?.getString(R.string.guardian_battery_saver_on_with_low_accuracy)
                                12 -> sheetContext?.getString(R.string.guardian_location_unavailable)
                                else -> null
                            }
                            // For example, ordinal 8 gives the location-turned-off label in
                            // carnation, 10 gives the battery-saver label in orange, and 3 gives
                            // null for both.
                            val statusColor: Int? = when (sharingState.ordinal) {
                                0, 1, 2, 4, 5 -> R.color.colorPrimary
                                6, 7, 8, 9, 12 -> R.color.carnation
                                10, 11 -> R.color.orange
                                else -> null
                            }
                            setStatus(statusLabel, statusColor)
                        }
                        is Either.Left -> Unit
                    }
                    // The busy flag simply mirrors whether the guardian is sharing location, on
                    // every emission of this state.
                    binding?.setIsBusy(state.isGuardianSharingLocation)
                }))
            }
            // Drives the loading indicator of the base sheet, which sits outside the binding, so
            // it updates even before the binding exists.
            launchJob(RefreshLocationViewState::class) { viewStatesHolder ->
                viewStatesHolder.filterNotNull().onEach(StatesOnEachCoroutine(StatesFlowMapper { state ->
                    state as RefreshLocationViewState
                    setLoading(state.isLoading)
                }))
            }
            // For example, visible and not started with loading false gives invited true and
            // visible false. Once loading is true, both are false and only the actions flag is
            // set.
            launchJob(ForeverSharingViewState::class) { viewStatesHolder ->
                viewStatesHolder.filterNotNull().onEach(ConfirmOnEachCoroutine(ConfirmFlowMapper { state ->
                    state as ForeverSharingViewState
                    binding?.setShowActions(state.isLoading)
                    binding?.setIsInvited(
                        state.isForeverSharingVisible && !state.isForeverSharingStarted && !state.isLoading)
                    binding?.setIsVisible(
                        state.isForeverSharingVisible && state.isForeverSharingStarted && !state.isLoading)
                }))
            }
            launchJob(DirectionViewState::class) { viewStatesHolder ->
                viewStatesHolder.filterNotNull().onEach(ActionOnEachCoroutine(ActionFlowMapper { state ->
                    state as DirectionViewState
                    // Only the presence of the supported-apps value matters here, not its content.
                    binding?.setIsRejected(when (state.isSupportedAppsAvailable) {
                        is Either.Right -> true
                        is Either.Left -> false
                    })
                    // The summary is updated only when a directions call to action is present.
                    // Otherwise the previous summary stays.
                    when (val directionCTA = state.directionCTA) {
                        is Either.Right -> binding?.setSummary(directionCTA.value)
                        is Either.Left -> Unit
                    }
                }))
            }
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Without a guardian the sheet gets no content and the binding stays null, so the state
        // jobs render nothing into it.
        when (val guardianOption = guardian) {
            is None -> Unit
            is Some -> {
                val guardian = guardianOption.value

                // Inflated before any listener or content is attached. The safe calls that follow
                // depend on this assignment.
                binding = LayoutAcceptedGuardianBottomSheetBinding.inflate(layoutInflater)

                bindGuardian(guardian)
                setTitle(guardian.name)

                // The view model receives the guardian here. The call and directions listeners
                // below pass the same guardian again.
                viewModel.setGuardian(guardian)

                // Each listener forwards to exactly one view-model action; the refresh listener is
                // attached through the base sheet rather than the binding.
                binding?.setOnDetailsClick(View.OnClickListener {
                    viewModel.startForeverSharing()
                })
                binding?.setOnCallClick(View.OnClickListener {
                    viewModel.stopForeverSharing()
                })
                binding?.setOnUndoClick(View.OnClickListener {
                    viewModel.toggleFollowing()
                })
                binding?.setOnDismiss {
                    viewModel.callGuardian(guardian)
                }
                binding?.setOnRejectClick(View.OnClickListener {
                    viewModel.messageGuardian()
                })
                setOnRefreshClickListener(View.OnClickListener {
                    viewModel.refreshLocation()
                })
                binding?.setOnAcceptClick(View.OnClickListener {
                    viewModel.openDirections(guardian)
                })
                // The movement method makes clickable spans in presenceStatus respond to taps, and
                // the transparent highlight hides the tap highlight.
                binding?.presenceStatus?.movementMethod = LinkMovementMethod.getInstance()
                binding?.presenceStatus?.setHighlightColor(Color.TRANSPARENT)

                // The content is set last, once the binding is fully wired.
                setContent(binding?.root)
            }
        }
    }

    /**
     * The first two events do nothing when the sheet has no context.
     */
    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is AcceptedGuardianViewEvent.CallNumber -> {
                context?.dialNumber(viewEvent.number)
            }
            is AcceptedGuardianViewEvent.MessageNumber -> {
                context?.sendSms(viewEvent.number)
            }
            is AcceptedGuardianViewEvent.NoOpEvent -> {
                // NoOpEvent closes the sheet.
                dismiss()
            }
            is AcceptedGuardianViewEvent.ShowAccuracyPopupWindow -> {
                showMessage(viewEvent.message)
            }
        }
    }

    /**
     * The peek height is limited on the dialog before it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setMaxPeekHeightForBottomSheet()
        }

    /**
     * An extension on the binding, so its setters and avatarImage resolve against the binding
     * while the context comes from the sheet.
     */
    fun LayoutAcceptedGuardianBottomSheetBinding.updateLastSeen(
        showPendingRequest: Boolean,
        lastSeen: Int?
    ) {
        // With no context, the active flag, the status colour and the animation are all left as
        // they were.
        this@AcceptedGuardianSheet.context?.also {
            setIsActive(showPendingRequest)
            setStatusColor(lastSeen)
            if (showPendingRequest) {
                avatarImage.startAnimationIfNotRunning(blinkAnimation)
            } else {
                avatarImage.clearAnimation()
            }
        }
    }

    /** The sheet's state (last seen, presence, status) as [LastSeenOnEachCoroutine] hands it on. */
    class LastSeenFlowMapper(val onEach: (ViewState) -> Unit)

    /** The refresh-location state (loading) as [StatesOnEachCoroutine] hands it on. */
    class StatesFlowMapper(val onEach: (ViewState) -> Unit)

    /** The forever-sharing state (its start and stop controls) as [ConfirmOnEachCoroutine] hands it on. */
    class ConfirmFlowMapper(val onEach: (ViewState) -> Unit)

    /** The directions state (the directions call to action) as [ActionOnEachCoroutine] hands it on. */
    class ActionFlowMapper(val onEach: (ViewState) -> Unit)
}
