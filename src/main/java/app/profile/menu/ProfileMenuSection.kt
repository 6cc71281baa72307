package app.profile.menu

/**
 * class representing a section in profile menu
 * @property items list of menu items in a section
 * @property showIcons flag indicating whether the section's items come with icons (if true, the
 * dividers are indented further to line up with the text next to the icons)
 */
data class ProfileMenuSection(val items: List<ProfileMenuItem> = emptyList(),val showIcons:Boolean = false)
