/*
 * Starts the Play services SMS retriever and, once that start succeeds, keeps the caller's
 * callback so that receiveSms and dismiss reach it. receiveSms passes on the first six-digit run
 * in the text, and clearListener drops the callback, after which both calls do nothing.
 */
package app.auth.verify2

import android.content.Context
import app.guardians.mapping.logLocation
import core.result.Result
import usecase.error.UseCaseError
import arrow.core.nonFatalOrThrow as rethrowIfFatal
import java.util.regex.Pattern

class SmsRetrieverImpl(private val context: Context) : SmsRetriever {

    private var callback: SmsRetrieverCallback? = null

    override fun dismiss() = callback?.onDismissed().run {}

    override fun receiveSms(message: String) {
        // Takes the first six-digit code in the message, or an empty string if there is none.
        val matcher = Pattern.compile("\\d{6}").matcher(message)
        // For "Your code 4821905", the first six digits, 482190, are taken.
        val code = when (matcher.find()) {
            true -> matcher.group(0)
            false -> ""
        }
        callback?.onCodeExtracted(code).run {}
    }

    override suspend fun registerListener(callback: SmsRetrieverCallback)
            : Result<UseCaseError, Unit> = try {
        com.google.android.gms.auth.api.phone.SmsRetriever.getClient(context)
            .startSmsRetriever()
            .addOnCompleteListener {
                when (it.isSuccessful) {
                    true -> {
                        this.callback = callback
                        logLocation(tag = COMPONENT, message = "Success on registering sms retriever.")
                    }
                    else -> logLocation(tag = COMPONENT, message = "Error on registering sms retriever.")
                }
            }
        // Success here means only that the start was requested; the callback is stored later,
        // inside the completion listener, so a message arriving before that is ignored.
        Result.Success(Unit)
    } catch (e: Throwable) {
        e.rethrowIfFatal()
        Result.Failure(UseCaseError.UnknownError(throwable = e))
    }

    override suspend fun clearListener()
            : Result<UseCaseError, Unit> = try {
        callback = null
        Result.Success(Unit)
    } catch (e: Throwable) {
        e.rethrowIfFatal()
        Result.Failure(UseCaseError.UnknownError(throwable = e))
    }

    companion object {
        private const val COMPONENT = "SmsRetriever"
    }
}
