package tallaria

/**
 * The view model that the Tallaria screen content is handed (SwitchFunction2's last branch).
 * Guess: the flow's only Tallaria view model, [app.nutrition.tasks.TallariaLogViewModel], under the name that caller imports.
 */
typealias TallariaViewModel = app.nutrition.tasks.TallariaLogViewModel
