package app.progress.widgets

import app.widgets.MacroType
import app.widgets.getNutrientWidgetsExcludingWaterAndAddedSugars
import app.widgets.getZalreTecWidgets

/** A widget of the progress tracker, [MacroType], under the name the tracker's redirects (DeferredAction) take it by. */
typealias ProgressWidget = MacroType

/**
 * The nutrient widgets whose keys redirect to the macros screen. Guess: the nutrient list without
 * water, since DeferredAction matches the "water" key only after these.
 */
fun MacroType.Companion.macroWidgets(): List<MacroType> = getNutrientWidgetsExcludingWaterAndAddedSugars()

/** The body-measure widgets that open the measures check-in: [getZalreTecWidgets]. */
fun MacroType.Companion.zalreTecWidgets(): List<MacroType> = getZalreTecWidgets()
