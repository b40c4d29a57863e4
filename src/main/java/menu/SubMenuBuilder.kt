package menu

/** `menu.SubMenuBuilder` (its item) of app.core.CompositeDelegate's onCloseMenu and onOpenSubMenu: AppCompat's [androidx.appcompat.view.menu.SubMenuBuilder]. */
typealias SubMenuBuilder = androidx.appcompat.view.menu.SubMenuBuilder
