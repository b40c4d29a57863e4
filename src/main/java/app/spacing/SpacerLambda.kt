package app.spacing

import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * List item that only adds a spacer [height] dp high (DispatchLambda's people list ends with one);
 * [kind] is the lambda kind the compiled callers pass.
 */
class SpacerLambda(private val height: Float, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the changed bits under 0x51 equal 16 and the composer reports it can
        // skip; otherwise the spacer is emitted.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@Composable { Spacer(Modifier.height(height.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
