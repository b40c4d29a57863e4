package app.lambdas

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The day's record flow (PlanViewModel.dailyRecordState) under the holder form that MacroScreen
 * reads it by (dailyRecordState.flow.value.dailyRecord): the flow itself.
 */
internal val MutableStateFlow<DailyRecord?>.flow: StateFlow<DailyRecord?> get() = this

/** A value of that flow read as its state's dailyRecord: the day's record itself. */
internal val DailyRecord?.dailyRecord: DailyRecord? get() = this
