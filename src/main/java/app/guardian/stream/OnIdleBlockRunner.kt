/*
 * Runs the given block only for the Active status and ignores every other status.
 */
package app.guardian.stream

internal class OnIdleBlockRunner(
  private val block: suspend (SendStatus) -> Unit
) {

  suspend operator fun invoke(status: SendStatus) {
    if (status is SendStatus.Active) block(status)
  }
}
