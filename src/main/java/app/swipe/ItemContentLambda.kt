/*
 * Supplies the content of one lazy-list item. On each invocation it reads the current user and
 * weight from their states and renders a WeightSummaryCard. The card's callback runs a
 * DeferredAction built from that user and the two refs.
 */
package app.swipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.progress.coroutines.DeferredAction
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.jvm.internal.Ref

class ItemContentLambda(
    private val userState: MutableState<User?>?,
    private val weightState: MutableState<WeightImmutable>,
    private val firstRef: Ref.ObjectRef<Any?>,
    private val secondRef: Ref.ObjectRef<Any?>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val user = userState?.value
        val weight = weightState.value
        // A new action is built on every invocation, so it captures the user read just above.
        val onWeightChange = DeferredAction(user, firstRef, secondRef, 19)
        (@Composable { WeightSummaryCard(user, weight) { onWeightChange() } } as (Composer, Int) -> Unit)(composer, 0)
    }
}
