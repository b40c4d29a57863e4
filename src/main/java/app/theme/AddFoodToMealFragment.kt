package app.theme

/**
 * The compiled dark-theme check under the name TextFieldSlot calls it by
 * (`AddFoodToMealFragment.isDarkTheme(composer)`: Compose foundation's isSystemInDarkTheme, whose
 * file facade Kotlin can't name), joined to the project's compiled-form holder of that call,
 * [layout.BackgroundModifier.isDarkTheme].
 */
typealias AddFoodToMealFragment = layout.BackgroundModifier
