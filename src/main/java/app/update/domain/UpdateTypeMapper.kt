package app.update.domain

// Maps each update type to its integer code
internal object UpdateTypeMapper : (UpdateType) -> Int {
	override operator fun invoke(updateType: UpdateType): Int = when (updateType) {
		UpdateType.Available -> 0
		UpdateType.NotAvailable -> 1
		// Downloaded maps to -1, not 2, so the codes are not ordinal positions.
		UpdateType.Downloaded -> -1
	}
}
