/*
 * Wraps one of two composable calls in a (Composer, Int) function object: a LazyListState target
 * goes to v_2.r and a BarShape target goes to barSegment, each with the same modifier, width,
 * height and two colors. The private primary constructor is reached only through the two public
 * ones. The bar constructor fixes type at 3, while the list constructor takes type from the
 * caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.calorie.macros.barSegment
import com.google.common.reflect.v_2
import shapes.BarShape
import androidx.compose.runtime.Composable

/**
 * Composable content that draws either a list scrollbar (types 0 to 2, [target] is the
 * list state) or a bar segment (type 3, [target] is the shape).
 */
class ModifierLambda private constructor(
    val type: Int,
    val target: Any?,
    val modifier: Modifier,
    val width: Float,
    val height: Float,
    val backgroundColor: Long,
    val foregroundColor: Long,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        modifier: Modifier,
        width: Float,
        height: Float,
        backgroundColor: Long,
        foregroundColor: Long,
        shape: BarShape,
        changed: Int
    ) : this(
        type = 3,
        target = shape,
        modifier = modifier,
        width = width,
        height = height,
        backgroundColor = backgroundColor,
        foregroundColor = foregroundColor,
        changed = changed
    )

    /**
     * The caller must pass a type of 0, 1 or 2 here, because any other value sends invoke to the
     * bar branch, whose BarShape cast throws on a LazyListState target.
     */
    constructor(
        listState: LazyListState,
        modifier: Modifier,
        width: Float,
        height: Float,
        backgroundColor: Long,
        foregroundColor: Long,
        changed: Int,
        type: Int
    ) : this(
        type = type,
        target = listState,
        modifier = modifier,
        width = width,
        height = height,
        backgroundColor = backgroundColor,
        foregroundColor = foregroundColor,
        changed = changed
    )

    /**
     * The when block runs inside a composable lambda that is cast to (Composer, Int) -> Unit and
     * called at once with the given composer and 0.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        (@Composable {
        when (type) {
            0, 1, 2 -> {
                v_2.r(
                    target as LazyListState,
                    modifier,
                    width,
                    height,
                    backgroundColor,
                    foregroundColor,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            else -> {
                // Reached for type 3 and for every other type outside 0 to 2. Both branches set
                // the lowest bit of changed before passing it through updateChangedFlags.
                barSegment(
                    modifier,
                    width,
                    height,
                    backgroundColor,
                    foregroundColor,
                    target as BarShape,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
