/*
 * Draws the body of one progress-tracker card by emitting Compose layout nodes and replace groups
 * straight onto a Composer, without calling composable functions. One object holds every input the
 * card needs and acts as a three-argument function, so it can be handed to a card container; its
 * invoke forwards to Content. Content picks a single path from the loading flag, the premium check
 * and the concrete ProgressTrackerWidgetUi subtype. That path draws titles, value rows, captions,
 * charts or empty-state prompts through BundleFactory helpers, and most paths report through
 * setEmptyState on the shared contentState whether data is shown. Every group and node opened on a
 * path is closed on that same path in reverse order, which the composer's slot table requires.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.widgets

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.helpers.AppHelper
import app.progress.chart.ProgressTrackerViewModel
import app.notifications4.ViewExtensions
import app.notifications4.DateUtils
import app.ui.callbacks2.DialogCallback
import app.ui.callbacks2.ThunkLambda
import app.widgets.MacroType
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressTextStyles
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import androidx.compose.foundation.layout.ColumnScope
import units.LocaleType
import widgetactions.WidgetActionLambda

import android.content.Context
import android.util.Log

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.foundation.layout.ColumnScopeInstance
import app.ui.copy

/**
 * Holds the card's inputs as constructor properties that Content reads on each composition.
 * isLoading and extraUiState decide the first two branches, and widget selects the layout. size is
 * used both as the spacer height in dp and as an argument to every BundleFactory helper.
 * chartHeight and chartSpacing only reach ProgressChart, and chartColors only reaches
 * WeightChangeRow. contentState is only written, through setEmptyState. navigator and
 * stepsController feed remembered click lambdas, while showSleepSection, isStepsConnected and
 * stepsTimestamp matter only in the Sleep and Steps branches. context is used only to build the
 * photo image request; string and color lookups go through LocalContext instead.
 */
class ProgressTrackerWidgetContent(
  val isLoading: Boolean,
  val widget: ProgressTrackerWidgetUi,
  val extraUiState: ProgressTrackerExtraUiState?,
  val size: Float,
  val chartColors: ProgressTrackerViewModel,
  val chartHeight: Float,
  val chartSpacing: Float,
  val contentState: MutableState<*>,
  val context: Context,
  val showSleepSection: Boolean,
  val navigator: DialogCallback,
  val isStepsConnected: Boolean,
  val stepsTimestamp: Long?,
  val stepsController: ThunkLambda
) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * Lets the card be passed anywhere a function of scope, Composer and change flags is expected;
   * all three arguments reach Content unchanged and the result is Unit.
   */
  override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
    Content(p1, p2, p3)
  }

  /**
   * Composes the card into the caller's composition. The changed flags only decide whether the
   * body may be skipped; after that, everything is drawn inside one full-size column with top
   * arrangement and start alignment. That column node is opened before any branch and closed at
   * the very end, so every branch adds its children to it. Group keys differ from branch to
   * branch, so switching widget kind or state replaces the slot contents instead of reusing them.
   */
  @Suppress("UNCHECKED_CAST")
  fun Content(cardScope: ColumnScope, composer: Composer, changed: Int) {
    // Nothing changed since the last composition: skip the whole card body.
    if ((changed and 0x51) == 16) {
      // Skipping needs both the mask test and the composer's own skipping flag. skipToGroupEnd
      // then moves past this group's stored content, and the early return happens before the
      // column node is opened, so no endNode is owed on this path.
      val skippableComposer = composer as Composer
      if (skippableComposer.skipping) {
        skippableComposer.skipToGroupEnd()
        return
      }
    }
    // modifier is the plain empty Modifier, and every child modifier below is chained from it
    // afresh. No child therefore inherits the column's fillMaxSize or any other earlier modifier.
    val modifier = Modifier
    val columnModifier = modifier.fillMaxSize()
    val topArrangement = Arrangement.Top
    val startAlignment = Alignment.Start
    // The column's measure policy stacks children from the top and aligns each to the start edge.
    // It is stored on the node together with the locals, key hash and modifier prepared next.
    val columnPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
    // compoundKeyHash identifies this position in the composition. Calling hashCode on an Int
    // returns the same value, so the key hash stored on the node is the compound key itself.
    val columnKeyHash = composer.compoundKeyHash.hashCode()
    val composerImpl = composer as Composer
    val columnLocalMap = composerImpl.currentCompositionLocalMap
    // materialize resolves any composed modifier elements against this composer and the current
    // locals before the modifier is stored on the node.
    val columnMaterialized = composerImpl.materialize(columnModifier)
    // startReusableNode runs before the node is created or reused, and it pairs with the endNode
    // at the end of Content. When the composer is inserting (first composition at this slot), a
    // fresh ComposeUiNode is built from the constructor; otherwise the node already at this slot
    // is reused.
    val columnFactory = ComposeUiNode.Constructor.also { composerImpl.startReusableNode() }
    if (composerImpl.inserting) {
      composerImpl.createNode(columnFactory)
    } else {
      composerImpl.useNode()
    }
    // The four setters store the measure policy, resolved locals, key hash and modifier on the
    // node. Updater.set reapplies a value only on insert or when it differs from the stored one,
    // so a recomposition with equal inputs leaves the node untouched. The same emit-and-set
    // sequence repeats for every box, row and column node further down.
    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(columnLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, ComposeUiNode.SetModifier)
    val columnScope: ColumnScope = ColumnScopeInstance
    // Two nested replace groups open here and are closed in different places depending on the
    // path. The loading path closes both at once. Otherwise the inner group is closed and a
    // premium group is opened in its place, while the outer group stays open until the very end of
    // the non-loading content.
    composerImpl.startReplaceGroup(130610212)
    composerImpl.startReplaceGroup(-1658391862)
    if (isLoading) {
      // While loading, only the indicator is drawn, and contentState keeps whatever value an
      // earlier composition gave it.
      BundleFactory.LoadingIndicator(composerImpl)
      composerImpl.endReplaceGroup()
      composerImpl.endReplaceGroup()
    } else {
      composerImpl.endReplaceGroup()
      composerImpl.startReplaceGroup(-1658387642)
      // The banner replaces the content only when the widget is premium, extra state is present,
      // and the user is not premium. With extraUiState null the check fails, so a premium widget
      // whose extra state has not arrived yet is drawn with its normal content.
      val premiumFeature = widget.isPremiumFeature
      val extraUiStateImmutable: ProgressTrackerExtraUiState? = extraUiState
      if (premiumFeature && extraUiStateImmutable != null && !extraUiStateImmutable.isUserPremium) {
        BundleFactory.UnlockPremiumBanner(widget, size, composerImpl)
        // The banner counts as shown content, so the shared empty flag is cleared.
        BundleFactory.setEmptyState(contentState, false)
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
      } else {
        // Closes the premium group. The outer group opened before the loading check is closed only
        // after the widget-specific branch finishes.
        composerImpl.endReplaceGroup()
        // The Weights branch draws, in order: a spacer, the title, the latest-weight row, an
        // optional change caption, then either the chart or the empty prompt, and finally a
        // closing spacer. Each spacer is size dp tall.
        if (widget is ProgressTrackerWidgetUi.Weights) {
          composerImpl.startReplaceGroup(130090527)
          (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
          val weights = widget as ProgressTrackerWidgetUi.Weights
          // A non-null titleShort is used in place of title; the chosen value is passed to
          // TitleWithIcon as it is.
          BundleFactory.TitleWithIcon(weights.iconId, weights.titleShort ?: weights.title, size, composerImpl)
          val weightUnit: String
          // The unit label follows the mass setting in extra state. Imperial selects the lbs
          // string; metric, or missing extra state, selects the kg string. Each case has its own
          // group key.
          if (extraUiStateImmutable != null && extraUiStateImmutable.isImperialMassVolume) {
            composerImpl.startReplaceGroup(-1658360801)
            weightUnit = composerImpl.consume(LocalContext).resources.getString(R.string.str_lbs)
          } else {
            composerImpl.startReplaceGroup(-1658359586)
            weightUnit = composerImpl.consume(LocalContext).resources.getString(R.string.kgs_below)
          }
          composerImpl.endReplaceGroup()
          // The last weight's value may be null and is passed as it is, together with the chosen
          // unit and chartColors. null and false fill the fifth and sixth parameters, the same as
          // in the measure row below.
          BundleFactory.WeightChangeRow(
            weights.widgetId,
            weightUnit,
            size,
            weights.lastWeight?.value,
            null,
            false,
            chartColors,
            composerImpl,
            2294144,
            16
          )
          val differenceBetweenTwoLastWeights = weights.differenceBeweenTwoLastWeights
          // This group is opened even when no caption is drawn, so the slot layout is the same
          // whether or not a difference exists.
          composerImpl.startReplaceGroup(-1658341463)
          if (differenceBetweenTwoLastWeights != null) {
            BundleFactory.CaptionText(weights.differenceBeweenTwoLastWeights, weightUnit, size, composerImpl, 384)
          }
          composerImpl.endReplaceGroup()
          // Logs the full widget object under the WidgetData tag on every composition that reaches
          // this point.
          Log.d("WidgetData", "widget= $widget")
          // The chart needs all three of chart data, start date and end date. If any of them is
          // null the empty prompt is shown instead; for example, chart data with no end date still
          // gives the empty state.
          if (weights.widgetChartData != null && weights.startDateForWidget != null
            && weights.endDateForWidget != null
          ) {
            composerImpl.startReplaceGroup(131557819)
            // Weight 1 in the column lets the chart take whatever height the title and rows leave.
            // Its dates are read from the widget itself, whereas every other widget kind computes
            // its window inside this method.
            BundleFactory.ProgressChart(
              with(columnScope) { modifier.weight(1.0f) },
              weights.widgetId,
              weights.startDateForWidget,
              weights.endDateForWidget,
              extraUiStateImmutable?.currentLocalDate,
              weights.widgetChartData,
              chartHeight,
              chartSpacing,
              false,
              composerImpl,
              115118592,
              512
            )
            BundleFactory.setEmptyState(contentState, false)
            composerImpl.endReplaceGroup()
          } else {
            composerImpl.startReplaceGroup(132329440)
            // The empty flag is set before the prompt is drawn. The prompt gets the disabled empty
            // icon, a text id, a looked-up description, and a NoOpStringLambda created fresh on
            // each composition rather than remembered as in the other branches.
            BundleFactory.setEmptyState(contentState, true)
            BundleFactory.EmptyWidgetContent(
              weights,
              size,
              R.drawable.empty_disabled,
              2132088794,
              composerImpl.consume(LocalContext).resources.getString(2132088793),
              NoOpStringLambda(5),
              null,
              composerImpl,
              196656,
              64
            )
            composerImpl.endReplaceGroup()
          }
          (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
          composerImpl.endReplaceGroup()
        } else {
          val isZalreTec = widget is ProgressTrackerWidgetUi.ZalreTec
          // rememberedValue returns Composer.Empty for a slot that has never been filled, so the
          // remember blocks below compare against it by identity to decide whether to build their
          // lambda. EmptyWidgetActions is used only as a change key in those blocks.
          val emptyMarker = Composer.Empty
          val emptyWidgetActions = EmptyWidgetActions
          // ZalreTec follows the Weights layout but derives its unit from the widget id and
          // computes its own chart window instead of reading dates from the widget.
          if (isZalreTec) {
            composerImpl.startReplaceGroup(133327423)
            (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val measure = widget as ProgressTrackerWidgetUi.ZalreTec
            BundleFactory.TitleWithIcon(measure.iconId, measure.titleShort ?: measure.title, size, composerImpl)
            val widgetId = measure.widgetId
            val fatPercentage = MacroType.FAT_PERCENTAGE
            val measureUnit: String
            // The unit is chosen by widget id. The fat percentage id gives a literal percent sign.
            // The lean body mass id gives lbs or kg from the mass setting. Any other id is treated
            // as a length and gives inches or cm from the length setting; for example, a non-fat,
            // non-lean id with imperial length enabled shows the inches string.
            if (widgetId == fatPercentage.id) {
              // An empty group is still opened and closed here, so the fat case occupies a slot
              // just as its two sibling cases do.
              composerImpl.startReplaceGroup(133665699)
              composerImpl.endReplaceGroup()
              measureUnit = "%"
            } else if (widgetId == MacroType.MEASURE_LEAN_BODY_MASS.id) {
              composerImpl.startReplaceGroup(133765298)
              if (extraUiStateImmutable != null && extraUiStateImmutable.isImperialMassVolume) {
                composerImpl.startReplaceGroup(-1658250049)
                measureUnit = composerImpl.consume(LocalContext).resources.getString(R.string.str_lbs)
              } else {
                composerImpl.startReplaceGroup(-1658248834)
                measureUnit = composerImpl.consume(LocalContext).resources.getString(R.string.kgs_below)
              }
              composerImpl.endReplaceGroup()
              composerImpl.endReplaceGroup()
            } else {
              composerImpl.startReplaceGroup(134039276)
              val lengthUnitRes: Int
              if (extraUiStateImmutable != null && extraUiStateImmutable.isImperialLenghtMeasure) {
                composerImpl.startReplaceGroup(-1658241631)
                lengthUnitRes = R.string.inches_below
              } else {
                composerImpl.startReplaceGroup(-1658240355)
                lengthUnitRes = R.string.cm_below
              }
              // The string is looked up only after the resource id has been chosen, so both length
              // cases share a single lookup inside their common group.
              measureUnit = composerImpl.consume(LocalContext).resources.getString(lengthUnitRes)
              composerImpl.endReplaceGroup()
              composerImpl.endReplaceGroup()
            }
            BundleFactory.WeightChangeRow(
              measure.widgetId,
              measureUnit,
              size,
              measure.lastMeasure,
              null,
              false,
              chartColors,
              composerImpl,
              2294144,
              16
            )
            val differenceBetweenToLastMeasures = measure.differenceBetweenToLastMeasures
            composerImpl.startReplaceGroup(-1658220629)
            if (differenceBetweenToLastMeasures != null) {
              BundleFactory.CaptionText(measure.differenceBetweenToLastMeasures, measureUnit, size, composerImpl, 384)
            }
            composerImpl.endReplaceGroup()
            val widgetChartData = measure.widgetChartData
            composerImpl.startReplaceGroup(-1658206690)
            // chartShown is used as a flag: null means no chart was drawn and Unit means one was.
            // The empty-prompt group that follows reads this flag instead of testing the data
            // again.
            val chartShown: Unit?
            if (widgetChartData == null) {
              chartShown = null
            } else {
              val dateRange: Pair<LocalDate, LocalDate>
              // Fat percentage uses a window around the current date, from 23 days before to 2
              // days after. For a current day D that is D-23 through D+2, which is 26 days
              // counting both ends. Without extra state, the system date is used.
              if (measure.widgetId == fatPercentage.id) {
                val currentLocalDate = extraUiStateImmutable?.currentLocalDate ?: LocalDate.now()
                val plusDays = currentLocalDate.plusDays(2L)
                val currentLocalDate2 = extraUiStateImmutable?.currentLocalDate ?: LocalDate.now()
                dateRange = currentLocalDate2.minusDays(23L) to plusDays
              } else {
                val currentLocalDate = extraUiStateImmutable?.currentLocalDate ?: LocalDate.now()
                // Other measures end at DateUtils.toChartEndDate of the current date and start on
                // day 1 two months earlier. If the end falls on the 20th of month M, the start is
                // the 1st of month M-2, so the window covers three calendar months.
                val chartEndDate = DateUtils.toChartEndDate(currentLocalDate)
                dateRange = chartEndDate.minusMonths(2L).withDayOfMonth(1) to chartEndDate
              }
              val startDateForChart = dateRange.first
              val endDateForChart = dateRange.second
              // Only non-fat measures pass true for this chart flag; every other ProgressChart
              // call in Content passes false.
              val isNotFatPercentage = measure.widgetId != fatPercentage.id
              val chartModifier = with(columnScope) { modifier.weight(1.0f) }
              val chartWidgetId = measure.widgetId
              BundleFactory.ProgressChart(
                chartModifier,
                chartWidgetId,
                startDateForChart,
                endDateForChart,
                extraUiStateImmutable?.currentLocalDate,
                widgetChartData,
                chartHeight,
                chartSpacing,
                isNotFatPercentage,
                composerImpl,
                115118592,
                0
              )
              // The empty flag is cleared as soon as chart data is non-null. A chart whose data
              // holds no points still counts as shown here.
              BundleFactory.setEmptyState(contentState, false)
              chartShown = Unit
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1658206721)
            if (chartShown == null) {
              BundleFactory.setEmptyState(contentState, true)
              val emptyDescription = composerImpl.consume(LocalContext).resources.getString(2132088793)
              // This is a remember block: the lambda is rebuilt only when EmptyWidgetActions has
              // changed or the slot is still empty. Otherwise the same NoOpStringLambda instance
              // is kept across recompositions, so EmptyWidgetContent receives a stable callback.
              composerImpl.startReplaceGroup(1259621853)
              val actionsChanged = composerImpl.changed(emptyWidgetActions)
              var rememberedAction = composerImpl.rememberedValue()
              if (actionsChanged || rememberedAction === emptyMarker) {
                rememberedAction = NoOpStringLambda(6)
                composerImpl.updateRememberedValue(rememberedAction)
              }
              val onAddData = rememberedAction as (Any?) -> Unit
              composerImpl.endReplaceGroup()
              BundleFactory.EmptyWidgetContent(
                measure,
                size,
                R.drawable.empty_disabled,
                2132088792,
                emptyDescription,
                onAddData,
                null,
                composerImpl,
                48,
                64
              )
            }
            composerImpl.endReplaceGroup()
            (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            composerImpl.endReplaceGroup()
          } else {
            // The Photo branch fills the card's height with a box that holds either the image with
            // its date overlay, or a placeholder column when no image is visible. This branch
            // never calls setEmptyState.
            val isPhoto = widget is ProgressTrackerWidgetUi.Photo
            val centerHorizontally = Alignment.CenterHorizontally
            // Despite its name, this value holds Alignment.Center. It is the content alignment of
            // the outer boxes in the Photo, Sleep and Steps branches.
            val topStart = Alignment.Center
            if (isPhoto) {
              composerImpl.startReplaceGroup(138192625)
              // This outer box is closed only after both the image group and the empty group, so
              // either child ends up inside it.
              val boxModifier = modifier.fillMaxHeight()
              val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
              val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
              val boxLocalMap = composerImpl.currentCompositionLocalMap
              val boxMaterialized = composerImpl.materialize(boxModifier)
              val boxFactory = ComposeUiNode.Constructor
              composerImpl.startReusableNode()
              if (composerImpl.inserting) {
                composerImpl.createNode(boxFactory)
              } else {
                composerImpl.useNode()
              }
              Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(boxMaterialized, ComposeUiNode.SetModifier)
              val boxScope: BoxScope = BoxScopeInstance
              val photo = widget as ProgressTrackerWidgetUi.Photo
              val currentVisibleImage = photo.currentVisibleImage
              composerImpl.startReplaceGroup(1259655560)
              val imageShown: Unit?
              if (currentVisibleImage == null) {
                imageShown = null
              } else {
                // The registration day is formatted as an abbreviated weekday plus the day of the
                // month in the app's default locale, for example something like Mon 5 in English.
                // The date comes from the last weight that has a photo. If there is no such
                // weight, or its fetch returns null, the current time is shown instead.
                val simpleDateFormat: DateFormat = SimpleDateFormat("E d", AppHelper.localeFor(LocaleType.DEFAULT))
                val lastWeightWithPhoto = photo.lastWeightWithPhoto
                val registrationDate = lastWeightWithPhoto?.fetchRealRegistrationDate() ?: Date()
                val dateText = simpleDateFormat.format(registrationDate)
                // A Coil request for the visible image with crossfade enabled. The helper receives
                // ContentScale.Crop and a full-size modifier, so the image covers the whole box.
                val imageRequestBuilder = coil.request.ImageRequest.Builder(context)
                imageRequestBuilder.data(currentVisibleImage)
                imageRequestBuilder.crossfade(true)
                AsyncImages.asyncImage(imageRequestBuilder.build(), null, modifier.fillMaxSize(), ContentScale.Crop, null, composerImpl, 1573304, 4024)
                // The date row is aligned to the bottom-start of the box, 10 dp from the start
                // edge and 12 dp above the bottom. zIndex 11 draws it above the blurred strip at
                // zIndex 10, whatever the emission order.
                val dateRowModifier =
                  ((with(boxScope) { modifier.align(Alignment.BottomStart) }).zIndex(11.0f)).padding(start = 10f.dp, bottom = 12f.dp)
                val centerVertically = Alignment.CenterVertically
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
                val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                val rowLocalMap = composerImpl.currentCompositionLocalMap
                val rowMaterialized = composerImpl.materialize(dateRowModifier)
                val rowFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                  composerImpl.createNode(rowFactory)
                } else {
                  composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, ComposeUiNode.SetModifier)
                (@Composable { Image((@Composable { painterResource(2131232311) } as (Composer, Int) -> Painter)(composerImpl, 0), "", modifier = modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
                (@Composable { Spacer(modifier.width(5f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                (@Composable { BasicText(dateText.toString(), style = TextStyle.copy(
                    composerImpl.consume(LocalTextStyle) as TextStyle,
                    Color(composerImpl.consume(LocalContext).getColor(2131102750)),
                    12.sp,
                    null,
                    FontFamily(listOf(Font(2131296271))),
                    0L,
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16777180
                  )) } as (Composer, Int) -> Unit)(composerImpl, 0)
                // Closes the date row after its three children: the icon, a 5 dp gap, and the 12
                // sp date text in the custom font and color.
                composerImpl.endNode()
                // The blurred strip is aligned to the bottom center, with its size modifiers
                // applied in the order written and a 50 dp blur using the unbounded edge
                // treatment. zIndex 10 places it under the date row but above the image.
                val blurredModifier = ((with(boxScope) { modifier.align(Alignment.BottomCenter) }.fillMaxSize()).fillMaxHeight(0.1f).blur(50f.dp, BlurredEdgeTreatment.Unbounded)).zIndex(10.0f)
                val topStartAlignment = Alignment.TopStart
                val blurredPolicy = maybeCachedBoxMeasurePolicy(topStartAlignment, false)
                val blurredKeyHash = composerImpl.compoundKeyHash.hashCode()
                val blurredLocalMap = composerImpl.currentCompositionLocalMap
                val blurredMaterialized = composerImpl.materialize(blurredModifier)
                val blurredFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                  composerImpl.createNode(blurredFactory)
                } else {
                  composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(blurredPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(blurredLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(blurredKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(blurredMaterialized, ComposeUiNode.SetModifier)
                val overlayBaseModifier = modifier.fillMaxSize()
                // The overlay inside the strip fills it with B_2.q() at 65 percent alpha. Only the
                // top corners are rounded, by 22 dp, so the bottom edge sits flush with the card.
                val overlayColor = B_2.q().copy(alpha = 0.65f)
                val cornerRadius = 22f
                val overlayModifier = overlayBaseModifier.background(overlayColor, RoundedCornerShape(topStart = cornerRadius.dp, topEnd = cornerRadius.dp))
                val overlayPolicy = maybeCachedBoxMeasurePolicy(topStartAlignment, false)
                val overlayKeyHash = composerImpl.compoundKeyHash.hashCode()
                val overlayLocalMap = composerImpl.currentCompositionLocalMap
                val overlayMaterialized = composerImpl.materialize(overlayModifier)
                val overlayFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                  composerImpl.createNode(overlayFactory)
                } else {
                  composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(overlayPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(overlayLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(overlayKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composerImpl).set(overlayMaterialized, ComposeUiNode.SetModifier)
                // The first endNode closes the overlay and the second closes the blurred strip it
                // is nested in. The outer photo box stays open.
                composerImpl.endNode()
                composerImpl.endNode()
                imageShown = Unit
              }
              composerImpl.endReplaceGroup()
              composerImpl.startReplaceGroup(1259656329)
              // Without a visible image, a horizontally centered full-size column shows a
              // placeholder image, a 12 dp gap, a 13 sp centered title, a 2 dp gap and a 12 sp
              // centered subtitle. Both texts are built on ProgressTextStyles.baseTextStyle with
              // their own colors.
              if (imageShown == null) {
                val emptyModifier = modifier.fillMaxSize()
                val emptyPolicy = ColumnMeasurePolicy(topArrangement, centerHorizontally)
                val emptyKeyHash = composerImpl.compoundKeyHash.hashCode()
                val emptyLocalMap = composerImpl.currentCompositionLocalMap
                val emptyMaterialized = composerImpl.materialize(emptyModifier)
                val emptyFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                  composerImpl.createNode(emptyFactory)
                } else {
                  composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(emptyPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(emptyLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(emptyKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(emptyMaterialized, ComposeUiNode.SetModifier)
                (@Composable { Image((@Composable { painterResource(2131231395) } as (Composer, Int) -> Painter)(composerImpl, 0), "") } as (Composer, Int) -> Unit)(composerImpl, 0)
                // The spacer is emitted inside run before the title string is read. It is
                // therefore placed between the image and the title in the column, before the title
                // text node.
                val emptyTitle = run { (@Composable { Spacer(modifier.height(12f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.consume(LocalContext).resources.getString(2132083333) }
                val baseTextStyle = ProgressTextStyles.baseTextStyle
                (@Composable { BasicText(emptyTitle, style = baseTextStyle.copy(color = Color(composerImpl.consume(LocalContext).getColor(2131099869)), fontSize = 13.sp, textAlign = TextAlign.Center)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                (@Composable { BasicText(run { (@Composable { Spacer(modifier.height(2f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.consume(LocalContext).resources.getString(2132083334) }, style = baseTextStyle.copy(color = Color(composerImpl.consume(LocalContext).getColor(2131102765)), fontSize = 12.sp, textAlign = TextAlign.Center)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endNode()
              }
              composerImpl.endReplaceGroup()
              // Closes the photo box, then the Photo group. The order matters, because the node
              // was opened after the group.
              composerImpl.endNode()
              composerImpl.endReplaceGroup()
            } else {
              val isSleep = widget is ProgressTrackerWidgetUi.Sleep
              // Sleep and Steps both wrap their content in a full-height box. Which column goes
              // inside depends on flags passed to the constructor.
              if (isSleep) {
                composerImpl.startReplaceGroup(143222530)
                val boxModifier = modifier.fillMaxHeight()
                val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
                val boxLocalMap = composerImpl.currentCompositionLocalMap
                val boxMaterialized = composerImpl.materialize(boxModifier)
                val boxFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                  composerImpl.createNode(boxFactory)
                } else {
                  composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(boxMaterialized, ComposeUiNode.SetModifier)
                // When showSleepSection is set, a full-size column holds the title, the average
                // row, the caption, the chart and a trailing spacer. Otherwise the card shows a
                // clickable prompt that routes through the navigator.
                if (showSleepSection) {
                  composerImpl.startReplaceGroup(399651594)
                  val sleepModifier = modifier.fillMaxSize()
                  val sleepPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                  val sleepKeyHash = composerImpl.compoundKeyHash.hashCode()
                  val sleepLocalMap = composerImpl.currentCompositionLocalMap
                  val sleepMaterialized = composerImpl.materialize(sleepModifier)
                  val sleepFactory = ComposeUiNode.Constructor
                  composerImpl.startReusableNode()
                  if (composerImpl.inserting) {
                    composerImpl.createNode(sleepFactory)
                  } else {
                    composerImpl.useNode()
                  }
                  Updater<ComposeUiNode>(composerImpl).set(sleepPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(sleepLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(sleepKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(sleepMaterialized, ComposeUiNode.SetModifier)
                  (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  val sleep = widget as ProgressTrackerWidgetUi.Sleep
                  BundleFactory.TitleWithIcon(sleep.iconId, sleep.titleShort ?: sleep.title, size, composerImpl)
                  val avgValueInRangeDate = sleep.avgValueInRangeDate
                  // Average minutes converted to hours, rounded to two decimals.
                  val sleepHours =
                    app.util.UnitConverter.format((avgValueInRangeDate ?: 0.0) / 60.0, 2).toDouble()
                  // The chart needs chart data and an average strictly above zero. A null average
                  // or one of 0.0 shows the empty prompt even when chart data exists. The non-null
                  // assertion is reached only after the null test in the same condition.
                  if (sleep.widgetChartData != null && sleep.avgValueInRangeDate != null
                    && sleep.avgValueInRangeDate!! > 0.0
                  ) {
                    composerImpl.startReplaceGroup(-1451541819)
                    // Shows the average in hours with a literal h unit; for example, an average of
                    // 450 becomes 7.5 here.
                    BundleFactory.WeightChangeRow(
                      sleep.widgetId,
                      "h",
                      size,
                      sleepHours,
                      null,
                      false,
                      chartColors,
                      composerImpl,
                      2294192,
                      16
                    )
                    // The caption is a fixed string resource with an empty unit, not a computed
                    // difference as in Weights and ZalreTec.
                    BundleFactory.CaptionText(composerImpl.consume(LocalContext).resources.getString(2132088699), "", size, composerImpl, 432)
                    val currentLocalDate = extraUiStateImmutable?.currentLocalDate ?: LocalDate.now()
                    // The window is DateUtils.chartDateRange of the current date, or of the system
                    // date when extra state is missing. The same call supplies the window for
                    // Steps, Macros and FoodQuality.
                    val dateRange = DateUtils.chartDateRange(currentLocalDate)
                    val startDate = dateRange.first
                    val endDate = dateRange.second
                    BundleFactory.ProgressChart(
                      with(columnScope) { modifier.weight(1.0f) },
                      sleep.widgetId,
                      startDate,
                      endDate,
                      extraUiStateImmutable?.currentLocalDate,
                      sleep.widgetChartData,
                      chartHeight,
                      chartSpacing,
                      false,
                      composerImpl,
                      920424960,
                      0
                    )
                    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    BundleFactory.setEmptyState(contentState, false)
                    composerImpl.endReplaceGroup()
                  } else {
                    // The empty prompt here uses its own icon, title id and description, along
                    // with NoOpStringLambda(7) created on each composition.
                    composerImpl.startReplaceGroup(-1449410321)
                    BundleFactory.setEmptyState(contentState, true)
                    BundleFactory.EmptyWidgetContent(
                      sleep,
                      size,
                      2131231388,
                      2132085834,
                      composerImpl.consume(LocalContext).resources.getString(2132085900),
                      NoOpStringLambda(7),
                      null,
                      composerImpl,
                      196656,
                      64
                    )
                    composerImpl.endReplaceGroup()
                  }
                  // Closes the sleep column, then the Sleep section group. The enclosing box is
                  // closed only after the connect branch's alternative.
                  composerImpl.endNode()
                  composerImpl.endReplaceGroup()
                } else {
                  // Without the sleep section, the whole column becomes clickable.
                  // NavigatorActionLambda(navigator, 0) is remembered and rebuilt only when
                  // navigator changes, so the click target stays stable across recompositions.
                  composerImpl.startReplaceGroup(403781600)
                  composerImpl.startReplaceGroup(1259954224)
                  val navigatorChanged = composerImpl.changed(navigator)
                  var rememberedClick = composerImpl.rememberedValue()
                  if (navigatorChanged || rememberedClick === emptyMarker) {
                    rememberedClick = NavigatorActionLambda(navigator, 0)
                    composerImpl.updateRememberedValue(rememberedClick)
                  }
                  val onConnectClick = rememberedClick as () -> Unit
                  composerImpl.endReplaceGroup()
                  // The remembered lambda and the value 1000 are handed to
                  // ViewExtensions.debouncedClickable, which wraps the bare modifier with the
                  // click handling.
                  val connectModifier = ViewExtensions.debouncedClickable(modifier, 1000L, onConnectClick)
                  val connectPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                  val connectKeyHash = composerImpl.compoundKeyHash.hashCode()
                  val connectLocalMap = composerImpl.currentCompositionLocalMap
                  val connectMaterialized = composerImpl.materialize(connectModifier)
                  val connectFactory = ComposeUiNode.Constructor
                  composerImpl.startReusableNode()
                  if (composerImpl.inserting) {
                    composerImpl.createNode(connectFactory)
                  } else {
                    composerImpl.useNode()
                  }
                  Updater<ComposeUiNode>(composerImpl).set(connectPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(connectLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(connectKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(connectMaterialized, ComposeUiNode.SetModifier)
                  (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  val sleep = widget as ProgressTrackerWidgetUi.Sleep
                  BundleFactory.TitleWithIcon(sleep.iconId, sleep.titleShort ?: sleep.title, size, composerImpl)
                  // The prompt receives null for its action argument. The tap handling shown here
                  // lives on the enclosing column's modifier.
                  BundleFactory.setEmptyState(contentState, true)
                  BundleFactory.EmptyWidgetContent(
                    widget,
                    size,
                    2131232261,
                    2132088795,
                    composerImpl.consume(LocalContext).resources.getString(2132088796),
                    null,
                    null,
                    composerImpl,
                    48,
                    96
                  )
                  composerImpl.endNode()
                  composerImpl.endReplaceGroup()
                }
                // Closes the Sleep box and the Sleep group. Both inner paths have already closed
                // their own column and group by this point.
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
              } else if (widget is ProgressTrackerWidgetUi.Steps) {
                composerImpl.startReplaceGroup(149202430)
                val boxModifier = modifier.fillMaxHeight()
                val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
                val boxLocalMap = composerImpl.currentCompositionLocalMap
                val boxMaterialized = composerImpl.materialize(boxModifier)
                val boxFactory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                  composerImpl.createNode(boxFactory)
                } else {
                  composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(boxMaterialized, ComposeUiNode.SetModifier)
                // Steps has three states. When not connected, it shows a connect prompt wired to
                // NavigatorActionLambda(navigator, 1). When connected but with a null
                // stepsTimestamp, it shows a clickable prompt wired to
                // StepsControllerActionLambda. When connected with a timestamp, it shows the data
                // column.
                if (isStepsConnected) {
                  composerImpl.startReplaceGroup(405660851)
                  // A null stepsTimestamp while connected shows a prompt whose tap goes to
                  // stepsController. The remember block is keyed on the controller, so passing a
                  // new controller rebuilds the lambda.
                  if (stepsTimestamp == null) {
                    composerImpl.startReplaceGroup(405571354)
                    composerImpl.startReplaceGroup(1260013846)
                    val controller = stepsController
                    val controllerChanged = composerImpl.changed(controller)
                    var rememberedClick = composerImpl.rememberedValue()
                    if (controllerChanged || rememberedClick === emptyMarker) {
                      rememberedClick = StepsControllerActionLambda(controller, 0)
                      composerImpl.updateRememberedValue(rememberedClick)
                    }
                    val onSyncClick = rememberedClick as () -> Unit
                    composerImpl.endReplaceGroup()
                    val syncModifier = ViewExtensions.debouncedClickable(modifier, 1000L, onSyncClick)
                    val syncPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                    val syncKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val syncLocalMap = composerImpl.currentCompositionLocalMap
                    val syncMaterialized = composerImpl.materialize(syncModifier)
                    val syncFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                      composerImpl.createNode(syncFactory)
                    } else {
                      composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(syncPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(syncLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(syncKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(syncMaterialized, ComposeUiNode.SetModifier)
                    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    val steps = widget as ProgressTrackerWidgetUi.Steps
                    BundleFactory.TitleWithIcon(steps.iconId, steps.titleShort ?: steps.title, size, composerImpl)
                    BundleFactory.setEmptyState(contentState, true)
                    BundleFactory.EmptyWidgetContent(
                      widget,
                      size,
                      2131232261,
                      2132088831,
                      composerImpl.consume(LocalContext).resources.getString(2132088832),
                      null,
                      null,
                      composerImpl,
                      48,
                      96
                    )
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                  } else {
                    // In the data path, a full-size column holds the title, then either the
                    // average row, caption and chart, or an inner empty column, followed by a
                    // trailing spacer.
                    composerImpl.startReplaceGroup(407210851)
                    val stepsModifier = modifier.fillMaxSize()
                    val stepsPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                    val stepsKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val stepsLocalMap = composerImpl.currentCompositionLocalMap
                    val stepsMaterialized = composerImpl.materialize(stepsModifier)
                    val stepsFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                      composerImpl.createNode(stepsFactory)
                    } else {
                      composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(stepsPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(stepsLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(stepsKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(stepsMaterialized, ComposeUiNode.SetModifier)
                    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    val steps = widget as ProgressTrackerWidgetUi.Steps
                    BundleFactory.TitleWithIcon(steps.iconId, steps.titleShort ?: steps.title, size, composerImpl)
                    // Same condition as Sleep: data must be present and the average strictly
                    // positive. Otherwise the inner empty column is drawn.
                    if (steps.widgetChartData != null && steps.avgValueInRangeDate != null
                      && steps.avgValueInRangeDate!! > 0.0
                    ) {
                      composerImpl.startReplaceGroup(-1444135950)
                      // The rounded average is shown with an empty unit string. This call passes
                      // true for the sixth parameter, where Sleep passes false.
                      BundleFactory.WeightChangeRow(
                        steps.widgetId,
                        "",
                        size,
                        app.util.UnitConverter.round(steps.avgValueInRangeDate!!),
                        null,
                        true,
                        chartColors,
                        composerImpl,
                        2294192,
                        16
                      )
                      BundleFactory.CaptionText(composerImpl.consume(LocalContext).resources.getString(2132088699), "", size, composerImpl, 432)
                      val currentLocalDate = extraUiStateImmutable?.currentLocalDate ?: LocalDate.now()
                      val dateRange = DateUtils.chartDateRange(currentLocalDate)
                      val startDate = dateRange.first
                      val endDate = dateRange.second
                      BundleFactory.ProgressChart(
                        with(columnScope) { modifier.weight(1.0f) },
                        steps.widgetId,
                        startDate,
                        endDate,
                        extraUiStateImmutable?.currentLocalDate,
                        steps.widgetChartData,
                        chartHeight,
                        chartSpacing,
                        false,
                        composerImpl,
                        920424960,
                        0
                      )
                      BundleFactory.setEmptyState(contentState, false)
                      composerImpl.endReplaceGroup()
                    } else {
                      // The empty prompt gets its own column node built from the bare modifier,
                      // nested inside the steps column. Its endNode follows directly after the
                      // prompt.
                      composerImpl.startReplaceGroup(-1441820002)
                      val emptyPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                      val emptyKeyHash = composerImpl.compoundKeyHash.hashCode()
                      val emptyLocalMap = composerImpl.currentCompositionLocalMap
                      val emptyMaterialized = composerImpl.materialize(modifier)
                      val emptyFactory = ComposeUiNode.Constructor
                      composerImpl.startReusableNode()
                      if (composerImpl.inserting) {
                        composerImpl.createNode(emptyFactory)
                      } else {
                        composerImpl.useNode()
                      }
                      Updater<ComposeUiNode>(composerImpl).set(emptyPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(emptyLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(emptyKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(emptyMaterialized, ComposeUiNode.SetModifier)
                      // The empty flag is set inside the inner column before its description is
                      // looked up. The remember block after it keeps NoOpStringLambda(8) stable.
                      BundleFactory.setEmptyState(contentState, true)
                      val emptyDescription = composerImpl.consume(LocalContext).resources.getString(2132085900)
                      composerImpl.startReplaceGroup(914666667)
                      val actionsChanged = composerImpl.changed(emptyWidgetActions)
                      var rememberedAction = composerImpl.rememberedValue()
                      if (actionsChanged || rememberedAction === emptyMarker) {
                        rememberedAction = NoOpStringLambda(8)
                        composerImpl.updateRememberedValue(rememberedAction)
                      }
                      val onAddData = rememberedAction as (Any?) -> Unit
                      composerImpl.endReplaceGroup()
                      BundleFactory.EmptyWidgetContent(
                        steps,
                        size,
                        2131231388,
                        2132085834,
                        emptyDescription,
                        onAddData,
                        null,
                        composerImpl,
                        48,
                        64
                      )
                      composerImpl.endNode()
                      composerImpl.endReplaceGroup()
                    }
                    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                  }
                  composerImpl.endReplaceGroup()
                } else {
                  composerImpl.startReplaceGroup(411944923)
                  // Here the empty flag is set before the click handler is built; in the Sleep
                  // connect path it is set after the title. Both paths leave the flag true.
                  BundleFactory.setEmptyState(contentState, true)
                  composerImpl.startReplaceGroup(1260220928)
                  val navigatorChanged = composerImpl.changed(navigator)
                  var rememberedClick = composerImpl.rememberedValue()
                  if (navigatorChanged || rememberedClick === emptyMarker) {
                    rememberedClick = NavigatorActionLambda(navigator, 1)
                    composerImpl.updateRememberedValue(rememberedClick)
                  }
                  val onConnectClick = rememberedClick as () -> Unit
                  composerImpl.endReplaceGroup()
                  // As in the Sleep connect path, the whole column is the click target, using the
                  // same 1000 argument and a remembered navigator lambda.
                  val connectModifier = ViewExtensions.debouncedClickable(modifier, 1000L, onConnectClick)
                  val connectPolicy = ColumnMeasurePolicy(topArrangement, startAlignment)
                  val connectKeyHash = composerImpl.compoundKeyHash.hashCode()
                  val connectLocalMap = composerImpl.currentCompositionLocalMap
                  val connectMaterialized = composerImpl.materialize(connectModifier)
                  val connectFactory = ComposeUiNode.Constructor
                  composerImpl.startReusableNode()
                  if (composerImpl.inserting) {
                    composerImpl.createNode(connectFactory)
                  } else {
                    composerImpl.useNode()
                  }
                  Updater<ComposeUiNode>(composerImpl).set(connectPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(connectLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(connectKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(connectMaterialized, ComposeUiNode.SetModifier)
                  (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  val steps = widget as ProgressTrackerWidgetUi.Steps
                  BundleFactory.TitleWithIcon(steps.iconId, steps.titleShort ?: steps.title, size, composerImpl)
                  BundleFactory.EmptyWidgetContent(
                    widget,
                    size,
                    2131232261,
                    2132088795,
                    composerImpl.consume(LocalContext).resources.getString(2132088796),
                    null,
                    null,
                    composerImpl,
                    48,
                    96
                  )
                  composerImpl.endNode()
                  composerImpl.endReplaceGroup()
                }
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
              } else if (widget is ProgressTrackerWidgetUi.Macros) {
                composerImpl.startReplaceGroup(157417988)
                (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                val macros = widget as ProgressTrackerWidgetUi.Macros
                BundleFactory.TitleWithIcon(macros.iconId, macros.titleShort ?: macros.title, size, composerImpl)
                val widgetId = macros.widgetId
                composerImpl.startReplaceGroup(-1657481431)
                val macroUnit: String
                // The unit is chosen by widget id. Calories give kJ when extra state says so and
                // kcal otherwise. Water gives a string resource in imperial mode and L otherwise.
                // Sodium gives mg, and every other id gives g; for example, water with metric
                // volume shows L.
                if (widgetId == MacroType.CALORIES.id) {
                  if (extraUiStateImmutable != null && extraUiStateImmutable.isKJ) {
                    macroUnit = "kJ"
                  } else {
                    macroUnit = "kcal"
                  }
                } else {
                  macroUnit = if (widgetId == MacroType.WATER.id) {
                    if (extraUiStateImmutable != null && extraUiStateImmutable.isImperialMassVolume) {
                      composerImpl.consume(LocalContext).resources.getString(2132084522)
                    } else {
                      "L"
                    }
                  } else if (widgetId == MacroType.SODIUM.id) {
                    "mg"
                  } else {
                    "g"
                  }
                }
                composerImpl.endReplaceGroup()
                val widgetChartData = macros.widgetChartData
                composerImpl.startReplaceGroup(-1657446207)
                val chartShown: Unit?
                if (widgetChartData == null) {
                  chartShown = null
                } else {
                  // The value row shows the average over the window and the on-track flag, passing
                  // true for the sixth parameter and 0 as the last value, unlike the weight rows.
                  BundleFactory.WeightChangeRow(
                    macros.widgetId,
                    macroUnit,
                    size,
                    macros.avgMacroValueInRangeDate,
                    macros.isMacroOnTrackInRangeDate,
                    true,
                    chartColors,
                    composerImpl,
                    2294144,
                    0
                  )
                  // A separator goes between the value row and the chart. The same pair appears
                  // again in FoodQuality.
                  BundleFactory.ChartSeparator(composerImpl, 0)
                  val currentLocalDate = extraUiStateImmutable?.currentLocalDate ?: LocalDate.now()
                  val dateRange = DateUtils.chartDateRange(currentLocalDate)
                  val startDate = dateRange.first
                  val endDate = dateRange.second
                  BundleFactory.ProgressChart(
                    with(columnScope) { modifier.weight(1.0f) },
                    macros.widgetId,
                    startDate,
                    endDate,
                    extraUiStateImmutable?.currentLocalDate,
                    macros.widgetChartData,
                    chartHeight,
                    chartSpacing,
                    false,
                    composerImpl,
                    920424960,
                    0
                  )
                  BundleFactory.setEmptyState(contentState, false)
                  chartShown = Unit
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1657445229)
                if (chartShown == null) {
                  BundleFactory.setEmptyState(contentState, true)
                  // For water, the empty prompt gets a remembered WidgetActionLambda(widget, 23)
                  // as its action. Every other macro gets NoOpStringLambda(9).
                  if (macros.widgetId == MacroType.WATER.id) {
                    composerImpl.startReplaceGroup(416696417)
                    val emptyDescription = composerImpl.consume(LocalContext).resources.getString(2132088800)
                    composerImpl.startReplaceGroup(1260370834)
                    // Using or rather than || makes both changed calls run on every composition,
                    // so each one consumes its slot. A change in either the actions object or the
                    // widget rebuilds the lambda, so it never stays bound to an old widget.
                    val keysChanged = composerImpl.changed(emptyWidgetActions) or composerImpl.changed(widget)
                    var rememberedAction = composerImpl.rememberedValue()
                    if (keysChanged || rememberedAction === emptyMarker) {
                      rememberedAction = WidgetActionLambda(widget, 23)
                      composerImpl.updateRememberedValue(rememberedAction)
                    }
                    val onAddData = rememberedAction as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    BundleFactory.EmptyWidgetContent(
                      macros,
                      size,
                      2131232261,
                      2132088799,
                      emptyDescription,
                      onAddData,
                      null,
                      composerImpl,
                      48,
                      64
                    )
                    composerImpl.endReplaceGroup()
                  } else {
                    // For non-water macros, the short title, or the title when no short title
                    // exists, is looked up as a string before the prompt is built.
                    composerImpl.startReplaceGroup(417405666)
                    val titleShort = macros.titleShort
                    composerImpl.startReplaceGroup(1260391960)
                    val shortTitleText = if (titleShort == null) null else composerImpl.consume(LocalContext).resources.getString(titleShort)
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1260391415)
                    if (shortTitleText == null) {
                      val title = macros.title
                      if (title != null) {
                        composerImpl.consume(LocalContext).resources.getString(title)
                      }
                    }
                    composerImpl.endReplaceGroup()
                    // Non-water macros and FoodQuality share this description resource and the
                    // same prompt title id.
                    val emptyDescription = composerImpl.consume(LocalContext).resources.getString(2132088798)
                    composerImpl.startReplaceGroup(1260398085)
                    val actionsChanged = composerImpl.changed(emptyWidgetActions)
                    var rememberedAction = composerImpl.rememberedValue()
                    if (actionsChanged || rememberedAction === emptyMarker) {
                      rememberedAction = NoOpStringLambda(9)
                      composerImpl.updateRememberedValue(rememberedAction)
                    }
                    val onAddData = rememberedAction as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    BundleFactory.EmptyWidgetContent(
                      macros,
                      size,
                      2131232261,
                      2132088797,
                      emptyDescription,
                      onAddData,
                      null,
                      composerImpl,
                      48,
                      64
                    )
                    composerImpl.endReplaceGroup()
                  }
                }
                composerImpl.endReplaceGroup()
                (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
              } else if (widget is ProgressTrackerWidgetUi.FoodQuality) {
                // The FoodQuality branch draws a title, an optional processing-level label, a
                // separator and the chart, or an empty prompt when there is no chart data.
                composerImpl.startReplaceGroup(162251694)
                (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                val quality = widget as ProgressTrackerWidgetUi.FoodQuality
                BundleFactory.TitleWithIcon(quality.iconId, quality.titleShort ?: quality.title, size, composerImpl)
                val widgetChartData = quality.widgetChartData
                composerImpl.startReplaceGroup(-1657322713)
                val chartShown: Unit?
                if (widgetChartData == null) {
                  chartShown = null
                } else {
                  val processingLevelCategory = quality.processingLevelCategory
                  composerImpl.startReplaceGroup(-1657321642)
                  // The label appears only when a processing-level category exists. It sits
                  // BundleFactory.categoryTopSpacing dp below the title and is drawn as 18 sp
                  // tertiary text.
                  if (processingLevelCategory != null) {
                    (@Composable { Spacer(modifier.height(BundleFactory.categoryTopSpacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Horizontal padding of size dp keeps the label in line with the card's other
                    // content, which uses size as its inset.
                    val categoryModifier = modifier.padding(horizontal = size.dp)
                    val categoryText = composerImpl.consume(LocalContext).resources.getString(processingLevelCategory.proceesingName)
                    (@Composable { BasicText(categoryText, modifier = categoryModifier, style = unnamed.TextStyles.tertiary18LetterSpacing().copy(color = Color(composerImpl.consume(LocalContext).getColor(2131099993)), fontSize = 18.sp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  }
                  composerImpl.endReplaceGroup()
                  val currentLocalDate = extraUiStateImmutable?.currentLocalDate ?: LocalDate.now()
                  val dateRange = DateUtils.chartDateRange(currentLocalDate)
                  val startDate = dateRange.first
                  val endDate = dateRange.second
                  // Here the separator is drawn after the window is computed. Like the other
                  // charts, the chart then takes weight 1.
                  BundleFactory.ChartSeparator(composerImpl, 0)
                  BundleFactory.ProgressChart(
                    with(columnScope) { modifier.weight(1.0f) },
                    quality.widgetId,
                    startDate,
                    endDate,
                    extraUiStateImmutable?.currentLocalDate,
                    quality.widgetChartData,
                    chartHeight,
                    chartSpacing,
                    false,
                    composerImpl,
                    920424960,
                    0
                  )
                  BundleFactory.setEmptyState(contentState, false)
                  chartShown = Unit
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1657322752)
                // With no chart data, the empty flag is set and the prompt gets a remembered
                // NoOpStringLambda(10), keyed on EmptyWidgetActions.
                if (chartShown == null) {
                  BundleFactory.setEmptyState(contentState, true)
                  val emptyDescription = composerImpl.consume(LocalContext).resources.getString(2132088798)
                  composerImpl.startReplaceGroup(1260496221)
                  val actionsChanged = composerImpl.changed(emptyWidgetActions)
                  var rememberedAction = composerImpl.rememberedValue()
                  if (actionsChanged || rememberedAction === emptyMarker) {
                    rememberedAction = NoOpStringLambda(10)
                    composerImpl.updateRememberedValue(rememberedAction)
                  }
                  val onAddData = rememberedAction as (Any?) -> Unit
                  composerImpl.endReplaceGroup()
                  BundleFactory.EmptyWidgetContent(
                    quality,
                    size,
                    2131232261,
                    2132088797,
                    emptyDescription,
                    onAddData,
                    null,
                    composerImpl,
                    48,
                    64
                  )
                }
                composerImpl.endReplaceGroup()
                (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
              } else {
                composerImpl.startReplaceGroup(165138383)
                // The add-more card is matched by widget id rather than by subtype. Two weight 1
                // spacers split the leftover height equally, centering the 50 dp tinted icon
                // vertically, and align centers it horizontally.
                if (widget.widgetId == MacroType.ADD_MORE.id) {
                  composerImpl.startReplaceGroup(165212225)
                  (@Composable { Spacer(with(columnScope) { modifier.weight(1.0f) }) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  val addMoreModifier = with(columnScope) { modifier.size(50f.dp).align(centerHorizontally) }
                  val addMorePainter = (@Composable { painterResource(2131232716) } as (Composer, Int) -> Painter)(composerImpl, 0)
                  val tintColor = Color(composerImpl.consume(LocalContext).getColor(2131101921))
                  (@Composable { Image(addMorePainter, null, modifier = addMoreModifier, colorFilter = ColorFilter.tint(tintColor)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  (@Composable { Spacer(with(columnScope) { modifier.weight(1.0f) }) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  composerImpl.endReplaceGroup()
                } else {
                  // Any other widget shows only its title between two size dp spacers, with no
                  // chart and no empty-state report.
                  composerImpl.startReplaceGroup(165878632)
                  (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  BundleFactory.TitleWithIcon(widget.iconId, widget.titleShort ?: widget.title, size, composerImpl)
                  (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                  composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
              }
            }
          }
        }
        // Closes the outer group opened before the loading check, on every path that got past the
        // premium check.
        composerImpl.endReplaceGroup()
      }
    }
    // Closes the outer column node. Every path except the early skip reaches this point, including
    // the loading and premium paths.
    composerImpl.endNode()
  }
}
