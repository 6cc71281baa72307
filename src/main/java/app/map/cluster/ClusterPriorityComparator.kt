/*
 * Orders cluster items by border priority, highest first.
 */
package app.map.cluster

internal class ClusterPriorityComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Swapping o1 and o2 makes the order descending: priorities 3 and 1 sort 3 first.
        val priority1 = (o2 as MapClusterItem).tag.border.priority
        val priority2 = (o1 as MapClusterItem).tag.border.priority
        return priority1.compareTo(priority2)
    }
}
