package app.priveria

import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment

/**
 * The tutorial fragment's activity PlanViewModel ([CountCaloriesTutorialFragment.recordViewModel]),
 * under the name PlanItemTouchCallback reads the selected day record through.
 */
internal fun CountCaloriesTutorialFragment.planViewModel(): PlanViewModel = recordViewModel
