package app.feedback.manager

/**
 * Wrapper for empty callback
 */
object EmptyAction : () -> Unit {
  /**
   * Does nothing; usable wherever a callback is required but no work is needed.
   */
  override fun invoke() {
  }
}
