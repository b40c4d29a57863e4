/*
 * Drives a staged animation over a list of Compose Animatables and reports its progress through
 * shared MutableState flags. run first resets every circle to 0 and then reveals the first count
 * circles one after another. When skipAppear is set, it then pulses the circle of each eligible
 * record and adds that record's ID to selectedIds. canUpdateProgress decides eligibility by
 * comparing day-truncated dates. Callers can watch isAnimating, isUpdating and isDone while run
 * suspends, and onFinished is called last, about a second after isDone turns true.
 */
package app.plan

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.notifications4.truncateToDay
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

/**
 * circles and records are indexed together over 0 until count, so both must hold at least count
 * entries.
 */
class CircleAppearAnimation(
    private val circles: List<Animatable<Float, AnimationVector1D>>,
    private val count: Int,
    private val skipAppear: Boolean,
    private val records: ArrayList<DailyRecord>,
    private val selectedIds: MutableList<String>,
    private val onFinished: () -> Unit,
    private val isAnimating: MutableState<Boolean>,
    private val currentDate: MutableState<Date>,
    private val isUpdating: MutableState<Boolean>,
    private val isDone: MutableState<Boolean>
) {

    suspend fun run(scope: CoroutineScope) {
        for (circle in circles) {
            circle.snapTo(0f)
        }
        delay(50)

        // The reveal is spread over 150 ms per circle with a 500 ms floor, then split evenly:
        // count 5 gives 750 ms and a 150 ms gap, and count 1 gives 500 ms and a 500 ms gap.
        val waveTime = (count * 300 / 2).toLong()

        val waveTimeMax = maxOf(waveTime, 500L)

        val delayPerCircle = maxOf(waveTimeMax / count, 50L)

        if (!skipAppear) {
            isAnimating.value = true
        }

        for (i in 0 until count) {
            try {
                circles[i].animateTo(
                    1f,
                    animationSpec = tween(300, easing = FastOutSlowInEasing)
                )
                delay(delayPerCircle)
            } catch (e: CancellationException) {
                // Leave the circle fully shown when its animation is interrupted
                circles[i].snapTo(1f)
                Log.d("Anim", "Circle appear anim cancelled index $i")
            }
        }

        if (skipAppear) {
            delay(300)

            for (i in 0 until count) {
                val starRecord = records[i]
                val isUpdateProgress = starRecord.isDailyRecordToUpdateProgress

                // Records already flagged for a progress update, and records dated before today,
                // get no pulse.
                if (isUpdateProgress || !canUpdateProgress(starRecord)) continue

                val circle = circles[i]
                try {
                    isUpdating.value = true
                    circle.animateTo(
                        1.5f,
                        animationSpec = tween(250, easing = FastOutSlowInEasing)
                    )

                    // The ID is added at the peak of the pulse, between the grow step and the
                    // shrink step.
                    selectedIds.add(starRecord.dailyRecordID)

                    circle.animateTo(
                        1f,
                        animationSpec = tween(250, easing = FastOutSlowInEasing)
                    )
                } catch (e: CancellationException) {
                    circle.snapTo(1f)
                    Log.d("Anim", "Circle pulse anim cancelled index $i")
                }
                // Skipped records never reach this pause, so only pulsed circles add 150 ms each.
                delay(150)
            }

            delay(500)
            scope.launch { isAnimating.value = false }
        }

        isDone.value = true
        delay(1000)
        onFinished()
    }

    private fun canUpdateProgress(dailyRecord: DailyRecord): Boolean {
        val today = currentDate.value.truncateToDay()

        val recordDate = dailyRecord.realRegistrationDate.truncateToDay()

        // Date is Comparable, so <= uses compareTo: a record dated today or later is eligible, and
        // an earlier one is not.
        return today <= recordDate
    }
}
