/*
 * Reacts to the platform's screenshot notification for one of four host activities, picked by
 * kind. For most hosts it finds the last open bottom sheet whose tag is in bottomSheetTags and
 * flags that sheet as opened on the host's view model. The menu host adds more checks. It can
 * request the end-of-day share screen instead, stop when any bottom sheet is visible, and raise
 * shareRequested only on planFragment with no share sheet open. Instances are created, stored and
 * registered by ScreenshotLifecycleObserver, which pairs each kind with the matching host type.
 */
package app.compare

import android.app.Activity
import android.util.Log
import androidx.navigation.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.VisibilityManager
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodActivity
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachActivity
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity
import androidx.appcompat.app.AppCompatActivity as ScreenshotHost

/**
 * Only these three tags are matched by the lastOrNull filters below. Any other open sheet leaves
 * the per-sheet flags untouched.
 */
private val bottomSheetTags =
  listOf(
    "TAG_FOOD_DESCRIPTION",
    "TAG_RECIPE_BOTTOMSHEET",
    "TAG_BELDERIA_BOTTOMSHEET",
  )

// kind selects the host: 0 compare foods, 1 meal plan builder, 2 menu, otherwise coach.
class ScreenshotCallback(private val host: ScreenshotHost, private val kind: Int) :
  Activity.ScreenCaptureCallback {
  // Runs on the executor given at registration, which ScreenshotLifecycleObserver sets to the main
  // executor, so view model setters are called on the main thread.
  override fun onScreenCaptured() {
    when (kind) {
          0 -> {
            // The cast throws ClassCastException if kind and host type disagree.
            val _shareActivity = host as CompareFoodActivity

                Log.d("ScreenshotListener", "Screenshot taken! Checking conditions...")

                // Takes the last matching tag in the list. With [TAG_FOOD_DESCRIPTION, X,
                // TAG_RECIPE_BOTTOMSHEET] the recipe sheet is picked; with no match the result is
                // null.
                val visibleSheet =
                  _shareActivity.bottomSheetStateManager.bottomSheetTagOpened.value.lastOrNull {
                    it in bottomSheetTags
                  }

                // This when has no else branch, so a null visibleSheet sets nothing. The log after
                // it is written either way.
                when (visibleSheet) {
                  "TAG_FOOD_DESCRIPTION" -> {
                    _shareActivity.compareViewModel.setFoodDescriptionOpened(true)
                  }
                  "TAG_RECIPE_BOTTOMSHEET" -> {
                    _shareActivity.compareViewModel.setRecipeBottomSheetOpened(true)
                  }
                  "TAG_BELDERIA_BOTTOMSHEET" -> {
                    _shareActivity.compareViewModel.setBelderiaBottomSheetOpened(true)
                  }
                }
                Log.d("ScreenshotListener", "Conditions met! Setting launcher.")
          }
          1 -> {
            // Same flow as kind 0, with the flags set on planViewModel.
            val _mealbuilderactivity = host as MealPlanBuilderActivity

                Log.d("ScreenshotListener", "Screenshot taken! Checking conditions...")
                val visibleSheet =
                  _mealbuilderactivity.bottomSheetStateManager.bottomSheetTagOpened.value.lastOrNull {
                    it in bottomSheetTags
                  }

                when (visibleSheet) {
                  "TAG_FOOD_DESCRIPTION" -> {
                    _mealbuilderactivity.planViewModel.setFoodDescriptionOpened(true)
                  }
                  "TAG_RECIPE_BOTTOMSHEET" -> {
                    _mealbuilderactivity.planViewModel.setRecipeBottomSheetOpened(true)
                  }
                  "TAG_BELDERIA_BOTTOMSHEET" -> {
                    _mealbuilderactivity.planViewModel.setBelderiaBottomSheetOpened(true)
                  }
                }
                Log.d("ScreenshotListener", "Conditions met! Setting launcher.")
          }
          2 -> {
            // Menu host: the share request below is raised only if the end-of-day branch is taken
            // or every later check passes.
            val _menu = host as MenuActivity

                // True if either the state manager or VisibilityManager reports a visible sheet.
                val isAnyBottomSheetVisible =
                  _menu.bottomSheetStateManager.isBottomSheetVisible.value ||
                    VisibilityManager.isVisibleAnyBottomSheet()

                // Matches the share sheet by its exact tag. If it is open, the screenshot is
                // ignored at the final check.
                val isAnyScreenShortOpened =
                  _menu.bottomSheetStateManager.bottomSheetTagOpened.value.any {
                    it == "ShareBottomSheet"
                  }
                // findNavController throws if no NavController is attached to the view with this
                // id.
                val navController = _menu.findNavController(R.id.nav_host_fragment_content_main)
                val isPlanFragmentResult =
                  navController.currentDestination?.id == R.id.planFragment
                val isNotPlanFragment = !isPlanFragmentResult

                Log.d("ScreenshotListener", "Screenshot taken! Checking conditions...")
                Log.d(
                  "ScreenshotListener",
                  "isAnyBottomSheetVisible: " +
                    "$isAnyBottomSheetVisible, " +
                    "isAnyScreenShortOpened: " +
                    "$isAnyScreenShortOpened, isNotPlanFragment: $isNotPlanFragment",
                )

                val visibleSheet =
                  _menu.bottomSheetStateManager.bottomSheetTagOpened.value.lastOrNull {
                    it in bottomSheetTags
                  }

                // Takes priority over everything else. When the end-of-day sheet is last visible,
                // the other checks are skipped and flow falls through to set shareRequested too.
                if (
                  VisibilityManager.isLastVisible("NutritionScoreEndDayBottomsheet")
                ) {
                  Log.d("VisibilityManager", "show end day share screen")
                  _menu.dailyRecordViewModel.setShowEndDayShare(true) // to open share screen
                } else {
                  // Any visible sheet ends handling here, before the tag flags below are set.
                  // Those flags are therefore set only when neither source reports a visible
                  // sheet.
                  if (isAnyBottomSheetVisible) {
                    return
                  }
                  when (visibleSheet) {
                    "TAG_FOOD_DESCRIPTION" -> {
                      _menu.dailyRecordViewModel.setFoodDescriptionOpened(true)
                    }
                    "TAG_RECIPE_BOTTOMSHEET" -> {
                      _menu.dailyRecordViewModel.setRecipeBottomSheetOpened(true)
                    }
                    "TAG_BELDERIA_BOTTOMSHEET" -> {
                      _menu.dailyRecordViewModel.setBelderiaBottomSheetOpened(true)
                    }
                  }
                  // Example: no share sheet open, no visible sheet, destination planFragment gives
                  // false, false, false, so flow reaches shareRequested. Any other destination
                  // returns here.
                  if (isAnyScreenShortOpened || isAnyBottomSheetVisible || isNotPlanFragment) {
                    Log.d("ScreenshotListener", "Conditions not met, ignoring screenshot.")
                    return
                  }
                }

                Log.d("ScreenshotListener", "Conditions met! Setting launcher.")
                // Reached from the end-of-day branch or after every check passed.
                _menu.dailyRecordViewModel.shareRequested.value = true
          }
          else -> {
            // Coach host, used for kind 3 or any other value: same flow as kind 0, with the flags
            // set on planViewModel.
            val _chathost = host as DraletoCoachActivity

                Log.d("ScreenshotListener", "Screenshot taken! Checking conditions...")

                val visibleSheet =
                  _chathost.bottomSheetStateManager.bottomSheetTagOpened.value.lastOrNull {
                    it in bottomSheetTags
                  }

                when (visibleSheet) {
                  "TAG_FOOD_DESCRIPTION" -> {
                    _chathost.planViewModel.setFoodDescriptionOpened(true)
                  }
                  "TAG_RECIPE_BOTTOMSHEET" -> {
                    _chathost.planViewModel.setRecipeBottomSheetOpened(true)
                  }
                  "TAG_BELDERIA_BOTTOMSHEET" -> {
                    _chathost.planViewModel.setBelderiaBottomSheetOpened(true)
                  }
                }
                Log.d("ScreenshotListener", "Conditions met! Setting launcher.")
          }
    }
  }
}
