package app.menu

import androidx.appcompat.view.menu.MenuBuilder

/**
 * Told when a menu closes and when a sub-menu opens (the shape of appcompat's
 * MenuPresenter.Callback, under the names ProxyAdapter overrides).
 */
interface MenuCloseCallback {
    fun onMenuClosed(menu: MenuBuilder, allClosing: Boolean)

    /** True when the callback handled the opening of the sub-menu. */
    fun onSubMenuOpened(menu: MenuBuilder): Boolean
}
