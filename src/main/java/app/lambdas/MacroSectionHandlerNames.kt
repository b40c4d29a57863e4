package app.lambdas

/*
 * The names UserStatsPanel gives the macro sections' handlers. Each matches, parameter for parameter,
 * the handler of this package that does that job.
 */

/** Typing into a section's grams field (flags, distribution, user, the grams/percentage/kcal states, section index). */
typealias MacroValueChangeHandler = ProteinInputHandler

/** Picking a section's percentage (flags, distribution, user, percentage, goal kcal, grams, kcal, section index). */
typealias MacroSecondaryChangeHandler = MacroPercentageHandler

/** Typing a section's kcal value (unit, flag, kcal, grams, the other grams, goal kcal, percentages, other kcal, section index). */
typealias MacroFieldEditHandler = MacroKcalInputHandler

/** The carbs section's slider, which asks for premium through onAction first (same 13 parameters). */
typealias CarbsSectionUpdateHandler = PremiumMacroSliderHandler

/** The other sections' sliders (user, premium callback, flags, states, section index). */
typealias MacroSectionUpdateHandler = MacroSliderHandler
