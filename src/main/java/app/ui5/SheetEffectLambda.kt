package app.ui5

import androidx.compose.material3.SliderState
import androidx.compose.runtime.MutableState
import app.dailyrecord2.cancelJob
import ui.shoppinglist.BottomSheetHolder
import kotlinx.coroutines.Job

class SheetEffectLambda(
    val branch: Int,
    val state: Any?
) {

    suspend operator fun invoke() {

        // branch selects the meaning of state: 0 a job holder, 1 a SliderState, 2 a BottomSheetHolder,
        // anything else a Throwable to print.
        when (branch) {

            0 -> (state as MutableState<Job?>).cancelJob()
            1 -> (state as SliderState).onValueChangeFinished?.invoke()
            2 -> {

                println("HEADER TOUCHSSSSS")

                (state as BottomSheetHolder).bottomSheetBehavior?.isDraggable = true
            }

            else -> println(state as Throwable)
        }

    }
}
