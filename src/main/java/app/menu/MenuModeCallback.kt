package app.menu

/** What a menu reports item selection and mode changes to (Toolbar's menu callback): appcompat's MenuBuilder.Callback. */
typealias MenuModeCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
