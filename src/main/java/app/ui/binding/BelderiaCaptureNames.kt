package app.ui.binding

import app.database.coroutines.DatabaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

/**
 * The photo-capture callback's (PhotoCaptureController) name for the meal the camera was opened
 * for: the fragment's ARGS_MEAL argument, [BarcodeAndDraletoBelderiaFragment.editMeal]; the
 * gallery path reads its meal type id the same way.
 */
val BarcodeAndDraletoBelderiaFragment.meal: Meal? get() = editMeal

/**
 * The photo-capture callback's name for the screen source it hands to loadPicture's fragmentSource:
 * [DatabaseViewModel.fragmentSource], which the gallery path passes to the same parameter.
 */
val DatabaseViewModel.addToCurrentPlan: String get() = fragmentSource
