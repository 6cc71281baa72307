package app.guardians.mapping

/**
 * Representing contact item in order to show them in list.
 */
public sealed class ListItem {
    public data class GuardianItem(val guardian: GuardianUiModel) : ListItem()
    /**
     * Loading and Divider are singletons holding no data, so equal instances are identical.
     */
    public object Loading : ListItem()
    public object Divider : ListItem()
}
