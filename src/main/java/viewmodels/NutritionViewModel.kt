package viewmodels

import androidx.lifecycle.ViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.flow.MutableStateFlow
import nutrition.nutrients.NutrientType

/**
 * The nutrient selector sheet's view model (NutrientSelectorSheet): the user's nutrient settings and
 * the user whose country picks the nutrient labels.
 */
class NutritionViewModel : ViewModel() {
    /** Guess: the nutrients the user chose to track, in their order. */
    val nutrientSettingsState: MutableStateFlow<List<NutrientType>> = MutableStateFlow(emptyList())

    /** The user the sheet reads, set by whoever shows it. */
    val userState: MutableStateFlow<NutritionUserState> = MutableStateFlow(NutritionUserState())
}

/** The user as the nutrient selector reads it; null until known. */
data class NutritionUserState(val user: User? = null)
