/*
 * Wraps a list of contacts as a single result value.
 */
package app.invite.model

data class ContactsSearchResult (
  val contacts : List<Contact>
)
