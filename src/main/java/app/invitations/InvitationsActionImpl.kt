/*
 * InvitationsAction implementation built around an InvitationsDataSource given at construction.
 */
package app.invitations

class InvitationsActionImpl(private val invitationsDataSource: InvitationsDataSource) :
  InvitationsAction
