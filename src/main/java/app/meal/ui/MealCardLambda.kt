/*
 * Stores the fifteen values that MealComposables.MealPhotoBox needs and repeats that call each
 * time Compose invokes it as (Composer, Int) content. Every property is set once by the
 * constructor and passed back in declaration order, with a fixed constant through
 * updateChangedFlags in place of invoke's flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import android.content.Context
import androidx.compose.runtime.Composer
import app.flow2.ThemeColors
import androidx.compose.ui.Modifier
import androidx.compose.material3.ColorScheme
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlin.Unit
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags

/** Lambda anónima de [MealComposables.MealPhotoBox]. */
class MealCardLambda(
    val meal: Meal,
    val showDetails: Boolean,
    val kcalToShow: String,
    val callbacks: ColorScheme,
    val context: Context,
    val composeParams: ComposeParams,
    val offsetX: Float,
    val offsetY: Float,
    val timestamp: Long,
    val state: ThemeColors,
    val translationXandY: Pair<Float, Float>,
    val isVisible: Boolean,
    val user: User,
    val modifier: Modifier,
    val isEnabled: Boolean,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Arguments are matched by position only, and offsetX and offsetY share the Float type, so
     * reordering them would still compile but swap the offsets.
     */
    override fun invoke(composer: Composer, flags: Int) {
        MealComposables.MealPhotoBox(
            meal, showDetails, kcalToShow, callbacks, context, composeParams,
            offsetX, offsetY, timestamp, state, translationXandY,
            isVisible, user, modifier, isEnabled, composer, updateChangedFlags(2326529),
        )
    }
}
