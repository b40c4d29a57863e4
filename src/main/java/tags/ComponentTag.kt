package tags

/** Names a component by its class's simple name (tagFor in app.ui.helpers2.NavigationHelper). */
data class ComponentTag(val name: String)
