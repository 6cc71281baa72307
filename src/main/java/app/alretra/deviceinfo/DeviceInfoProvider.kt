/*
 * No-input use case yielding DeviceInfo, or a UseCaseError on failure.
 */
package app.alretra.deviceinfo

import usecase.error.UseCase
import usecase.error.UseCaseError

interface DeviceInfoProvider : UseCase<Unit, UseCaseError, DeviceInfo>
