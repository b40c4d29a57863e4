package app.plan.streaks

import app.ui.hiltbase.PlanSheetFragment

/**
 * The streaks bottom sheet (the tap on the streak counter, and the perfect-week flow): the sheet
 * that loads the streaks and shows StreaksScreen, PlanSheetFragment.
 */
typealias StreaksBottomSheet = PlanSheetFragment
