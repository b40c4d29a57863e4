/*
 * Draws one row of a lazy nutrition list. The item at the given index is matched by its runtime
 * type to a score gauge, an insight card, a nutrient or group card, a macro card or a section
 * header, each with its own spacing. Selection and expansion callbacks share expandedState and
 * collapsedState, and generated insight text is cached in summaries under the daily record id. An
 * insight card with no cached entry, generatable content and a premium user launches
 * InsightSummaryEffect, which is handed summaries. Every startReplaceGroup must stay paired, in
 * order, with its end call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager

import actions.InvokeLambda
import android.content.Context
import android.util.Log
import app.notifications4.DateUtils
import app.ui.callbacks2.ClickLambda
import createfood.AnalyticsLogger2 as ColorOutlines
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import gauge.NutritionScoreGaugeKt
import insight.InsightCardKt
import layout.LayoutOutlines
import nutrition.model.InsightCard
import nutrition.model.NutrientDashboardItem
import nutrition.model.NutrientGroupCard
import nutrition.model.NutrientItem2
import nutrition.model.NutrientsMinerals
import nutrition.model.NutritionListItem
import nutrition.model.SectionHeaderCard
import createfood.AnalyticsLogger2 as SpacerOutlines
import createfood.AnalyticsLogger2 as StringOutlines
import unnamed.TextStyles
import java.time.LocalDate
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * The same instance serves every row, and each call picks its row by index. items must therefore
 * hold more than index entries, or items[index] throws.
 */
class ProgressItemContent(
    val items: List<NutritionListItem>,
    val showRegistrationDate: Boolean,
    val dailyRecord: DailyRecorDTOProgressTracker?,
    val nutritionScore: NutritionScore?,
    val expandedState: MutableState<*>,
    val summaries: androidx.compose.runtime.snapshots.SnapshotStateMap<String, ObriLorSummary?>,
    val user: User,
    val suspendAction: Function2<*, *, *>,
    val onDismiss: () -> Unit,
    val collapsedState: MutableState<*>,
    val date: LocalDate,
    val onSummaryClick: () -> Unit,
    val context: Context,
    val onItemClick: Function2<*, *, *>,
    val onAction: Function1<*, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int
        // When the caller left itemScope's bits at 0 (unknown), the composer compares itemScope
        // itself: 4 marks it as changed and 2 as unchanged.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as Composer).changed(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Index uses bits 0x30 the same way, with 32 for changed and 16 for unchanged. Example:
        // changed = 0, itemScope unchanged and a new index give dirty = 2 or 32 = 34.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as Composer).changed(index)) 32 else 16
        }
        // 146 is 0x92. A skip therefore needs itemScope unchanged (2), index unchanged (16), bit
        // 0x80 set and bit 0 clear. For dirty = 34, 34 and 0x93 is 2, so the row is composed.
        val shouldCompose = (dirty and 0x93) != 146
        val composerImpl = composer as Composer
        // dirty's lowest bit is passed as well. When this returns false, the entire row falls
        // through to skipToGroupEnd.
        if (composerImpl.shouldExecute(shouldCompose, dirty and 1)) {
            val item = items[index]
            // This outer group wraps the type switch and is closed right after the when.
            composerImpl.startReplaceGroup(-1120810890)
            val empty = Composer.Empty
            val modifier = Modifier
            // Only the listed types draw anything; any other NutritionListItem falls through to an
            // empty group.
            when (item) {
                is NutrientDashboardItem -> {
                    composerImpl.startReplaceGroup(-1121027643)
                    composerImpl.startReplaceGroup(-1005993579)
                    // The title and date column appears only when showRegistrationDate is true.
                    // Otherwise only the 30dp spacer comes before the gauge.
                    if (showRegistrationDate) {
                        // Column holding the registration title and date
                        val columnModifier = modifier.fillMaxWidth(1.0f)
                        val horizontalAlignment = Alignment.CenterHorizontally
                        val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, horizontalAlignment)
                        // The key hash, composition locals and materialized modifier are captured
                        // before the node starts, then written onto it through Updater.
                        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materializedModifier = composerImpl.materialize(columnModifier)
                        val nodeFactory = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        // inserting is true the first time this slot is composed, so a new layout
                        // node is created then. Later passes reuse the existing node.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        // All node properties are set before any children are emitted. Everything
                        // until endNode becomes this column's content.
                        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
                        // The column opens with a spacer sized to the status bar insets.
                        LayoutOutlines.insetsSpacer((@Composable { WindowInsets.statusBars } as (Composer, Int) -> WindowInsets)(composerImpl, 0), composerImpl, modifier, composerImpl)
                        // After a 36dp spacer, the title string is read from resources through the
                        // Context provided by LocalContext.
                        val titleText = run { (@Composable { Spacer(modifier.height(36.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.consume(LocalContext).resources.getString(2132088906) }
                        (@Composable { BasicText(titleText, style = TextStyles.primary16().copy(color = ColorOutlines.color(composerImpl, R.color.grisclaro))) } as (Composer, Int) -> Unit)(composerImpl, 0)

                        val dateModifier = modifier.padding(top = 4.0f.dp)
                        // A null dailyRecord or a null realRegistrationDate yields an empty date
                        // line. Otherwise the date is converted to a LocalDate and formatted for
                        // user.language.
                        val registrationDate = dailyRecord?.realRegistrationDate
                            ?.let {
                                DateUtils.formatDate(user.language, DateUtils.toLocalDate2(it))
                            }
                            ?: ""
                        (@Composable { BasicText(registrationDate, modifier = dateModifier, style = TextStyles.primary14().copy(color = ColorOutlines.color(composerImpl, R.color.grisAlan))) } as (Composer, Int) -> Unit)(composerImpl, 0)
                        // Closes the column node that startReusableNode opened.
                        composerImpl.endNode()
                    }
                    // This group closes whether or not the column was drawn, so the group
                    // structure is the same either way.
                    composerImpl.endReplaceGroup()
                    (@Composable { Spacer(modifier.height(30f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // When dailyRecord is null, the gauge receives this fixed fallback id instead
                    // of null.
                    val dailyRecordID = dailyRecord?.dailyRecordID ?: "dailrecordid"
                    val isSelected = item.isSelected
                    composerImpl.startReplaceGroup(-1005939674)
                    // `or` evaluates both sides, so changed(expandedState) runs on every pass.
                    // Index counts as changed when its bits are 32. When its bits are 0, the
                    // composer is asked via changed(index). When its bits are 16, it counts as
                    // unchanged because 0x10 xor 0x30 is 16, not over 32.
                    val invalid = composerImpl.changed(expandedState) or
                        (((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index) || (dirty and 0x30) == 32)
                    var remembered = composerImpl.rememberedValue()
                    // rememberedValue is Composer.Empty on the first pass, so the
                    // DashboardClickLambda is created then. It is recreated only when
                    // expandedState or the index changes.
                    if (invalid || remembered === empty) {
                        remembered = DashboardClickLambda(index, expandedState, collapsedState)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onSuggestionClicked = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    NutritionScoreGaugeKt.NutritionScoreGauge(
                        dailyRecordID,
                        isSelected,
                        nutritionScore,
                        onSuggestionClicked,
                        0.0f, 0.0f, 0.0f, 0L, 0L, 0.0f, 0.0f, 0.0f, 15.0f,
                        composerImpl, 0, 384, 4080
                    )
                    // Closes the gauge branch group opened at the top of this case.
                    composerImpl.endReplaceGroup()
                }
                is InsightCard -> {
                    composerImpl.startReplaceGroup(-1118806183)
                    // Here a null dailyRecord falls back to an empty id, so every insight card
                    // without a record shares one summaries key.
                    val dailyRecordID = dailyRecord?.dailyRecordID ?: ""
                    // summaries is a snapshot map, so reading it here makes this row recompose
                    // when the entry for dailyRecordID is added or replaced.
                    val summary = summaries.get(dailyRecordID)
                    // Example: no cached summary, content that can be generated and a premium user
                    // give true. A non-premium user gives false, and the card still shows its
                    // default text.
                    val shouldLoadInsight = summary == null && item.content.canGenerate && user.isPremium
                    // rememberUpdatedState lets the running effect, which is keyed only on
                    // dailyRecordID, read the newest suspendAction without restarting.
                    val suspendActionState = (@Composable { rememberUpdatedState(suspendAction) } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
                    composerImpl.startReplaceGroup(-1005909646)
                    // The effect starts once per dailyRecordID. It is cancelled when this
                    // condition turns false, for example once a summary is cached, or when the id
                    // changes.
                    if (shouldLoadInsight) {
                        (@Composable { LaunchedEffect(dailyRecordID, InsightSummaryEffect(
                                dailyRecord,
                                date,
                                summaries,
                                dailyRecordID,
                                index,
                                suspendActionState,
                                expandedState
                            ) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { Spacer(modifier.height(16f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // With a cached summary, both title and body come from it; without one, both
                    // come from item.content.
                    val title = summary?.title ?: item.content.title
                    val bodyText = summary?.summary ?: item.content.summary
                    // The refresh button shows only when nothing is cached yet and
                    // item.content.canGenerate is true.
                    val shouldShowRefreshButton = if (summary != null) false else item.content.canGenerate
                    (@Composable { Spacer(modifier.height(16f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)

                    // A new ClickLambda is built on every pass from onSummaryClick, user, context
                    // and dailyRecord. The value 2 is passed to it unchanged.
                    InsightCardKt.insightCard(
                        null,
                        shouldShowRefreshButton,
                        bodyText,
                        title,
                        dailyRecordID,
                        user.isPremium,
                        ClickLambda(onSummaryClick, user, context, dailyRecord, 2),
                        composerImpl,
                        0
                    )

                    SpacerOutlines.spacerAndEnd(modifier, 42, composerImpl, false)
                }
                is NutrientsMinerals -> {
                    composerImpl.startReplaceGroup(-1114840911)
                    (@Composable { Spacer(modifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    Log.d("NutrientsMinerals", "NutrientsMinerals ${item.metric}")
                    // When item.range is null, the label falls back to the handlebarschart string.
                    val nutrientRange = StringOutlines.string(
                        composerImpl,
                        item.range?.labelRes ?: R.string.handlebarschart
                    )
                    // A null statusColor falls back to red_avoid.
                    val statusColor = item.statusColor ?: R.color.red_avoid
                    val scoreModel: NutritionScoreModel? = dailyRecord?.mealProgress?.nutritionScore
                    // nutrientStatus is true when dailyRecord, its mealProgress or that progress's
                    // nutritionScore is null.
                    val nutrientStatus = scoreModel == null
                    composerImpl.startReplaceGroup(-1005762506)
                    // This uses the same remember rule as the gauge branch, keyed on expandedState
                    // and index. The last argument 0 selects NutrientCheckedUpdater's variant for the
                    // minerals card.
                    val invalid = composerImpl.changed(expandedState) or
                        (((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index) || (dirty and 0x30) == 32)
                    // This slot lives in its own replace group, so it never shares a remembered
                    // value with the gauge or group-card branches.
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = NutrientCheckedUpdater(index, expandedState as MutableState<List<Any>>, 0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val indexSelected = remembered as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-1005766257)
                    // The wrapper is keyed only on onDismiss, so a new onDismiss instance produces
                    // a new InvokeLambda. The value 5 is passed to it unchanged.
                    val dismissChanged = composerImpl.changed(onDismiss)
                    var rememberedDismiss = composerImpl.rememberedValue()
                    if (dismissChanged || rememberedDismiss === empty) {
                        rememberedDismiss = InvokeLambda(5, onDismiss)
                        composerImpl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismissClick = rememberedDismiss as Function0<*>
                    composerImpl.endReplaceGroup()
                    // NutrientCardClick is not remembered and is rebuilt on every pass; this
                    // branch passes 0 where the group branch passes 1.
                    val onCardClick = NutrientCardClick(onItemClick, dailyRecord, 0)
                    // Minerals cards pass item.metric and item.minerals, together with the
                    // remembered onDismissClick wrapper.
                    NutritionScoreComposables.NutrientScoreCard(
                        item.selected,
                        nutrientStatus,
                        user,
                        item.imageRes,
                        item.name,
                        nutrientRange,
                        statusColor,
                        item.value,
                        item.unit,
                        item.metric,
                        null,
                        null,
                        item.minerals,
                        indexSelected,
                        null,
                        onDismissClick,
                        onCardClick,
                        composerImpl, 0, 512, 19456
                    )
                    composerImpl.endReplaceGroup()
                }
                is NutrientGroupCard -> {
                    composerImpl.startReplaceGroup(-1113335768)
                    (@Composable { Spacer(modifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // As in the minerals branch, the range label and status color fall back to
                    // handlebarschart and red_avoid when they are null.
                    val selected = item.selected
                    val nutrientRange = StringOutlines.string(
                        composerImpl,
                        item.range?.labelRes ?: R.string.handlebarschart
                    )
                    val statusColor = item.statusColor ?: R.color.red_avoid
                    val scoreModel: NutritionScoreModel? = dailyRecord?.mealProgress?.nutritionScore
                    val nutrientStatus = scoreModel == null
                    composerImpl.startReplaceGroup(-1005720587)
                    // Same invalidation rule as the gauge branch: recreate the callback when
                    // expandedState changes or the index bits say changed.
                    val invalid = composerImpl.changed(expandedState) or
                        (((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index) || (dirty and 0x30) == 32)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === empty) {
                        // Variant 1 of NutrientCheckedUpdater is used for group cards, against 0 for
                        // minerals cards.
                        remembered = NutrientCheckedUpdater(index, expandedState as MutableState<List<Any>>, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val indexSelected = remembered as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // A new NutrientCardClick is built on every pass, with variant 1 for group
                    // cards.
                    val onCardClick = NutrientCardClick(onItemClick, dailyRecord, 1)
                    // Unlike the minerals card, this passes no metric and puts item.useMinerals in
                    // a different slot. It also passes onDismiss directly instead of a remembered
                    // wrapper.
                    NutritionScoreComposables.NutrientScoreCard(
                        selected,
                        nutrientStatus,
                        user,
                        item.imageRes,
                        item.name,
                        nutrientRange,
                        statusColor,
                        item.value,
                        item.unit,
                        null,
                        null,
                        item.useMinerals,
                        null,
                        indexSelected,
                        null,
                        onDismiss,
                        onCardClick,
                        composerImpl, 0, 64, 22016
                    )
                    composerImpl.endReplaceGroup()
                }
                is NutrientItem2 -> {
                    composerImpl.startReplaceGroup(-1112038914)
                    (@Composable { Spacer(modifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    val nutrientValue = item.value
                    val scoreModel: NutritionScoreModel? = dailyRecord?.mealProgress?.nutritionScore
                    // As in the other card branches, nutrientStatus is true whenever the record's
                    // nutrition score cannot be reached.
                    val nutrientStatus = scoreModel == null
                    // NutrientItemClick captures onAction, dailyRecord, onItemClick and 0. It is
                    // rebuilt on every pass because it is not remembered.
                    val onClick = NutrientItemClick(onAction, dailyRecord, onItemClick, 0)
                    val nutrientRange = item.range
                    val displayMacroColor = item.displayMacroColor
                    val detail = item.detail
                    // Macro cards get no remembered selection callback; their clicks go only
                    // through onClick and onDismiss.
                    NutritionScoreComposables.MacroNutrientCard(
                        nutrientStatus,
                        user,
                        item.imageRes,
                        item.name,
                        nutrientValue,
                        item.unit,
                        nutrientRange,
                        item.useMinerals,
                        displayMacroColor,
                        detail,
                        null,
                        null,
                        null,
                        onClick,
                        onDismiss,
                        null,
                        composerImpl,
                        0
                    )
                    composerImpl.endReplaceGroup()
                }
                is SectionHeaderCard -> {
                    composerImpl.startReplaceGroup(-1110761187)
                    // The title is compared with the localized string, so the match follows the
                    // current locale. A match gives spacerAndEnd the value 16; any other title
                    // gives 35.
                    if (item.title == StringOutlines.string(composerImpl, R.string.macromicronutrientes)) {
                        composerImpl.startReplaceGroup(-1110690290)
                        SpacerOutlines.spacerAndEnd(modifier, 16, composerImpl, false)
                    } else {
                        composerImpl.startReplaceGroup(-1110606962)
                        SpacerOutlines.spacerAndEnd(modifier, 35, composerImpl, false)
                    }
                    // The section title is drawn after whichever spacer the comparison chose.
                    NutritionScoreComposables.SectionTitle(item.title, composerImpl, 0)
                    SpacerOutlines.spacerAndEnd(modifier, 2, composerImpl, false)
                }
                else -> {
                    // An empty group keeps the group structure consistent for item types this row
                    // does not draw.
                    composerImpl.startReplaceGroup(-1110379236)
                    composerImpl.endReplaceGroup()
                }
            }
            // Closes the outer group opened before the type switch.
            composerImpl.endReplaceGroup()
        } else {
            // Nothing in the row changed and no forced pass was requested, so the previous output
            // is kept.
            composerImpl.skipToGroupEnd()
        }
    }
}
