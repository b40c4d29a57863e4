package app.ui5

import S0.B3_2
import androidx.compose.runtime.MutableState
import app.dailyrecord2.cancelJob
import app.food.BottomSheetHolder
import kotlinx.coroutines.Job

class SheetEffectLambda(
    val branch: Int,
    val state: Any?
) {

    suspend operator fun invoke() {

        // branch selects the meaning of state: 0 a job holder, 1 a B3_2, 2 a BottomSheetHolder,
        // anything else a Throwable to print.
        when (branch) {

            0 -> (state as MutableState<Job?>).cancelJob()
            1 -> (state as B3_2).o.invoke()
            2 -> {

                println("HEADER TOUCHSSSSS")

                (state as BottomSheetHolder).bottomSheetBehavior?.M0 = true
            }

            else -> println(state as Throwable)
        }

    }
}
