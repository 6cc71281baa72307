/*
 * Adapts Android's CountDownTimer to two callbacks: each tick passes the remaining milliseconds to
 * onTickCallback, and finishing calls onFinishCallback. Only millisInFuture and countDownInterval
 * reach the base timer.
 */
package auth.presentation

import android.os.CountDownTimer

class RemainingTimeTimer(
    private val onTickCallback: (Long) -> Unit,
    private val onFinishCallback: () -> Unit,
    totalTime : Long,
    interval : Long,
    millisInFuture : Long,
    countDownInterval : Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        onFinishCallback()
    }

    override fun onTick(millisUntilFinished: Long) {
        onTickCallback(millisUntilFinished)
    }

}
