/*
 * Dispatches one input through three behaviours chosen by mode, and each mode reads target, source
 * and callback by casting them. Mode 0 routes a nutrient tap to the food-quality callback or the
 * general callback. Mode 1, set by the secondary constructor, reports a photo long press. Any
 * other mode launches an offset animation. A field that holds the wrong type for its mode throws
 * ClassCastException when invoked.
 */
package app.calendar.pager

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.coach.chat.OffsetAdjuster
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nutrition.nutrients.NutrientType

class ScoreActionHandler(private val target: Any?, private val source: Any?, private val callback: Any?, private val mode: Int) : (Any?) -> Unit {

    constructor(callback: (WeightImmutable, Any?) -> Unit, target: WeightImmutable, source: MutableState<*>) : this(target, source, callback, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (this.mode) {
            // Nutrition score item click
            0 -> {
                val type = input as NutrientType
                // Source must be a non-null tracker, because both branches read the record ID with
                // !!.
                val tracker = this.source as DailyRecorDTOProgressTracker?
                if (type == NutrientType.FOOD_QUALITY) {
                    val cb = this.target as (String) -> Unit
                    cb.invoke(tracker!!.dailyRecordID)
                } else {
                    val cb = this.callback as (String, NutrientType) -> Unit
                    cb.invoke(tracker!!.dailyRecordID, type)
                }
            }
            // Long press on a photo
            1 -> {
                val it = input as Offset
                Log.d("PhotoBottomSheet", "OnLongPress")
                val state = this.source as MutableState<*>
                // The state is read at press time, so the callback gets the current entry and not
                // the one present at construction.
                val currentEntry = state.value

                val cb = this.callback as (WeightImmutable, Any?) -> Unit
                cb.invoke(this.target as WeightImmutable, currentEntry)
            }
            else -> {
                val offset = (input as Number).toFloat()
                // Target must be a CoroutineScope, callback a MutableState<Boolean> and source a
                // Float Animatable. launch returns at once and leaves the animation to
                // OffsetAdjuster.
                val scope = this.target as CoroutineScope
                scope.launch(block = OffsetAdjuster(offset, this.callback as MutableState<Boolean>, this.source as Animatable<Float, AnimationVector1D>))
            }
        }
    }
}
