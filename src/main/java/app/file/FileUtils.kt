/*
 * Declares the file and image operations the app needs, with failures returned as an Either
 * carrying the Throwable, or as an Option; every operation except getCaptureUri suspends.
 */
package app.file

import android.graphics.Bitmap
import android.net.Uri
import arrow.core.Either
import arrow.core.Option
import java.io.File

interface FileUtils {

    suspend fun getFile(uri: Uri): Either<Throwable, File>

    suspend fun convertBitmapToUri(bitmap: Bitmap): Either<Throwable, Uri>

    fun getCaptureUri(): Option<Uri>

    suspend fun getMimeType(uri: Uri): Option<String>

    suspend fun readAsset(assetName: String): Either<Throwable, String>

    suspend fun compressImage(file: File): Either<Throwable, File>
}
