package menu

/** `menu.MenuBuilder` of the menu callbacks app.core.CompositeDelegate implements: AppCompat's [androidx.appcompat.view.menu.MenuBuilder]. */
typealias MenuBuilder = androidx.appcompat.view.menu.MenuBuilder
