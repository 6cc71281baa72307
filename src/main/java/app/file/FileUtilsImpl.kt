/*
 * Implements FileUtils on an Android Context, using files named image_ plus the current
 * milliseconds in the app cache directory. Reading a Uri copies its bytes into such a file. A
 * Bitmap is written there as JPEG and returned as a file Uri. A capture Uri for an unwritten cache
 * file is issued through the app's FileProvider. Where Either.catch wraps a step, its exception
 * becomes a Left that the rest of the chain passes along untouched.
 */
package app.file

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import arrow.core.Either
import arrow.core.Option
import arrow.core.flatMap
import arrow.core.toOption
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream

class FileUtilsImpl(
    private val context: Context
) : FileUtils {

    /**
     * Opens the stream, turns a null stream into a Left holding a NullPointerException, reads
     * every byte and closes the stream, then writes the bytes to a new cache file.
     */
    override suspend fun getFile(uri: Uri): Either<Throwable, File> =
        Either.catch { context.contentResolver.openInputStream(uri) }
            .map { it.toOption() }
            // the content resolver may hand back no stream at all
            .flatMap { it.toEither { NullPointerException("Input stream is null") } }
            .map { stream -> stream.use { it.readBytes() } }
            .flatMap { bytes ->
                createFile(getCacheDir(), createFileName(System.currentTimeMillis()))
                    .map { file ->
                        file.writeBytes(bytes)
                        // writeBytes returns Unit, so the file is returned explicitly to stay the
                        // Right value.
                        file
                    }
            }

    override suspend fun convertBitmapToUri(bitmap: Bitmap): Either<Throwable, Uri> =
        createFile(getCacheDir(), createFileName(System.currentTimeMillis()))
            .map { file ->
                val out = FileOutputStream(file)

                // Encodes at quality 80 as JPEG, the same settings CompressionConfig gives
                // Compressor.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)

                out.close()

                file
            }
            .map { Uri.fromFile(it) }


    /**
     * The cache file is only named here, not created on disk; the authority is the package name
     * followed by .fileprovider.
     */
    override fun getCaptureUri(): Option<Uri> = FileProvider.getUriForFile(
        context, "${context.applicationContext.packageName}.fileprovider", File(
            getCacheDir(), createFileName(System.currentTimeMillis())
        )
    ).toOption()

    /**
     * The !! turns a null type from the resolver into an exception, which Either.catch and
     * getOrNone turn into None like any other failure.
     */
    override suspend fun getMimeType(uri: Uri): Option<String> =
        Either.catch { context.contentResolver.getType(uri)!! }.getOrNone()

    override suspend fun readAsset(assetName: String): Either<Throwable, String> = Either.catch {

        val asset = context.assets.open(assetName)

        asset.use { it.bufferedReader().readText() }
    }

    /**
     * Compressor runs on Dispatchers.IO with CompressionConfig and returns the compressed file,
     * and any thrown error becomes a Left.
     */
    override suspend fun compressImage(file: File): Either<Throwable, File> =
        Either.catch {
            Compressor.compress(
                context,
                file,
                Dispatchers.IO,
                CompressionConfig
            )
        }

    private fun getCacheDir(): File = context.cacheDir

    /**
     * Only builds a File object; nothing exists on disk until bytes are written to it.
     */
    private suspend fun createFile(parent: File, fileName: String): Either<Throwable, File> =
        Either.catch { File(parent, fileName) }

    /**
     * Names have no extension, e.g. a time of 1234 gives image_1234, and calls in the same
     * millisecond produce the same name.
     */
    private fun createFileName(timeMillis: Long): String = "image_$timeMillis"
}
