package app.safety.domain

import app.sharing.SharingService

/**
 * SharingNameUseCase implementation that holds the injected SharingService.
 */
class SharingNameAdapter(private val sharingManagerService: SharingService) : SharingNameUseCase {

}
