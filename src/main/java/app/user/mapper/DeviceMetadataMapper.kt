/*
 * Copies a DeviceMetadata into the DeviceMetadataRemote form field for field; the only renamed
 * field is locale, which lands in appLanguage. Arguments are named, so their order is free.
 */
package app.user.mapper

import app.auth.model.DeviceMetadata
import com.bradanix.auth.data.remote.entities.DeviceMetadataRemote

object DeviceMetadataMapper : (DeviceMetadata) -> DeviceMetadataRemote {
  override fun invoke(metadata: DeviceMetadata): DeviceMetadataRemote {
    return DeviceMetadataRemote(
      appVersion = metadata.appVersion,
      appBuild = metadata.appBuild,
      osVersion = metadata.osVersion,
      osName = metadata.osName,
      deviceManufacturer = metadata.deviceManufacturer,
      deviceModel = metadata.deviceModel,
      appLanguage = metadata.locale
    )
  }
}
