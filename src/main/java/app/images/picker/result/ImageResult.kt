package app.images.picker.result

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image picker's answer (extra `com.bradanix.images.picker.extras.SELECT_IMAGE_RESULT`): the
 * picture picked or taken, at a uri the app can read.
 */
sealed class ImageResult : Parcelable {
    @Parcelize
    data class Success(val uri: Uri) : ImageResult()
}
