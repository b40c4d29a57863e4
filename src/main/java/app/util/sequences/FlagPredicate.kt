package app.util.sequences

import androidx.compose.foundation.gestures.ScrollableContainerNode
import kotlin.jvm.internal.Ref

// Mode 0 rejects only the first null value; any other mode records the container flag
// in the shared ref and keeps going until it is set.
class FlagPredicate(
  private val flag: Ref.BooleanRef,
  private val mode: Int,
) : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    when (mode) {
      0 -> {
        var result = true
        // After the first null, the flag stays set, so later nulls pass.
        if (!flag.element && value == null) {
          flag.element = true
          result = false
        }
        return result
      }
      else -> {
        // Once the flag is set, it stays true and every later value is rejected without being
        // cast.
        val found = if (!flag.element) {
          (value as ScrollableContainerNode).q0
        } else {
          true
        }
        flag.element = found
        return !found
      }
    }
  }
}
