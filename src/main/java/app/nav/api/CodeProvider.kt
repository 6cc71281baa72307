/*
 * Contract for anything that supplies a single integer code.
 */
package app.nav.api

interface CodeProvider {
    fun code(): Int
}
