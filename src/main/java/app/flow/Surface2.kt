package app.flow

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.surface
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import createfood.AnalyticsLogger2

/**
 * The two calls made under this name: DispatchLambda's nutrient value (its else kind: the phosphorus of a progress
 * record's nutrients, `nutrientsProgressOf(record, "record")`, kept in [createfood.AnalyticsLogger2]) and the
 * Material3 Surface in its compiled form that AnimatedDraletoContent draws its offset surface with ([app.ui.surface]).
 */
object Surface2 {

    /** [AnalyticsLogger2.nutrientsProgressOf]: the nutrients progress of [record], which must not be null. */
    @JvmStatic
    fun nutrientsProgressOf(record: DailyRecordImmutableProgressTracker?, name: String): NutrientsProgress? =
        AnalyticsLogger2.nutrientsProgressOf(record, name)

    /**
     * SurfaceKt.Surface in its compiled form (modifier, shape, color, contentColor, tonalElevation, shadowElevation,
     * border, content, composer, change word, defaults mask), handed on to [surface]; the dp values come as numbers.
     */
    @JvmStatic
    fun render(
        modifier: Modifier?,
        shape: Shape?,
        color: Any?,
        contentColor: Any?,
        tonalElevation: Number,
        shadowElevation: Number,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = surface(
        modifier, shape, color, contentColor, tonalElevation.toFloat(), shadowElevation.toFloat(), border, content,
        composer, changed, defaults,
    )
}
