/*
 * Builds the troubleshoot screen's item list and publishes it through the shared view state
 * holder. loadTroubleshootItems first marks the state as loading while keeping the old items. It
 * then runs the battery optimization check and the last high-priority location lookup side by side
 * and turns each outcome into a status, description, action and icon. Fixed informational items
 * follow, and the eight-item list is written back with loading cleared. getStatusIcon maps the
 * resolved or retry event to the drawable that both checked items use. Both reads of the holder
 * cast its value, so it must already hold a TroubleshootViewState.
 */
package app.places.troubleshoot

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.battery.BatteryChecker
import app.battery.Denied
import app.battery.Granted
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.feedback.manager.InAppReviewService
import app.locale.LocalizedStrings
import core.result.emptyResult as none
import core.result.success as some
import core.result.toEither
import core.result.toResult
import arrow.core.Either
import auth.session.api.SessionEventSource
import com.obromex.guardians.troubleshoot.R
import kotlinx.coroutines.async
import app.location.LocationFailure
import app.location.LocationPriority
import app.location.LocationResult2
import app.location.UserLocationSuccess
import location.monitor.LocationMonitor
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

/**
 * Dependencies come in through the constructor; buildInfo and feedbackManager are public so
 * top-level helpers such as startSupportEmail can reach them.
 */
class TroubleshootViewModel(
        coroutineContextProvider: CoroutineContexts,
        errorHandler: ErrorHandler,
        sessionEventObserver: SessionEventSource,
        private val statesHolder: ViewStatesHolder,
        private val stringProvider: LocalizedStrings,
        val buildInfo: BuildInfo,
        val feedbackManager: InAppReviewService,
        private val powerUtils: BatteryChecker,
        private val locationMonitor: LocationMonitor
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

	/**
	 * Exposes the injected holder as stateHolder, so any use of stateHolder by the base class sees
	 * the same states this class writes.
	 */
	override val stateHolder: ViewStatesHolder get() = statesHolder

	/**
	 * The whole build runs inside launchIo; both checks start as async children so they overlap,
	 * then are awaited in order, battery first and location second.
	 */
	fun loadTroubleshootItems() {
		launchIo {
			// The cast needs the holder to already hold a TroubleshootViewState; any other value,
			// null included, makes it throw.
			val currentViewState = statesHolder[TroubleshootViewState::class].value as TroubleshootViewState
			// Keeps the previous items so the list stays visible while the checks run; any other
			// fields take their constructor defaults here, unlike the copy at the end.
			statesHolder[TroubleshootViewState::class].value = TroubleshootViewState(isLoading = true, troubleshootItems = currentViewState.troubleshootItems)
			
			// Both sides of the result carry the state, so either one is taken as it is
			val ignoreBatteryOptimizationsDeferred = async {
				when (val result = powerUtils.check().toEither()) {
					is Either.Right -> result.value
					is Either.Left -> result.value
				}
			}
			// Success and failure are unwrapped alike, leaving the sealed location result for the
			// three-way state mapping further down.
			val userLocationSettingsResultDeferred = async {
				when (val result = locationMonitor.getLastLocation(LocationPriority.HIGH).toEither()) {
					is Either.Right -> result.value
					is Either.Left -> result.value
				}
			}
		
			// Suspends only until the battery check finishes; the location lookup keeps running
			// meanwhile.
			val ignoreBatteryOptimizations = ignoreBatteryOptimizationsDeferred.await()
			val ignoreBatteryOptimizationsTitle = stringProvider.getString(R.string.battery_optimization_troubleshoot_item_title)
			// Granted maps to resolved and Denied to retry; this one event drives both the status
			// and the status icon.
			val ignoreBatteryOptimizationsEvent = when (ignoreBatteryOptimizations) {
				is Granted -> TroubleshootEvent.ResolvedEvent
				is Denied -> TroubleshootEvent.RetryEvent
			}
			// Only Denied supplies a resolution for the item; Granted gives none.
			val ignoreBatteryOptimizationsState = when (ignoreBatteryOptimizations) {
				is Granted -> none()
				is Denied -> ignoreBatteryOptimizations.resolution.some()
			}
			// Holds the success string resource id only when Granted, converted to Either so the
			// description builder can branch on Right, id present, versus Left.
			val ignoreBatteryOptimizationsSuccessDesc = when (ignoreBatteryOptimizations) {
				is Granted -> R.string.troubleshoot_item_success_desc.some()
				is Denied -> none()
			}.toEither()
			val ignoreBatteryOptimizationItem = IgnoreBatteryOptimizationsItem(title = ignoreBatteryOptimizationsTitle,
					desc = SpannedString(SpannableStringBuilder().apply {
						// The manufacturer name has its first character title-cased, so xyz
						// becomes Xyz, before it fills the format argument.
						append(stringProvider.getFormattedString(R.string.battery_optimization_troubleshoot_item_desc, buildInfo.manufacturer().replaceFirstChar { it.titlecase() }))
						// If battery optimizations are disabled, add the success description in bold
						val successDescText = when (ignoreBatteryOptimizationsSuccessDesc) {
							is Either.Right -> Either.Right(stringProvider.getString(ignoreBatteryOptimizationsSuccessDesc.value))
							is Either.Left -> ignoreBatteryOptimizationsSuccessDesc
						}
						when (successDescText) {
							is Either.Right -> {
								append('\n')
								append('\n')
								// The start is taken after the blank line, so the bold covers only
								// the success text.
								val boldStart = length
								append(successDescText.value)
								// With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span
								// would also turn bold, while text appended at its end would not.
								setSpan(StyleSpan(Typeface.BOLD), boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
							}
							is Either.Left -> Unit
						}
					}),
					status = ignoreBatteryOptimizationsEvent.some(),
					action = when (ignoreBatteryOptimizations) {
						is Denied -> TroubleshootAction(icon = R.drawable.ic_battery_24dp, text = R.string.turn_off).some()
						is Granted -> none()
					},
					statusIcon = getStatusIcon(ignoreBatteryOptimizationsEvent).some(),
					resolution = ignoreBatteryOptimizationsState)
			
			// By this point the location lookup has been running alongside all of the battery
			// work.
			val userLocationSettingsResult = userLocationSettingsResultDeferred.await()
			// Reduces the location outcome to three states: Unspecified on success,
			// ResolvableError when the settings failure carries a pending intent, and Unavailable
			// for every other case.
			val locationSettingsTroubleshootItemState = when(userLocationSettingsResult) {
				// Settings satisfied and location fetched
				is UserLocationSuccess -> ItemState.Unspecified
				is LocationResult2.SettingsNotSatisfied -> {
					val locationSettingsError = userLocationSettingsResult.locationSettingsError
					when(locationSettingsError) {
						// User hasn't turned on settings, ask user to turn on
						is LocationFailure.LocationSettingsNotSatisfied -> ItemState.ResolvableError(resolution = locationSettingsError.pendingIntent.toResult())
						// Unable to get location settings info, ask user to send feedback
						else -> ItemState.Unavailable
					}
				}
				// Error fetching location from the device, ask user to send feedback
				else -> ItemState.Unavailable
			}
			
			// Description, action and icon all follow the same state: success text with no action,
			// a turn-on-location action for resolvable errors, or a send-feedback action when
			// nothing can be resolved.
			val locationSettingsTroubleshootItem = LocationSettingsItem(title = stringProvider.getString(R.string.location_settings_troubleshoot_item_title),
					desc = when(locationSettingsTroubleshootItemState) {
						ItemState.Unspecified -> stringProvider.getString(R.string.location_settings_troubleshoot_item_success_desc)
						is ItemState.ResolvableError -> stringProvider.getString(R.string.location_settings_troubleshoot_item_failed_resolvable_desc)
						ItemState.Unavailable -> stringProvider.getString(R.string.location_settings_troubleshoot_item_failed_not_resolvable_desc)
					},
					status = if(locationSettingsTroubleshootItemState == ItemState.Unspecified) TroubleshootEvent.ResolvedEvent.some() else TroubleshootEvent.RetryEvent.some(),
					action = when (locationSettingsTroubleshootItemState) {
						ItemState.Unspecified -> none()
						is ItemState.ResolvableError -> TroubleshootAction(icon = R.drawable.ic_location_on_24, text = R.string.turn_on_location).some()
						ItemState.Unavailable ->TroubleshootAction(icon = R.drawable.ic_mail_24dp, text = R.string.send_feedback).some()
					},
					statusIcon = getStatusIcon(if(locationSettingsTroubleshootItemState == ItemState.Unspecified) TroubleshootEvent.ResolvedEvent else TroubleshootEvent.RetryEvent).some(),
					state = locationSettingsTroubleshootItemState)
			
			// Static apart from the title-cased manufacturer, which fills both the title and the
			// description.
			val deviceSettingsTroubleshootItem = DeviceSettingsItem(title = stringProvider.getFormattedString(R.string.device_settings_troubleshoot_item_title, buildInfo.manufacturer().replaceFirstChar { it.titlecase() }),
					desc = stringProvider.getFormattedString(R.string.device_settings_troubleshoot_item_desc, buildInfo.manufacturer().replaceFirstChar { it.titlecase() }),
					action = TroubleshootAction(icon = R.drawable.ic_bulb_24dp, text = R.string.check_instructions).some())
			// This item, the accuracy item and the notifications item pass no action argument.
			val batteryConsumptionItem = BatteryConsumptionItem(title = stringProvider.getString(R.string.battery_consumption_troubleshoot_item_title),
					desc = stringProvider.getString(R.string.battery_consumption_troubleshoot_item_desc))
			val locationAccuracyItem = LocationAccuracyItem(title = stringProvider.getString(R.string.location_accuracy_troubleshoot_item_title),
					desc = SpannedString(SpannableStringBuilder()
							.apply {
								// The intro is followed by three paragraphs, each opening with a
								// bold source label, a space and its explanation, with a blank
								// line between paragraphs.
								append(stringProvider.getString(R.string.location_accuracy_troubleshoot_item_desc))
								append("\n\n")
								run {
									// run only scopes start; length is read before the label is
									// appended, so the span covers exactly the label.
									val start = length
									append(stringProvider.getString(R.string.gps))
									// The span ends before the space, so the space and the
									// explanation stay in normal weight.
									setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
									append(" ")
									append(stringProvider.getString(R.string.location_accuracy_troubleshoot_item_desc_gps))
								}
								append("\n\n")
								run {
									// Same pattern as the first paragraph: the bold span covers
									// only the label.
									val start = length
									append(stringProvider.getString(R.string.wifi))
									setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
									append(" ")
									append(stringProvider.getString(R.string.location_accuracy_troubleshoot_item_desc_wifi))
								}
								append("\n\n")
								run {
									// Same pattern again for the third paragraph.
									val start = length
									append(stringProvider.getString(R.string.cell_tower))
									setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
									append(" ")
									append(stringProvider.getString(R.string.location_accuracy_troubleshoot_item_desc_cell_tower))
								}
							}))
			val notificationsItem = NotificationsItem(title = stringProvider.getString(R.string.notifications_troubleshoot_item_title),
					desc = stringProvider.getString(R.string.notifications_troubleshoot_item_desc))
			// FAQs gets a fixed open-FAQ action with no status or icon.
			val faqsItem = FaqsItem(title = stringProvider.getString(R.string.faqs_troubleshoot_item_title),
					desc = stringProvider.getString(R.string.faqs_troubleshoot_item_desc),
					action = TroubleshootAction(icon = R.drawable.ic_faqs_24dp, text = R.string.open_faq).some())
			// Contact support reuses the mail icon and send-feedback text that the unavailable
			// location state also uses.
			val contactSupportItem = ContactSupportItem(title = stringProvider.getString(R.string.contact_support_troubleshoot_item_title),
					desc = stringProvider.getString(R.string.contact_support_troubleshoot_item_desc),
					action = TroubleshootAction(icon = R.drawable.ic_mail_24dp, text = R.string.send_feedback).some())
			
			// The display order of the eight items is fixed by this list.
			val troubleshootItems = listOf(ignoreBatteryOptimizationItem,
					locationSettingsTroubleshootItem,
					deviceSettingsTroubleshootItem,
					batteryConsumptionItem,
					locationAccuracyItem,
					notificationsItem,
					faqsItem,
					contactSupportItem)
			// The state is read again rather than reused from the first read, so changes to other
			// fields made while the checks ran survive the copy.
			val loadedViewState = statesHolder[TroubleshootViewState::class].value as TroubleshootViewState
			// copy keeps every other field, sets the new items and clears loading.
			statesHolder[TroubleshootViewState::class].value = loadedViewState.copy(isLoading = false, troubleshootItems = troubleshootItems)
		}
	}
	
	/**
	 * Each event has its own drawable; the when covers both events, so no else branch is needed.
	 */
	fun getStatusIcon(troubleshootEvent: TroubleshootEvent): Int = when (troubleshootEvent) {
        TroubleshootEvent.ResolvedEvent -> R.drawable.ic_troubleshoot_success_24dp
        TroubleshootEvent.RetryEvent -> R.drawable.ic_troubleshoot_error_24dp
	}
}
