/*
 * Contract for ending a call; endCall reports the outcome as a Boolean.
 */
package app.telecom.permissions

interface CallEnder {
  fun endCall(): Boolean
}
