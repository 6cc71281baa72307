package app.update.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import usecase.error.UseCaseError

/**
 * Parcelable so a state fits in a Bundle; Parcelize also requires UseCaseError to be parcelable.
 */
sealed class UpdateState : Parcelable {
    @Parcelize
    object Idle : UpdateState()

    // Download progress in percent, then downloaded and total size divided by 1024.
    @Parcelize
    class Progress(
        val bytesDownloaded: Int,
        val bytesDownloadedMb: Float,
        val totalBytesMb: Float
    ) : UpdateState()

    @Parcelize
    object Downloaded : UpdateState()

    @Parcelize
    data class SendError(val error: UseCaseError) : UpdateState()
}
