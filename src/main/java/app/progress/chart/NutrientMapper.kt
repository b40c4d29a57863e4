/*
 * Maps an index, fixed at construction, to one of many unrelated one-argument behaviours behind a
 * single Function1 type, with invoke casting the input to what that branch expects. Nutrient
 * branches read intake from a progress tracker and either return it or compare it with the
 * recommended intake for the session user's gender, falling back to male. Other branches wrap a
 * float in an animation, clean up text, return constants, test a subtype or compute strings and
 * integers from the input. Several only check the input type and return Unit.
 */
package app.progress.chart

import android.content.Intent
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatedValue
import app.dailyrecord2.AppHelpers
import app.meal.ColorProviderKt
import app.meal.Gender
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAdjustServings
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.google.firebase.firestore.DocumentSnapshot
import androidx.compose.ui.geometry.Offset
import launch.IntentHost
import nutrition.model.MineralType
import nutrition.model.NutrientUnit2 as NutrientUnit
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientRange
import profilemodel.Profile

// One-argument callbacks for the progress charts and screens, chosen by index.
class NutrientMapper(val index: Int) : Function1<Any?, Any?> {

    /**
     * Both arguments are ignored; this constructor selects branch 21.
     */
    constructor(host: IntentHost, intent: Intent) : this(21)

    /**
     * The adapter is ignored; only index selects the branch.
     */
    constructor(adapter: RecyclerView.Adapter<*>, index: Int) : this(index)

    override fun invoke(input: Any?): Any? = when (index) {
        0 -> {
            val r = input as DailyRecordImmutableProgressTracker
            val target = VitaminType.VITAMIN_B2.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            // Uses NutrientRange with intake and target, unlike branches 3, 5 and 7, which pass a
            // ratio to NutrientUnit.
            val rangeResult = NutrientRange.fromIntake(
                r.mealProgress.nutrientsProgress?.vitaminB2,
                target
            )
            rangeResult?.let(AppHelpers::toRangeStatus)
        }
        1 -> {
            val r = input as DailyRecordImmutableProgressTracker
            val progress = r.mealProgress.nutrientsProgress
            // The label's carbs are used only when the tracker has no nutrient progress at all; a
            // present progress is used whatever its carbs value.
            if (progress != null) progress.carbs else r.nutritionalLabel.carbs
        }
        2 -> {
            val r = input as DailyRecordImmutableProgressTracker
            r.mealProgress.nutrientsProgress?.calcium
        }
        3 -> {
            val r = input as DailyRecordImmutableProgressTracker
            val target = MineralType.CALCIUM.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            // The ratio is intake over target, e.g. 500.0 over 1000.0 gives 0.5; a null progress
            // or calcium value makes the ratio null.
            NutrientUnit
                .fromRatio(r.mealProgress.nutrientsProgress?.calcium?.div(target))
                ?.let(NutrientUnit::toRangeStatus)
        }
        4 -> {
            val r = input as DailyRecordImmutableProgressTracker
            r.mealProgress.nutrientsProgress?.iron
        }
        5 -> {
            val r = input as DailyRecordImmutableProgressTracker
            val target = MineralType.IRON.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            NutrientUnit
                .fromRatio(r.mealProgress.nutrientsProgress?.iron?.div(target))
                ?.let(NutrientUnit::toRangeStatus)
        }
        6 -> {
            val r = input as DailyRecordImmutableProgressTracker
            r.mealProgress.nutrientsProgress?.magnesium
        }
        7 -> {
            val r = input as DailyRecordImmutableProgressTracker
            val target = MineralType.MAGNESIUM.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
            NutrientUnit
                .fromRatio(r.mealProgress.nutrientsProgress?.magnesium?.div(target))
                ?.let(NutrientUnit::toRangeStatus)
        }
        8 -> {
            val value = input as Float
            // Starts the animatable at the given value, using the float vector converter.
            AnimatedValue(Animatable(value, Float.VectorConverter))
        }
        9 -> {
            val line = input as String
            // Strips a leading list number such as "1. " or "2) ".
            Regex("^\\d+[.)\\s-]+\\s*").replace(line, "")
        }
        10 -> {
            val raw = input as String
            // Removes only leading and trailing whitespace.
            raw.trim()
        }
        11 -> {
            input as Boolean
            Unit
        }
        12 -> {
            input as DocumentSnapshot
            Unit
        }
        13 -> {
            input as ShareMenuFunctionalities
            Unit
        }
        14 -> {
            input as Boolean
            // Returns 1000 whatever the flag's value.
            1000L
        }
        15 -> {
            input as DailyRecord
            Unit
        }
        16 -> {
            // Returns the input itself, after checking that it is a Boolean.
            input as Boolean
        }
        17 -> {
            val colors = input as ColorProviderKt
            colors.value
        }
        18 -> {
            input as View
            Unit
        }
        19 -> {
            input as View
            Unit
        }
        20 -> {
            val main = input as PlanAdapterMain
            // True only when the plan item is the adjust-servings subtype.
            main is PlanAdapterAdjustServings
        }
        21 -> {
            input as Intent
            // Always fails with a null dereference.
            throw NullPointerException()
        }
        22 -> {
            input as View
            Unit
        }
        23 -> {
            val v = input as Float
            // Rounds to one decimal in the default locale, e.g. 2.46f gives "2.5", or "2,5" where
            // the locale uses a comma.
            String.format("%.1f", v)
        }
        24 -> {
            input as Offset
            Unit
        }
        25 -> {
            val item = input as Profile
            // Returns the profile id; branch 26 does the same.
            item.id
        }
        26 -> {
            val p = input as Profile
            p.id
        }
        // For example 4 gives "share_loading_more_4".
        27 -> "share_loading_more_" + (input as Int)
        // Integer division truncates toward zero, e.g. 7 gives 2 and -7 gives -2; the else branch
        // negates and then divides, so 7 gives -1 and -12 gives 2.
        28 -> (input as Int) / 3
        else -> -(input as Int) / 5
    }
}
