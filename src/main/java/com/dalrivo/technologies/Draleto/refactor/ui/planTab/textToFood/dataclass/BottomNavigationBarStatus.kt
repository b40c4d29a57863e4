/*
 * Enumerates four named states for a bottom navigation bar's visibility.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

enum class BottomNavigationBarStatus {
    VISIBLE,
    SCROLL_HIDDEN,
    HIDE,
    GONE
}
