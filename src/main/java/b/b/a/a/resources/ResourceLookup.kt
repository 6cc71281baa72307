/*
 * Declares a lookup from a resource id to an int value.
 */
package b.b.a.a.resources

interface ResourceLookup {
  fun resolve(resId: Int): Int
}
