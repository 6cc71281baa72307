package app.safety.domain

import app.sharing.SharingService

/**
 * SharingNoteUseCase implementation that holds the injected SharingService.
 */
class SharingServiceAdapter(private val sharingManagerService: SharingService) : SharingNoteUseCase
