package app.calorie.macros

/**
 * What the recipe steps section reports when it is opened or closed: the sections' visibility
 * analytics, which the compiled section is handed (ComposeActionLambda2 kind 13; its index 0 is the
 * cooking steps).
 */
typealias RecipeStepsActions = SectionVisibilityAnalytics
