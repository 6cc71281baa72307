package app.common.adapter

/**
 * A row of a list whose adapter picks the row's view by [itemType].
 */
interface ListItem {
    val itemType: Int
}
