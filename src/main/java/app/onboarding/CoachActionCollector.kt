/*
 * Turns each non-null coach chat action into a UI step: it starts an activity, shows a dialog or
 * bottom sheet, or pushes new state into a view model held by the coach fragment. The collector
 * does nothing itself beyond routing; all state it reads or changes lives in the coach fragment's
 * view models, and it shows sheets through the injected fragment manager. Each non-null value
 * first has its team-related variants folded into one value, then goes through a single when, and
 * finally the pending action is cleared by sending null back to the coach view model's actions.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.chat.items.ChatAction
import app.meal.MealFilterType
import app.model.meal.AllDayShare
import app.notifications4.showAlertDialog
import app.taldaria.ShareDialogFragment
import app.recipe.editor.CreateRecipeUiState
import app.reportbug.ReportBugFragment
import app.ui.hiltbase.ComposeScreenFragment
import animation.CheckInStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodActivity
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsInterfaceFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.OpenDraletoCoachData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia.SettingsPriveRiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.CheckInsActivity
import createfood.CreateFoodUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet as CategoryKey
import referral.sheet.ReferralBottomSheetFragment
import streak.showStreakSheet
import water.fragment.WaterSettingsFragment

// Opens the screen or sheet that matches each coach action, then clears the pending action.
class CoachActionCollector(
    private val draletoCoachFragment: DraletoCoachFragment,
    private val fragmentManager: FragmentManager,
    private val context: Context
) : FlowCollector<ChatAction?> {
    /**
     * Runs once per value the collected flow emits; every branch in the when is fire-and-forget,
     * so emit returns as soon as the screen or sheet has been requested.
     */
    override suspend fun emit(value: ChatAction?) {
        // A null value returns before the final trySend, so clearing the pending action never
        // happens for null input.
        if (value == null) return
        // All team related actions are handled the same way as JOIN_TEAMS
        val action = when (value) {
            // Six team actions collapse into JOIN_TEAMS here, so the second when needs at most one
            // branch to cover all of them, and adding a branch for any of the six there would
            // never match.
            ChatAction.JOIN_TEAMS,
            ChatAction.INVITE_TO_TEAMS,
            ChatAction.LEAVE_TEAMS,
            ChatAction.SEND_MESSAGE_TO_TEAM,
            ChatAction.CREATE_TEAM,
            ChatAction.TEAM_NOTIFICATION -> ChatAction.JOIN_TEAMS
            else -> value
        }
        when (action) {
            // ProfilePlanActivity is reached from several actions; the "FITI_COACH" string extra
            // picks the section: "userDataSettings" here, "goalAndCaloriesSettings" and
            // "manageSubscription" below, while the shopping list and profile branches use the
            // "openView" extra instead.
            ChatAction.OPEN_SETTINGS_ACTIVITY -> {
                Intent(context, ProfilePlanActivity::class.java).apply {
                    putExtra("FITI_COACH", "userDataSettings")
                    draletoCoachFragment.startActivity(this)
                }
            }
            ChatAction.RENAME_CONVERSATION -> {
                // pendingId may be null. In that case the bundle stays empty and the sheet opens
                // without OpenDraletoCoachData.
                val clickedMessageId = draletoCoachFragment.coachViewModel.ChatUiState.value.pendingId
                val bundle = Bundle()
                SettingsInterfaceFragment().apply {
                    clickedMessageId?.let {
                        bundle.putSerializable(
                            "OpenDraletoCoachData",
                            OpenDraletoCoachData(it)
                        )

                    }
                    // The bundle is assigned whether or not it was filled, so the fragment always
                    // has non-null arguments.
                    arguments = bundle
                }.show(fragmentManager, "SettingsInterfaceFragment")
            }

            ChatAction.SHOW_TRAINING_PLAN -> {
                Intent(context, ExerciseLevelActivity::class.java).apply {
                    draletoCoachFragment.startActivity(this)
                }
            }

            ChatAction.CHANGE_FOOD_QUANTITY_PER_DAY -> {
                // The sheet is shown in bottom-sheet mode and told it was not opened from the
                // fasting flow.
                val args = Bundle().apply { putBoolean("ARGS_IS_BOTTOMSHEET", true); putBoolean("ARGS_IS_FROM_FASTING", false); }
                NumberOfMealsFragment().apply { arguments = args }.show(fragmentManager, "NumberOfMealsFragment")
            }
            ChatAction.RESET_CHAT -> {
                val title = context.getString(R.string.reset_chat_confirm_title)
                // Nothing is reset until the user confirms; dismissing the dialog runs an empty
                // lambda, so the chat stays as it is.
                draletoCoachFragment.showAlertDialog(
                    AlertDialobOject(
                        title = title,
                        titleContentDescription = context.getString(2132087116),
                        titleColor = 0,
                        description = context.getString(R.string.reset_chat_confirm_message),
                        descriptionContentDescription = context.getString(2132083256),
                        onDismiss = { },
                        onConfirm = { draletoCoachFragment.coachViewModel.resetChat() },
                    )
                )
            }

            ChatAction.GOAL_AND_CALORIES_SETTINGS -> {
                Intent(context, ProfilePlanActivity::class.java).apply {
                    putExtra("FITI_COACH", "goalAndCaloriesSettings")
                    draletoCoachFragment.startActivity(this)

                }
            }

            ChatAction.REFERRAL_MODAL -> {
                ReferralBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARGS_SOURCE", "")
                    }
                }.show(fragmentManager, "ReferralBottomSheet")
            }

            ChatAction.TIME_RESTRICTED_FOOD_SETTINGS -> {
                Intent(context, FasticActivity::class.java).apply {
                    // Unlike ProfilePlanActivity, FasticActivity gets "FITI_COACH" as a Boolean,
                    // so readers of this extra must use the Boolean getter.
                    putExtra("FITI_COACH", true)
                    draletoCoachFragment.startActivity(this)
                }
            }

            ChatAction.SYNC_PLAN -> {
                // Only the bottom-sheet flag is passed; bundleOf builds the same kind of Bundle
                // the other branches create by hand.
                val args = bundleOf("ARGS_IS_BOTTOMSHEET" to true)
                SyncPlanFragment().apply {
                    arguments = args

                }.show(fragmentManager, "SyncPlanFragment")
            }

            ChatAction.REPORT_BUG -> {
                ReportBugFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ARGS_IS_FROM_DRALETO_COACH", true)
                    }
                }.show(fragmentManager, "WidgetWalkThroughBottomSheet")
            }

            ChatAction.OPEN_WATER_BOTTOMSHEET -> {
                val args = Bundle().apply { }
                WaterSettingsFragment().apply {
                    arguments = args
                }.show(fragmentManager, "WaterBottomSheet")
            }

            ChatAction.SHARE_RECIPE -> {
                // The share type carries the localized nutrition plan title, while the source
                // extra marks the share as coming from a recipe.
                val shareType = AllDayShare(draletoCoachFragment.getString(R.string.NutritionPlan))
                ShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("IS_FROM_SCREENSHOT", false)
                        putSerializable("ARGS_INPUT_SHARE_TYPE", shareType)
                        putString("SHARE_BOTTOM_SHEET_SOURCE", "recipe")
                    }
                }.show(fragmentManager, "ShareBottomSheet")
            }

            ChatAction.SHOW_EXPORT_PLAN -> {
                ComposeScreenFragment().apply {
                    arguments = Bundle()
                }.show(fragmentManager, "EXPORT_PLAN")
            }

            ChatAction.CREATE_FOODS -> {
                // The safe call means that when navigationViewModel is null this branch does
                // nothing and the action is still cleared below.
                draletoCoachFragment.navigationViewModel?.setCreateFoodState(
                    CreateFoodUiState(sheetTitle = "CreateFoodBottomSheet")
                )
            }

            ChatAction.CREATE_RECIPES_FOODS -> {
                // This branch uses a non-null assertion, so a null navigationViewModel throws a
                // NullPointerException here instead of being skipped like CREATE_FOODS.
                draletoCoachFragment.navigationViewModel!!.setUiState(
                    CreateRecipeUiState(isOptionsBottomSheetOpen = true)
                )
            }

            ChatAction.CREATE_FOOD_BY_FOOD -> {
                // Both CREATE_FOOD_BY_* branches build the same search-database sheet with the
                // same tag; only the last argument differs, "dataBaseFavorites" here and
                // "dataBaseMyFoods" below.
                CategoryKey.createLogItemBottomSheet(
                    null,
                    MealFilterType.SEARCH_DATABASE,
                    false,
                    false,
                    "dataBaseFavorites",
                ).show(fragmentManager, "LogItemBottomSheet")
            }

            ChatAction.CREATE_FOOD_BY_RECIPES -> {
                CategoryKey.createLogItemBottomSheet(
                    null,
                    MealFilterType.SEARCH_DATABASE,
                    false,
                    false,
                    "dataBaseMyFoods",
                ).show(fragmentManager, "LogItemBottomSheet")
            }

            ChatAction.CHANGE_FOOD_QUANTITY_PER_SERVING -> {
                Intent(context, CompareFoodActivity::class.java).apply {
                    draletoCoachFragment.startActivity(this)
                }
            }

            ChatAction.REPORT_BUG_MODAL -> {
                // REPORT_BUG_MODAL and REPORT_DATABASE show the same ReportBugDialog; only the Int
                // type taken from ReportBugEnum tells the dialog which report to build.
                val type = ReportBugEnum.REPORT_BUG.type
                val bundle = Bundle().apply {
                    putInt("ARGS_TYPE", type)
                    putBoolean("IS_FROM_POPUP", true)
                }
                val dialog = ReportBugDialog()
                dialog.arguments = bundle
                dialog.show(fragmentManager, "ReportBugDialog")
            }

            ChatAction.REPORT_DATABASE -> {
                val type = ReportBugEnum.REPORT_DATABASE.type
                val bundle = Bundle().apply {
                    putInt("ARGS_TYPE", type)
                    putBoolean("IS_FROM_POPUP", true)
                }
                val dialog = ReportBugDialog()
                dialog.arguments = bundle
                dialog.show(fragmentManager, "ReportBugDialog")
            }

            ChatAction.CHECK_IN_INDIVIDUAL_MEDIA -> {
                // All five CHECK_IN_INDIVIDUAL_* branches do the same thing: copy the current
                // check-in state with its status set to OPEN. If checkInUiState holds null, the
                // safe call yields null and null is what gets passed to setCheckInState.
                val viewModel = draletoCoachFragment.progressTrackerViewModel
                viewModel.setCheckInState(viewModel.checkInUiState.value?.copy(state = CheckInStatus.OPEN))
            }

            ChatAction.CHECK_IN_INDIVIDUAL_MEASUREMENTS -> {
                val viewModel = draletoCoachFragment.progressTrackerViewModel
                viewModel.setCheckInState(viewModel.checkInUiState.value?.copy(state = CheckInStatus.OPEN))
            }

            ChatAction.CHECK_IN_INDIVIDUAL_BODY_COMPOSITION -> {
                val viewModel = draletoCoachFragment.progressTrackerViewModel
                viewModel.setCheckInState(viewModel.checkInUiState.value?.copy(state = CheckInStatus.OPEN))
            }

            ChatAction.CHECK_IN_INDIVIDUAL_WEIGHT -> {
                val viewModel = draletoCoachFragment.progressTrackerViewModel
                viewModel.setCheckInState(viewModel.checkInUiState.value?.copy(state = CheckInStatus.OPEN))
            }

            ChatAction.CHECK_IN_INDIVIDUAL_FULL -> {
                val viewModel = draletoCoachFragment.progressTrackerViewModel
                viewModel.setCheckInState(viewModel.checkInUiState.value?.copy(state = CheckInStatus.OPEN))
            }

            ChatAction.CHECK_IN_CHARTS -> {
                // CHECK_IN_CHARTS and CHECK_IN_VISUAL open CheckInsActivity in the same list view
                // mode and differ only in the "openView" extra, list mode versus image mode.
                Intent(context, CheckInsActivity::class.java).apply {
                    putExtra("CHECKINS_VIEWMODE", "VIEW_LIST_MODE")
                    putExtra("openView", "checkInsListMode")

                    draletoCoachFragment.startActivity(this)
                }
            }

            ChatAction.CHECK_IN_VISUAL -> {
                Intent(context, CheckInsActivity::class.java).apply {
                    putExtra("CHECKINS_VIEWMODE", "VIEW_LIST_MODE")
                    putExtra("openView", "checkInsImageMode")
                    draletoCoachFragment.startActivity(this)
                }
            }

            // The sheet is launched in the fragment's lifecycleScope, so it is cancelled with the
            // fragment's lifecycle; launch returns at once, so the pending action is cleared
            // before the sheet appears.
            ChatAction.SHOW_STREAK_MODAL -> draletoCoachFragment.lifecycleScope.launch { showStreakSheet(fragmentManager, draletoCoachFragment) }

            ChatAction.OPEN_TEAM_LIST -> {

                // When the coach was opened from the "central" tab, the hosting activity's bottom
                // navigation switches tab in place; if the activity or the view is missing, the
                // safe calls make this a no-op. From any other tab, SplashActivity is started with
                // "openView" set to "team".
                if (draletoCoachFragment.coachViewModel.sourceTab == "central")
                    draletoCoachFragment.activity?.findViewById<BottomNavigationView>(R.id.main_bottom_menu)
                        ?.selectedItemId = R.id.product_Store
                else
                    Intent(context, SplashActivity::class.java).apply {
                        putExtra("openView", "team")

                        draletoCoachFragment.startActivity(this)
                    }

            }

            ChatAction.CREATE_MEAL_BY_PLAN_BUILDER -> {
                Intent(context, MealPlanBuilderActivity::class.java).apply {
                    draletoCoachFragment.startActivity(this)
                }
            }

            ChatAction.OPEN_BILLING_ACTIVITY -> {

                // requireContext throws IllegalStateException if the fragment is not attached,
                // unlike the context passed to the constructor.
                Intent(
                    draletoCoachFragment.requireContext(),
                    ProfilePlanActivity::class.java
                ).apply {
                    putExtra("FITI_COACH", "manageSubscription")
                    draletoCoachFragment.startActivity(this)
                }

            }

            ChatAction.MANAGE_FAMILY -> {

                // This sheet is shown through the coach fragment's parentFragmentManager rather
                // than the injected fragmentManager, so it lands in whichever manager hosts the
                // coach fragment.
                SettingsPriveRiaFragment().apply {
                    arguments = bundleOf("is_bottom_sheet" to true)
                }
                    .show(draletoCoachFragment.parentFragmentManager, "SettingsPriveRiaFragment")

            }

            ChatAction.OPEN_HEALTH_CONTEXT -> {

                // Uses the fragment's nullable context property rather than requireContext or the
                // constructor's context; "CUSTOM_ANIMATION" is set to true for the activity.
                Intent(draletoCoachFragment.context, HealthConnectActivity::class.java).apply {
                    putExtra("CUSTOM_ANIMATION", true)
                    draletoCoachFragment.startActivity(this)
                }

            }

            ChatAction.OPEN_SHOPPING_LIST -> {

                Intent(
                    draletoCoachFragment.requireContext(),
                    ProfilePlanActivity::class.java
                ).apply {
                    putExtra("openView", "shoppingList")
                    draletoCoachFragment.startActivity(this)
                }

            }

            ChatAction.OPEN_PROFILE -> {

                Intent(
                    draletoCoachFragment.requireContext(),
                    ProfilePlanActivity::class.java
                ).apply {
                    putExtra("openView", "profile")
                    draletoCoachFragment.startActivity(this)
                }

            }

            else -> {}
        }
        // Reached for every non-null action, including ones that match no branch, so the pending
        // action is always cleared; trySend does not suspend, and its result is not checked, so a
        // failed send goes unnoticed.
        draletoCoachFragment.coachViewModel.actions.trySend(null)
    }
}
