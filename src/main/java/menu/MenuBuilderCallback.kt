package menu

/** `menu.MenuBuilderCallback` (onMenuItemSelected, onMenuModeChange) of app.core.CompositeDelegate: AppCompat's [androidx.appcompat.view.menu.MenuBuilder.Callback]. */
typealias MenuBuilderCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
