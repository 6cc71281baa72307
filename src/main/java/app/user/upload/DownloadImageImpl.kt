package app.user.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.file.FileUtils
import app.image.model.ImageUrl
import app.mapping.createImageBitmapRequest
import usecase.error.UseCaseError

class DownloadImageImpl(
    private val context: Context,
    private val fileUtils: FileUtils
) : ImageUriOperation {
    /**
     * params is used as an image URL by wrapping it in ImageUrl.
     */
    override suspend fun execute(params: String): z.b.a<UseCaseError, Uri> {
        // Any Throwable from building or awaiting the request is caught here and becomes an a_2
        // value.
        val bitmapResult = try {
            val bitmap = context.createImageBitmapRequest(ImageUrl(params), null, null, false).submit().get()
            z.b.a.b_2(bitmap)
        } catch (exception: Throwable) {
            z.b.a.a_2(exception)
        }
        // Turns a raw Throwable into UseCaseError.UnknownError, while a loaded bitmap passes
        // through unchanged.
        val loadBitmap: z.b.a<UseCaseError, Bitmap> = when (bitmapResult) {
            is z.b.a.b_2 -> z.b.a.b_2(bitmapResult.a_4)
            is z.b.a.a_2 -> z.b.a.a_2(UseCaseError.UnknownError(bitmapResult.a_4))
        }

        // A failed step ends the download with its error
        val bitmap = when (loadBitmap) {
            is z.b.a.b_2 -> loadBitmap.a_4
            is z.b.a.a_2 -> return loadBitmap
        }
        // Runs only once a bitmap is in hand, and an a_2 result here is returned as is.
        val loadUri = convertBitmapToUri(bitmap)
        val uri = when (loadUri) {
            is z.b.a.b_2 -> loadUri.a_4
            is z.b.a.a_2 -> return loadUri
        }
        return z.b.a.b_2(uri)
    }

    /**
     * Wraps FileUtils' error in UnknownError so callers only ever see UseCaseError.
     */
    suspend fun convertBitmapToUri(bitmap: Bitmap): z.b.a<UseCaseError, Uri> =
        when (val result = fileUtils.convertBitmapToUri(bitmap)) {
            is z.b.a.b_2 -> z.b.a.b_2(result.a_4)
            is z.b.a.a_2 -> z.b.a.a_2(UseCaseError.UnknownError(result.a_4))
        }
}
