/*
 * Two stateless events, retry and resolved, each a singleton object.
 */
package app.places.troubleshoot

sealed class TroubleshootEvent {
  object RetryEvent : TroubleshootEvent()
  object ResolvedEvent : TroubleshootEvent()
}
