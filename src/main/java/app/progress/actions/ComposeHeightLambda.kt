/*
 * A function object of (Composer, Int) that captures the arguments for ComposeContent when it is
 * built and forwards them, together with the composer it receives, each time it runs. The changed
 * flags handed to ComposeContent come from updateChangedFlags applied to a fixed constant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import app.compose.actions.ComposeParamsAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeHeightLambda(
    private val maxHeight: Float,
    private val composeParams: ComposeParams,
    private val dailyRecord: DailyRecord,
    private val user: User,
    private val modifier: Modifier,
    private val onMaxHeight: (Float) -> Unit,
    private val contentLambda: ComposeParamsAction<ComposeParams, DailyRecord, User>,
    changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Each call composes ComposeContent with the same captured values, so a caller that needs a
     * new maxHeight, record or user must build a new instance rather than call this one again.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ComposeContent(
            maxHeight = maxHeight,
            composeParams = composeParams,
            dailyRecord = dailyRecord,
            user = user,
            modifier = modifier,
            onMaxHeight = onMaxHeight,
            contentLambda = contentLambda,
            composer = composer,
            changed = updateChangedFlags(196673)
        )
    }

}
