/*
 * Waits one second, then emits the view effect that shows the refresh indicator.
 */
package app.home.viewmodel

import app.effect.ViewEffect
import kotlinx.coroutines.delay

internal suspend fun HomeViewModel.startWalkThrough() {
    delay(1000)
    notifyViewEvent(ViewEffect.ShowRefreshIndicator)
}
