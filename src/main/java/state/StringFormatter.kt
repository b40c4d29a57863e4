package state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** Remembered Compose states created in a composer's current slot. */
object StringFormatter {

    /** A float state starting at [initial], stored as [composer]'s remembered value. */
    @JvmStatic
    fun createState(initial: Int, composer: Composer): MutableFloatState =
        mutableFloatStateOf(initial.toFloat()).also { composer.updateRememberedValue(it) }
}
