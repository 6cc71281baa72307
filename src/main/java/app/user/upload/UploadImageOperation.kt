/*
 * Use case that takes an image Uri and returns an Avatar, failing with UseCaseError.
 */
package app.user.upload

import android.net.Uri
import app.guardians.presentation.model.Avatar
import usecase.error.UseCase
import usecase.error.UseCaseError

interface UploadImageOperation: UseCase<Uri, UseCaseError, Avatar>
