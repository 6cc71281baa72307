package guardians.settings.presentation

import b.b.a.a.viewmodel.ViewState

/**
 * Both fields keep the default z.b.b_2.b until a new state replaces them.
 */
data class ActivityRecognitionViewState(
    val isActivityRecognitionEnabled: z.b.c<Boolean> = z.b.b_2.b,
    val statusIcon: z.b.c<Int> = z.b.b_2.b
) : ViewState
