package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui

/**
 * One home-screen widget of the widget library pager: its [id] and the AppWidgetProvider class that
 * the pager asks the launcher to pin ([android.appwidget.AppWidgetManager.requestPinAppWidget]).
 * Guess: the id is an Int.
 */
data class WidgetLibrary(
    val id: Int,
    val providerClass: Class<*>,
)
