package menu

/** `menu.MenuPresenterCallback` (onCloseMenu, onOpenSubMenu) of app.core.CompositeDelegate: AppCompat's [androidx.appcompat.view.menu.MenuPresenter.Callback]. */
typealias MenuPresenterCallback = androidx.appcompat.view.menu.MenuPresenter.Callback
