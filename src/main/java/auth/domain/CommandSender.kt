/*
 * Declares a command-sending contract as a UseCase parameterised by Unit, UseCaseError and
 * DeviceMetadata.
 */
package auth.domain

import app.auth.model.DeviceMetadata
import usecase.error.UseCase
import usecase.error.UseCaseError

interface CommandSender:UseCase<Unit,UseCaseError,DeviceMetadata>
