package app.swipe.letters

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchRequest
import androidx.compose.runtime.State

// SwitchLambda's fling and snap branches (3, 4) and its prefetch branch (13) read Compose's
// animation scope and prefetch request under the names its compiled form gives them; each name here
// hands on to the library member it stands for. They live in their own package and are imported by
// name, so that the other compiled files of app.swipe do not see them.

/** The animation scope's current value, as a state. */
internal val AnimationScope<*, *>.valueState: State<Any?>
    get() {
        val scope = this
        return object : State<Any?> {
            override val value: Any? get() = scope.value
        }
    }

/** The animation's current velocity. */
internal fun AnimationScope<*, *>.velocity(): Any? = velocity

/** Stops the running animation. */
internal fun AnimationScope<*, *>.cancel() = cancelAnimation()

/** The premeasured item of the request, or null when the request has not measured one. */
internal val PrefetchRequest.slotHandle: LazyLayoutPrefetchState.PrefetchResultScope?
    get() = this as? LazyLayoutPrefetchState.PrefetchResultScope

/** How many placeables the premeasured item has. */
internal fun LazyLayoutPrefetchState.PrefetchResultScope.placeablesCount(): Int = placeablesCount

/** The packed size (width in the high 32 bits, height in the low 32 bits) of the placeable at the index. */
internal fun LazyLayoutPrefetchState.PrefetchResultScope.placeableSize(index: Int): Long = getSize(index).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }
