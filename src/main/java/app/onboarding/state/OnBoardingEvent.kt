/*
 * One-off view event; LanguageChanged is emitted after a successful language switch.
 */
package app.onboarding.state

import app.presentation.core.event.ViewEvent

sealed class OnBoardingEvent : ViewEvent {
    object LanguageChanged : OnBoardingEvent()
}
