/*
 * Marker interface with no members, implemented by DefaultContract.
 */
package app.service2

interface Contract
