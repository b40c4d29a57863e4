package dialogs

/** The premium lock sheets under the name the Tallaria results' ServingClickListener imports: [premium.UiHelpers]. */
typealias UiHelpers = premium.UiHelpers
