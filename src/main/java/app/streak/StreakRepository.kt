package app.streak

import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakBottomSheetData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/** The user's logged-days streak as the app last stored it; [refresh] reads it again. */
class StreakRepository @Inject constructor(private val preferences: AppPreferences) {
    private val _streak = MutableStateFlow<StreakBottomSheetData?>(null)
    val streak: StateFlow<StreakBottomSheetData?> = _streak.asStateFlow()

    /** Reloads the stored streak data into [streak]. */
    fun refresh() {
        _streak.value = preferences.getStreakBottomSheetData()
    }
}
