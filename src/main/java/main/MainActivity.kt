package main

/**
 * The app's main activity under the name the database screen imports: the menu activity, which the
 * splash opens and which hosts the plan, the database and the other tabs.
 */
typealias MainActivity = com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
