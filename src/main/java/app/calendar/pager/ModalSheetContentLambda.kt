/*
 * Supplies the modal sheet body by calling ScoreShareScaffold with the record and user. It ignores
 * the ModalSheetScope it receives and builds both callbacks from the stored fields.
 */
package app.calendar.pager

import androidx.compose.runtime.Composable
import app.meal.ui.MultiActionCallback
import app.modal.ModalSheetScope
import app.sync3.AnalyticsLogger
import zalretec.MultiLambda
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.jvm.internal.Ref

/**
 * Contenido del `ModalBottomSheet`.
 */
private class ModalSheetContentLambda(
    private val record: DailyRecord,
    private val user: User,
    private val sheetState: AnalyticsLogger,
    private val resultRef: Ref.ObjectRef<Any?>
) : @Composable (ModalSheetScope) -> Unit {

    @Composable
    override fun invoke(p1: ModalSheetScope) {
        // resultRef is a Ref.ObjectRef, so MultiLambda writes through the same holder the creator
        // of this lambda reads. It does not get a copy.
        NutritionScoreComposables.ScoreShareScaffold(
            record,
            user,
            onClose = MultiActionCallback(this.sheetState, 20),
            MultiLambda(this.resultRef, this.user, 24)
        )
    }
}
