/*
 * Turns an image address string into a Uri in two steps. It first loads the image as a Bitmap
 * through a request built on the Context, then hands that bitmap to FileUtils to obtain a Uri. A
 * failure in either step becomes UseCaseError.UnknownError. The first failure is returned at once,
 * so the conversion never runs without a loaded bitmap.
 */
package app.user.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.file.FileUtils
import app.image.model.ImageUrl
import app.guardians.mapping.createImageBitmapRequest
import arrow.core.Either
import usecase.error.UseCaseError

class DownloadImageImpl(
    private val context: Context,
    private val fileUtils: FileUtils
) : ImageUriOperation {
    override suspend fun execute(params: String): Either<UseCaseError, Uri> {
        val bitmapResult = try {
            // get() waits for the submitted request to finish, and any Throwable it raises is
            // caught below.
            val bitmap = context.createImageBitmapRequest(ImageUrl(params), null, null, false).submit().get()
            Either.Right(bitmap)
        } catch (exception: Throwable) {
            Either.Left(exception)
        }
        val loadBitmap: Either<UseCaseError, Bitmap> = when (bitmapResult) {
            is Either.Right -> Either.Right(bitmapResult.value)
            is Either.Left -> Either.Left(UseCaseError.UnknownError(bitmapResult.value))
        }

        // A failed step ends the download with its error
        val bitmap = when (loadBitmap) {
            is Either.Right -> loadBitmap.value
            is Either.Left -> return loadBitmap
        }
        val loadUri = convertBitmapToUri(bitmap)
        val uri = when (loadUri) {
            is Either.Right -> loadUri.value
            is Either.Left -> return loadUri
        }
        return Either.Right(uri)
    }

    /**
     * Callable on its own as well; it only rewraps a FileUtils failure as UnknownError and keeps
     * the success value unchanged.
     */
    suspend fun convertBitmapToUri(bitmap: Bitmap): Either<UseCaseError, Uri> =
        when (val result = fileUtils.convertBitmapToUri(bitmap)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(UseCaseError.UnknownError(result.value))
        }
}
