/*
 * Adapts Android's CountDownTimer to caller-supplied lambdas, passing each tick's remaining
 * milliseconds and the final completion on to them.
 */
package app.home.viewmodel

import android.os.CountDownTimer

class EmergencyCountDownTimer(
    onTick: (Long) -> Unit,
    onFinish: () -> Unit,
    // not used; the timer runs on the last two values
    totalTimeMs: Long,
    tickIntervalMs: Long,
    countDownTimeInMs: Long,
    oneCountDownMs: Long
) : CountDownTimer(countDownTimeInMs, oneCountDownMs) {

    val onTick = onTick
    val onFinish = onFinish

    override fun onTick(millisUntilFinished: Long) {
        // Resolves to the stored lambda property rather than this override, so it does not
        // recurse.
        onTick.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        onFinish.invoke()
    }
}
