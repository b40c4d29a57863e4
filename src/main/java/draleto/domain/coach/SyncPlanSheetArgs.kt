package draleto.domain.coach

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment

/**
 * Whether the sync screen was opened as a bottom sheet: its sheet callers (PlanFragmentActionLambda,
 * CoachActionCollector's SYNC_PLAN) put ARGS_IS_BOTTOMSHEET = true in its arguments; opened by
 * navigation it has none, so this is null. ObvaBexObserver dismisses the sheet when true and
 * navigates up otherwise.
 */
internal val SyncPlanFragment.isBottomSheet: Boolean?
    get() = arguments?.getBoolean("ARGS_IS_BOTTOMSHEET")
