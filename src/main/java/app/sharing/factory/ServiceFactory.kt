/*
 * Declares a service factory contract that has no members yet.
 */
package app.sharing.factory

interface ServiceFactory {

}
