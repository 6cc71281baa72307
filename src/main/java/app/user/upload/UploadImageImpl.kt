/*
 * Uploads the image behind a Uri as the user's avatar. It resolves the Uri to a file, compresses
 * it, and sends the compressed file with a MIME type through UserRepository.uploadPhoto. It
 * deletes the resolved file once compression ends and the compressed file once the upload ends,
 * whether each step succeeded or failed. Internally it works on Result, and execute turns that
 * back into Either for callers.
 */
package app.user.upload

import android.net.Uri
import app.file.FileUtils
import app.guardians.presentation.model.Avatar
import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.toResult
import core.result.Result.Failure as ResultFailure
import core.result.Result.Success as ResultSuccess
import usecase.error.UseCaseError

class UploadImageImpl(
    private val userDataSource: UserRepository,
    private val fileUtils: FileUtils
) : UploadImageOperation {
    override suspend fun execute(uri: Uri): Either<UseCaseError, Avatar> = executeResult(uri).toEither()

    private suspend fun executeResult(uri: Uri): Result<UseCaseError, Avatar> {
        // A failed lookup returns early, wrapped in UnknownError; no file exists yet, so nothing
        // needs deleting.
        val file = fileUtils.getFile(uri).toResult().let { op ->
            when (op) {
                is ResultSuccess -> op.value
                is ResultFailure -> return ResultFailure(UseCaseError.UnknownError(op.error))
            }
        }
        val compressed = fileUtils.compressImage(file).toResult().let { op ->
            when (op) {
                is ResultSuccess -> op.value
                is ResultFailure -> {
                    // The resolved file is removed before returning, so it is not left on disk
                    // when compression fails.
                    file.delete()
                    return ResultFailure(UseCaseError.UnknownError(op.error))
                }
            }
        }
        file.delete()
        // The MIME type is read from the source Uri, not from the compressed file.
        val mime = fileUtils.getMimeType(uri)
        return userDataSource.uploadPhoto(compressed, mime).toResult().let { op ->
            when (op) {
                is ResultSuccess -> {
                    // Deleted once the upload finishes; a failed upload returns the error
                    // unchanged.
                    compressed.delete()
                    ResultSuccess(op.value)
                }
                is ResultFailure -> {
                    compressed.delete()
                    op
                }
            }
        }
    }
}
