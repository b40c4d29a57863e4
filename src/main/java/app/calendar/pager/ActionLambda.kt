/*
 * Packs three callbacks into one two-argument function object, chosen by the constructor that
 * built it. Two of them render composable content using the composer passed as the first argument.
 * The third handles a drag: it takes a pointer change and a drag amount and starts a drag
 * animation in a coroutine. The offset, value and data are fixed at construction and cast back to
 * their real types on each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import gestures.MainContentDrag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import textfield.TextFieldCompose
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.Modifier

class ActionLambda : Function2<Any?, Any?, Unit> {
    /**
     * 0 and 1 select the two composable branches; any other value, in practice 2, takes the drag
     * branch.
     */
    private val kind: Int
    private val offset: Float
    private val value: Any
    private val data: Any

    constructor(offset: Float, value: DailyRecord, data: User, changed: Int) {
        kind = 0
        this.offset = offset
        this.value = value
        this.data = data
    }

    constructor(value: String, data: Modifier, offset: Float, changed: Int) {
        kind = 1
        this.value = value
        this.data = data
        this.offset = offset
    }

    constructor(value: CoroutineScope, data: Animatable<*, *>, offset: Float) {
        kind = 2
        this.value = value
        this.data = data
        this.offset = offset
    }

    /**
     * Arguments must match the constructor used: a Composer first for kinds 0 and 1, with the
     * second argument ignored, or a PointerInputChange and a Float for kind 2. Anything else
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                ComposeLambdaBlock.Content(
                    offset,
                    value as DailyRecord,
                    data as User,
                    p1 as Composer,
                    updateChangedFlags(7)
                )
            }
            1 -> {
                TextFieldCompose.Content(
                    value as String,
                    data as Modifier,
                    offset,
                    p1 as Composer,
                    updateChangedFlags(1)
                )
            }
            else -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Float
                // The pointer change is marked consumed before the animation is launched.
                change.consume()
                (value as CoroutineScope).launch(
                    block = MainContentDrag(data as Animatable<*, *>, dragAmount, offset, null)
                )
            }
        }
    }
}
