/*
 * Acts as one function value for many small Compose callbacks: graphics-layer tweaks, a tap log
 * line, integer negation and horizontal slide transitions. Each call returns Unit, unless the kind
 * returns the param itself, a negated Int or a ContentTransform.
 */
package app.meal.ui2

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.animation.ContentTransform
import androidx.compose.ui.graphics.GraphicsLayerScope

// One class for several small UI callbacks; kind picks the body that runs.
class GraphicsLayerLambda2(
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> Unit
            1, 2, 4 -> {
                (param as GraphicsLayerScope).translationY = -10000.0f
                Unit
            }
            3 -> Unit
            5, 6, 14, 15, 16, 17, 18, 19, 20, 21, 22 -> {
                (param as GraphicsLayerScope).clip = true
                Unit
            }
            7, 8 -> {
                (param as GraphicsLayerScope).clip = false
                Unit
            }
            9 -> Unit
            10 -> Unit.also { println("TITLE TAP") }
            11 -> param!!
            // Negates an Int offset, so a full width of 1080 becomes -1080; kinds 24 and 25 use
            // this to place content off the left edge.
            12, 13, 26, 27, 28 -> -(param as Int)
            23 -> Unit
            24 -> ContentTransform(slideInHorizontally(tween(durationMillis = 650), initialOffsetX = { fullWidth: Int -> fullWidth }), slideOutHorizontally(tween(durationMillis = 650), targetOffsetX = GraphicsLayerLambda2(28) as (Int) -> Int))
            25 -> ContentTransform(slideInHorizontally(tween(durationMillis = 650), initialOffsetX = GraphicsLayerLambda2(27) as (Int) -> Int), slideOutHorizontally(tween(durationMillis = 650), targetOffsetX = { fullWidth: Int -> fullWidth }))
            else -> Unit
        }
    }
}
