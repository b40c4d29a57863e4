/*
 * Navigation event carrying a new BottomNavigationBarStatus; data class equality compares only
 * that status.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus

data class BottomNavigationBarStatusChange(
    val status: BottomNavigationBarStatus,
) : NavigationEvent
