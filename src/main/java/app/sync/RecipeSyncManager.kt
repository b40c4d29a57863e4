package app.sync

import app.sync3.AuthRepository2
import javax.inject.Inject

/**
 * The recipe sync manager that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members, and to the rechange sheet's view model,
 * whose suggestion loader sends its recipe requests through [sugerenciasDietasRecomendadas].
 */
class RecipeSyncManager @Inject constructor(
    /** The recommended-recipes ("sugerencias dietas recomendadas") service: AuthRepository2.sendMealSuggestionRequest. */
    val sugerenciasDietasRecomendadas: AuthRepository2
)
