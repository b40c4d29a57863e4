package navigation

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/** Builders of the screens that other screens open as sheets (RecipeActionCallback). */
object Screens {
    /**
     * The food database sheet with an empty arguments bundle of its own, so callers can put their
     * flags ("ADD_FOOD_TO_RECIPE", "ARGS_IS_INGREDIENT") into it before showing it.
     */
    fun newDatabaseFragment(): DatabaseFragment = DatabaseFragment().apply { arguments = Bundle() }
}
