/*
 * Marker type with no members for every state a holder keeps.
 */
package b.b.a.a.viewmodel

interface ViewState
