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

    /**
     * Guess: a minerals or vitamins card of the nutrition list ([NutrientScoreCardContent]), in the
     * compiled form ProgressItemContent calls; [noScore] (the record has no score yet), [user] and
     * the three nulls the caller passes are not drawn.
     */
    fun NutrientScoreCard(
        selected: Boolean,
        noScore: Boolean,
        user: User?,
        imageRes: Int,
        name: String,
        range: String?,
        statusColor: Int?,
        value: Any?,
        unit: String?,
        metric: String?,
        extra1: Any?,
        extra2: Any?,
        minerals: List<*>?,
        onCheckedChange: Function1<*, *>?,
        extra3: Any?,
        onDismiss: Function0<*>?,
        onClick: Any?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        (@Composable {
            NutrientScoreCardContent(
                selected, imageRes, name, range, statusColor, value, unit, metric, minerals,
                onCheckedChange, onDismiss, onClick,
            )
        } as (Composer, Int) -> Unit)(composer as Composer, 0)
    }

    /**
     * Guess: a macro nutrient row of the nutrition list ([NutrientScoreCardContent] without switch
     * or minerals), in the compiled form ProgressItemContent calls: [value] of [unit], [range],
     * [detail] and [color]; a tap calls [onClick] when it is a () -> Unit, the close button
     * [onDismiss]. [noScore], [user], [useMinerals] and the nulls are not drawn.
     */
    fun MacroNutrientCard(
        noScore: Boolean,
        user: User?,
        imageRes: Int,
        name: String,
        value: String?,
        unit: String?,
        range: String?,
        useMinerals: Any?,
        color: Int?,
        detail: String?,
        extra1: Any?,
        extra2: Any?,
        extra3: Any?,
        onClick: Any?,
        onDismiss: Function0<*>?,
        extra4: Any?,
        composer: Composer?,
        changed: Int,
    ) {
        (@Composable {
            NutrientScoreCardContent(
                false, imageRes, name, listOfNotNull(range, detail).joinToString(" "), color, value, unit,
                null, null, null, onDismiss, onClick,
            )
        } as (Composer, Int) -> Unit)(composer as Composer, 0)
    }
}
