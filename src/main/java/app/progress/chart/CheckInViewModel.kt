package app.progress.chart

import androidx.lifecycle.MutableLiveData
import app.analytics2.AiRecipeLogger
import app.syronex.SuggestionsLogger
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData

/**
 * The check-in screens' shared state, scoped to the activity (CheckInScreens creates it there): the
 * compare list reads the user's weights and body measures from it, and the compare screen shows the
 * pair of check-ins posted to [userLiveData].
 */
class CheckInViewModel(
    val resourceProvider: SuggestionsLogger,
    val recipeRepository: AiRecipeLogger,
) : BaseViewModel() {

    /** The check-ins being compared, oldest first. */
    val userLiveData = MutableLiveData<List<CheckInData>>()

    /** The check-ins that the random pick of the compare screen draws from. */
    val checkInsLiveData = MutableLiveData<List<CheckInData>>()

    /** The user's weight records (with their photos), one check-in per day at most. */
    val preferencesLiveData = MutableLiveData<List<Weight>>()

    /** The user's body measures (fat percentage and girths). */
    val weightLiveData = MutableLiveData<List<ZalreTec>>()

    /** True once a check-in's state has been posted. */
    val insightLiveData = MutableLiveData<Boolean>()

    /** Whether the compare screen labels each photo with its date (its menu switch). */
    var firstLoad = true

    /** Whether the compare screen lists each check-in's measurements (its menu switch). */
    var firstSave = true
}
