package app.progress2

import android.content.Context
import android.os.Build
import android.window.BackEvent
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chart2.ChartEntryLegacy
import app.menu.coroutines.MenuViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.plan.coroutines.PlanViewModel
import app.dailyrecord2.ActionButton
import app.barcode.callbacks.ClickCallbackLambda
import app.ui.modifiers.onClickAction
import app.ui.sheet.SheetDragHandle
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressTrackerSwipeItem
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import v5.BackGestureEvent

object PermissionComposables {

    var appContext: Context? = null

    var cachedBoolean: Boolean? = null

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ProgressTrackerSection(
        modifier: Modifier,
        entry: ChartEntryLegacy,
        title: String,
        showHeader: Boolean,
        showEmpty: Boolean,
        viewModel: ProgressTrackerViewModel,
        extraUiState: ProgressTrackerExtraUiState,
        onInfoClick: (String) -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Only a start-to-end swipe is accepted. An end-to-start swipe is rejected and the box
        // settles back.
        val dismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = { it == SwipeToDismissBoxValue.StartToEnd }
        )
        // Starts visible. The same state object is handed to the swipe item, and once it becomes
        // false the exit animation below collapses the section.
        val expanded = remember { mutableStateOf(true) }

        // Al descartar la sección se oculta con un fundido y encogiéndose
        AnimatedVisibility(
            visible = expanded.value,
            exit = fadeOut() + shrinkVertically()
        ) {
            ProgressTrackerSwipeItem(
                dismissState = dismissState,
                showEmpty = showEmpty,
                viewModel = viewModel,
                title = title,
                entry = entry,
                coroutineScope = coroutineScope,
                expanded = expanded,
                extraUiState = extraUiState,
                showHeader = showHeader,
                onInfoClick = onInfoClick
            )
        }

    }

    /**
     * Requires API 34 because BackEvent's touch, progress and swipe-edge getters are only
     * available from that level. Callers must guard with an SDK check.
     */
    @RequiresApi(34)
    private fun BackEvent.toBackEventCompat(): BackGestureEvent {
        val touchX    = touchX
        val touchY    = touchY
        val progress  = progress
        val edgeInt   = swipeEdge
        // frameTimeMillis exists on BackEvent only from API 36, so earlier releases pass 0L. Any
        // reader of BackGestureEvent's frame time must treat 0 as "unknown".
        val frameTime = if (Build.VERSION.SDK_INT >= 36)
            frameTimeMillis else 0L

        // Argument order is progress first, then touch coordinates, edge and frame time. This
        // differs from the order the locals are read, so keep it in sync with BackGestureEvent's
        // constructor.
        return BackGestureEvent(
            progress,
            touchX,
            touchY,
            edgeInt,
            frameTime,
        )
    }

    @Composable
    fun PlanContent(
        user: User,
        title: String?,
        viewModel: PlanViewModel,
        onGenerate: () -> Unit,
        onRatingSelected: (Int) -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        // -1 indica que todavía no se eligió ninguna valoración
        val selectedRating = remember { mutableIntStateOf(-1) }
        // Always exactly ten scores, 1 to 10. RatingSelector treats index 9 as the last cell, so
        // changing the count breaks the end-cell borders.
        val ratings = remember { (1..10).map { it }.toMutableStateList() }
        Column(
            modifier = Modifier
                .background(colorResource(2131101583), RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SheetDragHandle()
            Spacer(modifier = Modifier.height(39.dp))
            Text(
                text = stringResource(2132085936),
                modifier = Modifier.padding(horizontal = 30.dp),
                color = colorResource(2131099993),
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Spacer(modifier = Modifier.height(40.dp))
            RatingSelector(
                current = selectedRating.intValue,
                ratings = ratings,
                onRatingSelected = remember { { rating: Int -> selectedRating.intValue = rating } },
            )
            Spacer(modifier = Modifier.height(40.dp))
            ActionButton(
                modifier = Modifier
                    .height(50.dp)
                    .padding(horizontal = 20.dp),
                isEnabled = selectedRating.intValue != -1,
                text = stringResource(2132088001),
                fontFamily = FontFamily(Font(2131296271)),
                onClick = {
                    onGenerate()
                    viewModel.savePlanRating(user, title)
                    onRatingSelected(selectedRating.intValue)
                },
            )
            // Keeps the bottom of the sheet 10 dp above the navigation bar inset.
            Spacer(modifier = Modifier.navigationBarsPadding().height(10.dp))
        }
    }

    @Composable
    fun PlanScreen(
        planViewModel: PlanViewModel,
        owner: Fragment?,
        menuSharedViewModel: MenuViewModel,
        title: String?,
        onGenerate: ClickCallbackLambda?,
        onRatingSelected: ClickCallbackLambda?,
    ) {
        // 1) Obtengo el objeto User
        val user by menuSharedViewModel.user.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Not remembered, so a new lazy is built on each recomposition. The application context is
        // only fetched when a callback actually fires.
        val appContextLazy = lazy { context.applicationContext }

        PlanContent(
            user = user,
            title = title,
            viewModel = planViewModel,
            onGenerate = { onGenerate?.invoke(appContextLazy.value) },
            onRatingSelected = { rating -> onRatingSelected?.invoke(appContextLazy.value, rating) }
        )
    }

    /** Selector que muestra las puntuaciones de [ratings] y resalta la actual */
    @Composable
    fun RatingSelector(
        current: Int,
        ratings: SnapshotStateList<Int>,
        onRatingSelected: (Int) -> Unit,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .border(0.5.dp, colorResource(2131101584), RoundedCornerShape(4.dp)),
                horizontalArrangement = Arrangement.Center
            ) {
                ratings.forEachIndexed { index, score ->
                    var itemModifier = Modifier
                        .weight(1f)
                        .background(colorResource(2131101583), RectangleShape)
                    // The highlight matches by score value, not index. With current at -1, no cell
                    // is highlighted.
                    if (score == current) {
                        itemModifier = itemModifier.then(
                            Modifier.background(
                                colorResource(2131101591),
                                RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                            )
                        )
                    }
                    // Bordes redondeados sólo en los extremos de la fila
                    if (index == 0) {
                        itemModifier = itemModifier.then(
                            Modifier.border(
                                0.5.dp,
                                colorResource(2131101584),
                                RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                            )
                        )
                    }
                    if (index == 9) {
                        itemModifier = itemModifier.then(
                            Modifier.border(
                                0.5.dp,
                                colorResource(2131101584),
                                RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                            )
                        )
                    }
                    // Inner cells get a 0.25 dp square border. Adjacent cells then meet at about
                    // 0.5 dp, matching the outer edges.
                    if (index != 0 && index != 9) {
                        itemModifier = itemModifier.then(
                            Modifier.border(0.25.dp, colorResource(2131101584), RectangleShape)
                        )
                    }
                    Box(
                        modifier = itemModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = score.toString(),
                            modifier = Modifier
                                .padding(top = 10.dp, bottom = 10.dp)
                                .onClickAction(remember(score) { { onRatingSelected(score) } }),
                            color = colorResource(2131099993),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            lineHeight = 22.sp,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.padding(horizontal = 20.dp)
            ) {
                Text(
                    text = stringResource(2132085933),
                    color = colorResource(2131101590),
                    fontFamily = FontFamily(Font(2131296269)),
                )
                // Pushes the two labels to opposite ends of the row, beneath the first and last
                // scores.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(2132085937),
                    color = colorResource(2131101590),
                    fontFamily = FontFamily(Font(2131296269)),
                )
            }
        }
    }
}
