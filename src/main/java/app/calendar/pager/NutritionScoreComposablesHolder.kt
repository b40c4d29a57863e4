package app.calendar.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The nutrition-score composables of NutritionScoreComposables.kt under the holder name their
 * callers qualify them with (NutritionScoreComposables.NutritionScoreSummary(...), as the share
 * lambda and the feed's dispatch lambda call them); each forwards to the top-level function.
 */
object NutritionScoreComposables {
    fun NutritionScoreSummary(dailyRecord: DailyRecord, user: User, composer: Composer?, changed: Int) =
        app.calendar.pager.NutritionScoreSummary(dailyRecord, user, composer, changed)

    fun ProgressInfoHeader(modifier: Modifier, onClick: () -> Unit, composer: Composer?, changed: Int) =
        app.calendar.pager.ProgressInfoHeader(modifier, onClick, composer, changed)

    /**
     * The title of a section of the nutrition list (a SectionHeaderCard's title, as ProgressItemContent
     * shows it). Guess: the app's section title ([app.time.showSectionTitle]).
     */
    fun SectionTitle(text: String, composer: Composer?, changed: Int) =
        app.time.showSectionTitle(text, composer as Composer, changed)

    /**
     * The score share scaffold in the source-call form the score sheet's content uses
     * (ModalSheetContentLambda): [onClose] and [onBack] are the scaffold's third and fourth
     * callbacks, in that order, as the compiled call passed them.
     */
    @Composable
    fun ScoreShareScaffold(dailyRecord: DailyRecord?, user: User?, onClose: Function1<*, *>, onBack: Function1<*, *>) =
        app.calendar.pager.ScoreShareScaffold(dailyRecord, user, onClose, onBack, currentComposer, 0)
}
