/*
 * Adapts Android's CountDownTimer to lambdas: each tick passes the remaining milliseconds to
 * tickListener, and expiry calls finishListener.
 */
package app.home.viewmodel

import android.os.CountDownTimer

private class CallbackCountDownTimer(
    private val tickListener: (Long) -> Unit,
    private val finishListener: () -> Unit,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        finishListener()
    }

    override fun onTick(millisUntilFinished: Long) {
        tickListener(millisUntilFinished)
    }
}
