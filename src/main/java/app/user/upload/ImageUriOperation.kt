/*
 * Use case that maps a String input to a Uri and fails with UseCaseError.
 */
package app.user.upload

import android.net.Uri
import usecase.error.UseCase
import usecase.error.UseCaseError

interface ImageUriOperation: UseCase<String, UseCaseError, Uri>
