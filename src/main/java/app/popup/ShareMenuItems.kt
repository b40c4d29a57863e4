package app.popup

/** The share sub-menu's opening row, as the day menu's row renderers (ShareMenuRow) take it. */
typealias ShareMenuItem = SubMenuItem

/** The open share sub-menu's header, as the day menu's row renderers (ShareIconRow) take it. */
typealias ShareIconItem = SubMenuHeader
