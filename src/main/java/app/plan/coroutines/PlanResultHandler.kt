/*
 * Turns the outcome of a plan generation request into alert dialogs on the plan fragment. Each
 * handler wraps one PlanFragment and one Response. handle() reads shared state from the fragment's
 * view models and gives up when the fragment is below STARTED or when suppressPlanResultAlerts is
 * set. A Success carrying true is only logged, while false shows the could-not-create-diet dialog
 * and clears planGenerationResponse. An Error first checks the day's calorie target and shows a
 * low-calorie dialog under 1100; otherwise it picks a dialog by failure type, and several of those
 * dialogs open the calorie modal.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/**
 * Pairs one PlanFragment with one plan generation response and keeps no other state, so every
 * decision in handle() reads the fragment and its view models at the moment of the call.
 */
class PlanResultHandler(
    private val fragment: PlanFragment,
    private val response: Response<*>?
) {
    fun handle() {
        // isAtLeast(STARTED) is true only for STARTED and RESUMED, so a result that arrives while
        // the fragment is in an earlier state or destroyed is dropped here and this handler never
        // shows it later.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
           return
        }
        // When suppressPlanResultAlerts is set, nothing is shown and planGenerationResponse is
        // left untouched, unlike on the false Success path.
        if(fragment.mPlanViewmodel.suppressPlanResultAlerts) return
        when (response) {
            is Response.Success<*> -> {
                val data = response.data
                // The Success payload is read as a Boolean: true means a plan was built and only a
                // console line is printed, while false means no plan came out and the dialog below
                // is shown.
                if (data as Boolean) {
                    println("El algoritmo corrio de manera correcta")
                } else {
                    // Without a user view model the method returns before both the dialog and the
                    // reset of planGenerationResponse, because the message is built from that
                    // model's metric preferences.
                    if (fragment.mUserViewModel == null) return
                    fragment.showAlertDialog(
                        alertDataObject = AlertDialobOject(
                            title = fragment.getString(R.string.na_pudimos_crea_la_dieta),
                            message = fragment.getString(R.string.based_so_analytics, fragment.mUserViewModel?.preferences?.metricPreferences!!.fetchStringCalorieToShow(fragment.requireContext())),
                            buttonBottomText = fragment.getString(R.string.modificar_requisitoss),
                            buttonTopText = fragment.getString(R.string.cancelar),
                            cancelAction = {},
                            fragmentAction = { fragment.showModalCalories() },
                            isMonoButton = false
                        )
                    )
                    // Only this branch clears planGenerationResponse; the Error branches and a
                    // true Success leave it holding its value.
                    fragment.planViewModel.planGenerationResponse.value = null
                }
            }

            is Response.Error -> {
                // A null anywhere along dailyRecord, value or mealProgress falls back to 0.0,
                // which is below the threshold, so a missing record always produces the
                // low-calorie alert.
                val calTarget = fragment.planViewModel.dailyRecord?.value?.mealProgress?.targetCalories ?: 0.0
                // Calorie targets below 1100 get their own alert before the failure type is checked
                if (calTarget < 1100.0) {
                    // For example, a target of 1050.0 shows this alert whatever the failure is,
                    // even NoInternetConnection, while exactly 1100.0 goes on to the failure
                    // checks; isKJ() only swaps the message and button texts.
                    fragment.showAlertDialog(
                        alertDataObject = AlertDialobOject(
                            title = fragment.getString(R.string.no_pudimos_crear_tu_dieta_con_las_calorias_que_estas_ingresando),
                            message = fragment.getString(if (fragment.isKJ()) R.string.ingresa_un_valor_mayor_a_4600kJ_o_1100 else R.string.ingresa_un_valor_mayor_a_1100),
                            buttonBottomText = fragment.getString(if (fragment.isKJ()) R.string.corregir_caloriass else R.string.corregir_calorias),
                            buttonTopText = fragment.getString(R.string.cancelar),
                            cancelAction = {},
                            fragmentAction = { fragment.showModalCalories() },
                            isMonoButton = false
                        )
                    )
                } else {
                    // From here the dialog depends on the failure subtype, and any subtype not
                    // listed reaches the else branch.
                    when (response.failure) {
                        is Failure.MealCombinationNotPossible -> {
                            // Shows the same title, message and buttons as the false Success case;
                            // the bottom button opens the calorie modal and cancel does nothing.
                            fragment.showAlertDialog(
                                alertDataObject = AlertDialobOject(
                                    title = fragment.getString(R.string.na_pudimos_crea_la_dieta),
                                    message = fragment.getString(R.string.based_so_analytics, fragment.mUserViewModel?.preferences?.metricPreferences!!.fetchStringCalorieToShow(fragment.requireContext())),
                                    buttonBottomText = fragment.getString(R.string.modificar_requisitoss),
                                    buttonTopText = fragment.getString(R.string.cancelar),
                                    cancelAction = {},
                                    fragmentAction = { fragment.showModalCalories() },
                                    isMonoButton = false
                                )
                            )
                        }

                        is Failure.TimeOutError -> {
                            // A timeout gets the same calorie dialog as a failed meal combination.
                            fragment.showAlertDialog(
                                alertDataObject = AlertDialobOject(
                                    title = fragment.getString(R.string.na_pudimos_crea_la_dieta),
                                    message = fragment.getString(R.string.based_so_analytics, fragment.mUserViewModel?.preferences?.metricPreferences!!.fetchStringCalorieToShow(fragment.requireContext())),
                                    buttonBottomText = fragment.getString(R.string.modificar_requisitoss),
                                    buttonTopText = fragment.getString(R.string.cancelar),
                                    cancelAction = {},
                                    fragmentAction = { fragment.showModalCalories() },
                                    isMonoButton = false
                                )
                            )
                        }

                        is Failure.NetworkConnectionError -> {
                            // Uses the same texts as the calorie dialog, but the bottom button
                            // calls fragment.configuration() instead of opening the calorie modal.
                            fragment.showAlertDialog(
                                alertDataObject = AlertDialobOject(
                                    title = fragment.getString(R.string.na_pudimos_crea_la_dieta),
                                    message = fragment.getString(R.string.based_so_analytics, fragment.mUserViewModel?.preferences?.metricPreferences!!.fetchStringCalorieToShow(fragment.requireContext())),
                                    buttonBottomText = fragment.getString(R.string.modificar_requisitoss),
                                    buttonTopText = fragment.getString(R.string.cancelar),
                                    cancelAction = {},
                                    fragmentAction = { fragment.configuration() },
                                    isMonoButton = false
                                )
                            )
                        }

                        is Failure.NoInternetConnection -> {
                            // A single-button dialog with offline texts, with image passed as -1
                            // and no cancelAction or fragmentAction supplied.
                            fragment.showAlertDialog(
                                alertDataObject = AlertDialobOject(
                                    title = fragment.getString(R.string.no_internet_connection),
                                    message = fragment.getString(R.string.you_appear_to_be_offline_check_your_internet),
                                    image = -1,
                                    buttonBottomText = fragment.getString(R.string.accept),
                                    isMonoButton = true
                                )
                            )
                        }

                        is Failure.FirebaseError -> {
                            // Firebase failures reuse the calorie dialog shown for meal
                            // combination and timeout failures.
                            fragment.showAlertDialog(
                                alertDataObject = AlertDialobOject(
                                    title = fragment.getString(R.string.na_pudimos_crea_la_dieta),
                                    message = fragment.getString(R.string.based_so_analytics, fragment.mUserViewModel?.preferences?.metricPreferences!!.fetchStringCalorieToShow(fragment.requireContext())),
                                    buttonBottomText = fragment.getString(R.string.modificar_requisitoss),
                                    buttonTopText = fragment.getString(R.string.cancelar),
                                    cancelAction = {},
                                    fragmentAction = { fragment.showModalCalories() },
                                    isMonoButton = false
                                )
                            )
                        }

                        else -> {
                            // Uses a generic error title and one Accept button, and falls back to
                            // an empty message when the failure carries none.
                            fragment.showAlertDialog(
                                alertDataObject = AlertDialobOject(
                                    title = fragment.getString(R.string.error_title),
                                    message = response.failure.message ?: "",
                                    image = -1,
                                    buttonBottomText = fragment.getString(R.string.accept),
                                    isMonoButton = true
                                )
                            )
                        }
                    }
                }
            }

            // A null response shows nothing and clears nothing.
            null -> {}
        }
    }
}
