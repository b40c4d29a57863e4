/*
 * Picks one Compose screen to render for a host object. The constructor takes an untyped target
 * and an integer kind, and invoke() casts the target to the type that kind expects before reading
 * view models, analytics managers or a context from it. Each branch hands that data to a screen
 * composable, and some also pass callback objects built over the same target. Callers must pair
 * each kind with its matching target type, because a mismatched pair throws ClassCastException at
 * the cast during composition.
 */
package app.paywall3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.media.anim.RecipesBookmarkAdapter
import app.meal.ui.StreaksScreen
import app.meal.ui.renderExportScreen
import app.paywall2.PaywallScreen
import androidx.compose.material3.ColorScheme
import app.progress.widgets.SwitchAction
import app.progress2.ratingScreen
import app.recipe.filter.InterviewBannerHandler
import app.helpers2.getString2
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import app.eltelix.PermissionRequestScreen
import preferences.getAppPreferences
import app.ui.hiltbase.ComposeScreenFragment
import app.ui.hiltbase.PlanSheetFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded as RoundedBottomSheetB
import app.ui.hiltbase.SheetActionLambda
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallReferralCodeFragment
import app.ui.callbacks2.textColor

class ComposeContentLambda(
    private val target: Any,
    private val lambdaKind: Int
) {

    // lambdaKind selects which content is rendered for target
    @Composable
    operator fun invoke() {

        // Kinds 0 to 5 each have their own branch; any other value, including a negative one,
        // falls to else and needs a PlanSheetFragment.
        when (lambdaKind) {

            0 -> {

                val activity = target as PayWallActivity

                PaywallScreen(
                    sdkModel = activity.paywallModel(),
                    analyticManager = activity.analyiticManager,
                    user = activity.userViewModel().currentUser.value
                )
            }

            1 -> {

                // The permission screen receives a FragmentActionLambda built over the
                // referral-code fragment, so kind 1 requires that fragment type as target.
                PermissionRequestScreen(
                    FragmentActionLambda(
                        target as PaywallReferralCodeFragment,
                        1
                    )
                )
            }

            2 -> {

                val context =
                    (target as RecipesBookmarkAdapter).context

                val preferences = context.getAppPreferences()
                Gson()

                // The banner shows only when recipeBanner is true and interviewBannerClosed is
                // false; both flags default to false, so with nothing stored nothing is rendered.
                if (preferences.getBoolean("recipeBanner", false)) {

                    val bannerPreferences = context.getAppPreferences()
                    Gson()

                    if (!bannerPreferences.getBoolean("interviewBannerClosed", false)) {
                        DraletoTheme(false, InterviewBannerHandler)
                    }
                }
            }

            3 -> {

                // The text color is derived from the target itself, so kind 3 needs a ColorScheme
                // as target.
                Text(
                    text = getString2(R.string.maxCaloriesPlan),
                    color = (target as ColorScheme).textColor()
                )
            }

            4 -> {

                val fragment = target as ComposeScreenFragment

                val planVm = fragment.mPlanViewmodel

                val menuVm = fragment.mMenuSharedViewModels

                renderExportScreen(
                    ComposeParams(
                        fragment,
                        menuVm,
                        planVm
                    )
                )
            }

            5 -> {

                val sheet = target as RoundedBottomSheetB

                // The rating screen gets the sheet's analytics manager and both view models, plus
                // a SwitchAction built from the same sheet.
                ratingScreen(
                    analyticManager = sheet.draletoAnalyticManager,
                    planViewModel = sheet.mPlanViewmodel,
                    mMenuSharedViewModels = sheet.mMenuSharedViewModels,
                    switchAction = SwitchAction(sheet, 20)
                )
            }

            else -> {

                val fragment = target as PlanSheetFragment

                StreaksScreen(
                    params = fragment.viewModel.value,
                    onClose = SheetActionLambda(fragment, 1)
                )
            }
        }
    }
}
