package app.plan.coroutines

import androidx.lifecycle.MutableLiveData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ListDailyRecordPlanItemRealTimeChanges

/**
 * The menu's name (MenuActivity, MenuLiveDataObserver 3 "record updates") for [PlanViewModel.realTimeChanges]:
 * each delivery of the daily records' plan items (inserted, updated, removed) that the real-time
 * sync posts (RealTimeSyncLambda). Nothing else observes it. Guess: "record updates" are these
 * deliveries; the menu's observer has no reaction to them.
 */
val PlanViewModel.recordUpdates: MutableLiveData<ListDailyRecordPlanItemRealTimeChanges?>
    get() = realTimeChanges

/**
 * The menu's other real-time name (MenuActivity observes it with no reaction) for
 * [PlanViewModel.processedRealTimeChanges]: the result of processing each delivery, which
 * RealTimeSyncLambda posts after [PlanViewModel.realTimeChanges].
 */
val PlanViewModel.syncUpdates
    get() = processedRealTimeChanges
