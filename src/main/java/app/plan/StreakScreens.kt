/*
 * Builds the Compose screens of a streak celebration: a weekly summary card, an animated streak
 * intro, a perfect-week dialog and a footer with a share button. StreakDialogHost keeps a
 * remembered int and shows AnimatedStreakContent while it is 0; its callbacks set it to 1 through
 * updateStreakCount, which swaps in PerfectWeekDialog. Both animated screens keep a step counter
 * that a LaunchedEffect raises by one every 400 ms. Each animateFloatAsState compares that counter
 * with its own threshold, so the order of the thresholds sets the order of the effects. Several
 * values are read from PlanViewModel and MenuViewModel LiveData through `.value!!`, so those
 * LiveData must already hold values when these screens are composed, or a NullPointerException is
 * thrown.
 */
package app.plan

import android.util.Log
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.Fragment
import app.dialog.DialogCallback
import app.menu.coroutines.MenuViewModel
import app.notifications4.addDays as addDaysToDate
import app.notifications4.DateUtils.dateWithoutTime
import mathutil.ContextUtils.getLocalizedContext
import app.notifications4.noRippleClickable
import uiutils.adaptiveSp as textSp
import app.plan.coroutines.PlanViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordStreaksData
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * The object has no fields; all state lives in `remember` calls inside each composable, so
 * separate calls share nothing.
 */
object StreakScreens {

    /**
     * Stacks a looping Lottie animation, the current perfect streak, a calories range card and a
     * day strip with one column per record. A `movementX` other than -1 is used directly as the
     * container height in dp. `isDialogOpen` adds a 1 dp border and rounds the background corners
     * to 12 dp.
     */
    @Composable
    fun WeeklyStreakScreen(
        dailyRecords: List<DailyRecord>,
        planViewModel: PlanViewModel,
        menuSharedViewModel: MenuViewModel,
        isDialogOpen: Boolean,
        movementX: Float = -1f,
        onDismiss: () -> Unit
    ) {
        // Strings come from a context localized to the user's language rather than from the device
        // locale.
        val context = LocalContext.current
        val userRef = menuSharedViewModel.userLiveData
        // Reading `.value` directly does not subscribe to the LiveData, so a later language change
        // is not picked up here. With no user yet, the language falls back to "EN".
        val userLanguage = userRef.value?.language ?: "EN"
        val localizedContext = getLocalizedContext(context, userLanguage)
        // `remember` has no keys, so the average is computed once from the first `dailyRecords`
        // and is not refreshed if the list changes. A null user value throws here.
        val caloriesAverage = remember {
            mutableStateOf(
                DailyRecord.fetchLowerTargetCaloriesAndUpperTargetCaloriesAverage(dailyRecords, userRef.value!!)
            )
        }
        // Observed, unlike `userRef`, so the streak number recomposes whenever the plan user's
        // LiveData emits; it is null until the first emission.
        val planUser = planViewModel.userLiveData.observeAsState()
        LaunchedEffect(Unit) {
            onDismiss()
        }
        val alpha = animateFloatAsState(targetValue = 1f, animationSpec = tween(500, easing = LinearEasing))
        val borderColor = colorResource(2131102522)
        // A height of -1 means the content wraps its own height
        val containerModifier = if (movementX == -1f) {
            // The two branches differ only in the final height modifier. Padding comes after
            // background, so the background spans the full width and only the content is inset by
            // 35 dp.
            val faded = Modifier.alpha(alpha.value)
            (if (isDialogOpen) faded.border(1.dp, borderColor, RoundedCornerShape(12.dp)) else faded)
                .background(colorResource(2131102521), RoundedCornerShape(if (isDialogOpen) 12.dp else 0.dp))
                .padding(horizontal = 35.dp)
                .wrapContentHeight()
                .fillMaxWidth()
        } else {
            val faded = Modifier.alpha(alpha.value)
            (if (isDialogOpen) faded.border(1.dp, borderColor, RoundedCornerShape(12.dp)) else faded)
                .background(colorResource(2131102521), RoundedCornerShape(if (isDialogOpen) 12.dp else 0.dp))
                .padding(horizontal = 35.dp)
                .height(movementX.dp)
                .fillMaxWidth()
        }
        Column(modifier = containerModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // The composition loads asynchronously and is null until parsed. Progress loops
            // forever and is passed as a lambda, so it is read when the animation draws instead of
            // in this column's composition.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(2132017194))
            val progress = animateLottieCompositionAsState(
                composition.value,
                isPlaying = true,
                restartOnPlay = false,
                iterations = LottieConstants.IterateForever
            )
            LottieAnimation(
                composition = composition.value,
                progress = { progress.progress },
                modifier = Modifier.width(110.dp).height(130.dp).scale(1f, 1f).zIndex(12f)
            )
            Spacer(Modifier.height(15.dp))
            // Records are taken from the values of the plan map, skipping entries with no daily
            // record, and are counted by the user's own method. If the plan user has no value yet,
            // `currentStreak` is null and the Text shows "null". `planState.value` must be
            // non-null.
            val currentStreak = planUser.value?.let { user ->
                val planRecords = planViewModel.planState.value!!.planDataImmutable?.map?.entries
                    ?.mapNotNull { entry -> entry.value.dailyRecord } ?: emptyList()
                user.getCurrentPerfectStreak(planRecords)
            }
            Text(
                text = currentStreak.toString(),
                color = colorResource(2131102551),
                fontSize = textSp(50),
                fontFamily = FontFamily(Font(2131296271))
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = localizedContext.getString(2132087978),
                color = colorResource(2131102551),
                fontSize = textSp(18),
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(25.dp))
            HorizontalDivider(thickness = 1.dp, color = colorResource(2131102548))
            Spacer(Modifier.height(25.dp))
            Text(
                text = localizedContext.getString(2132087979),
                color = colorResource(2131099993),
                fontSize = textSp(18),
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(15.dp))
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(colorResource(2131102557), RoundedCornerShape(16.dp))
                    .border(1.dp, colorResource(2131102558), RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The state object itself is passed rather than its value, so the card reads the
                // current average on each recomposition.
                CaloriesRangeCard(localizedContext, planViewModel, menuSharedViewModel, caloriesAverage)
            }
            Spacer(Modifier.height(11.dp))
            // One day-of-month number per record, in record order, so index i here matches
            // `dailyRecords[i]` in the dot loop below. For example, a record dated the 31st yields
            // 31. The calendar uses the default time zone.
            val daysOfMonth = remember {
                dailyRecords.map { record ->
                    Calendar.getInstance().apply { time = record.realRegistrationDate }
                }.map { calendar -> calendar.get(Calendar.DAY_OF_MONTH) }
            }
            // Always seven labels in fixed order, each given an equal weight. The day row gives
            // each of `dailyRecords.size` columns an equal weight, so labels and days line up only
            // when there are seven records.
            val weekDays = remember {
                listOf(
                    localizedContext.getString(2132085652), localizedContext.getString(2132088379),
                    localizedContext.getString(2132088696), localizedContext.getString(2132088255),
                    localizedContext.getString(2132084674), localizedContext.getString(2132087348),
                    localizedContext.getString(2132088031)
                )
            }
            val cornerRadius = 12.dp
            // The paths and measures are remembered so the Canvas reuses the same objects on every
            // draw instead of allocating new ones each frame.
            val outlineMeasure = remember { PathMeasure() }
            val outlinePath = remember { Path() }
            val progressPath = remember { Path() }
            // Holds the measured pixel height of the day row; the overlay below uses it as its
            // height.
            val rowHeight = remember { mutableIntStateOf(0) }
            val secondOutlineMeasure = remember { PathMeasure() }
            val secondOutlinePath = remember { Path() }
            val secondProgressPath = remember { Path() }
            // The corner radius is converted to pixels once here because Canvas drawing works in
            // pixels.
            val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }
            val dayBorderColor = colorResource(2131102558)
            val progressColor = colorResource(2131102530)
            val trackColor = colorResource(2131102560)
            val barColor = colorResource(2131102529)
            val inactiveDotColor = colorResource(2131102537)
            val activeDotColor = colorResource(2131100724)
            val userCreationDate = remember {
                val creationTimestamp = FirebaseAuth.getInstance().currentUser?.metadata?.creationTimestamp
                    ?: addDaysToDate(-300, Date()).time
                mutableStateOf(Date(creationTimestamp))
            }
            Column {
                Spacer(Modifier.height(16.dp))
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .border(1.dp, dayBorderColor, RoundedCornerShape(cornerRadius))
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(trackColor, RoundedCornerShape(cornerRadius)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        weekDays.forEach { weekDay ->
                            Text(
                                text = weekDay,
                                modifier = Modifier.weight(1f),
                                color = colorResource(2131099993),
                                fontSize = textSp(12),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    Spacer(Modifier.height(13.dp))
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // zIndex 5 only orders this Row against its sibling overlay Box, whose
                        // zIndex is the default 0. That draws the numbers and dots above the bar
                        // and canvas.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .zIndex(5f)
                                .padding(horizontal = 10.dp)
                                .onGloballyPositioned { coordinates -> rowHeight.intValue = coordinates.size.height },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Iterates by index because both `daysOfMonth` and `dailyRecords` are
                            // indexed in parallel.
                            for (index in daysOfMonth.indices) {
                                Column(
                                    modifier = Modifier.weight(1f),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Spacer(Modifier.height(5.dp))
                                    Text(
                                        text = daysOfMonth[index].toString(),
                                        color = colorResource(2131099993),
                                        fontSize = textSp(15),
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(Modifier.height(7.dp))
                                    // A dot is inactive when the record is not later than the
                                    // user's creation date. Otherwise it uses the active color.
                                    val dotColor = if (!dailyRecords[index].isGreaterThanUserCreationDate()) {
                                        inactiveDotColor
                                    } else {
                                        activeDotColor
                                    }
                                    Box(Modifier.size(10.dp).background(dotColor, CircleShape))
                                    Spacer(Modifier.height(10.dp))
                                }
                            }
                        }
                        // Converts the measured pixels back to dp so the overlay matches the day
                        // row exactly.
                        val rowHeightDp = with(LocalDensity.current) { rowHeight.intValue.toDp() }
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp).height(rowHeightDp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The bar fills the overlay's full height (the measured row height).
                            // Within the overlay, its zIndex of 6 places it above the canvas at 5.
                            Row(
                                modifier = Modifier.align(Alignment.CenterStart)
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .padding(horizontal = 0.5.dp)
                                    .background(barColor, RoundedCornerShape(cornerRadius))
                                    .zIndex(6f)
                            ) {}
                            // Offscreen compositing renders the canvas into its own layer, so any
                            // blending done while drawing affects only this layer and not the
                            // content behind it.
                            Canvas(
                                modifier = Modifier.matchParentSize()
                                    .background(trackColor, RoundedCornerShape(cornerRadius))
                                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                                    .zIndex(5f)
                            ) {
                                drawStreakProgress(
                                    cornerRadiusPx, outlinePath, secondOutlinePath, outlineMeasure,
                                    progressPath, secondOutlineMeasure, secondProgressPath, progressColor
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                }
            }
            Spacer(Modifier.height(30.dp))
            Image(
                painter = painterResource(2131233150),
                contentDescription = "",
                modifier = Modifier.width(83.dp).height(55.dp)
            )
            Spacer(Modifier.height(40.dp))
        }
    }

    /**
     * Shows the perfect-week layout, revealing its parts in steps. `days` runs from max(0, streak
     * - 7) to streak + 7, inclusive. For example, a streak of 3 gives 0..10 (11 values) and a
     * streak of 20 gives 13..27 (15 values).
     */
    @Composable
    fun PerfectWeekDialog(
        composeParams: ComposeParams,
        dailyRecords: List<DailyRecord>,
        user: User,
        fragmentParent: Fragment?,
        onDissmiss: () -> Unit
    ) {
        // Starting at -1, step k is reached about (k + 1) × 400 ms after launch. That puts the
        // title fade at step 14 near 6.0 s, the subtitle at 15 near 6.4 s and the button at 18
        // near 7.6 s.
        val step = remember { mutableIntStateOf(-1) }
        // Computed once from the records given at first composition; later changes to
        // `dailyRecords` do not update it.
        val currentPerfectStreak = remember { mutableIntStateOf(user.getCurrentPerfectStreak(dailyRecords)) }
        val daysUntilNextTitle = maxOf(0, currentPerfectStreak.intValue - 7)
        val days = (daysUntilNextTitle..currentPerfectStreak.intValue + 7).toList()

        // `step` is read in this scope, so every tick recomposes the function and logs again.
        Log.d("PERFECTWEEK", "currentStreak ${currentPerfectStreak.intValue} DAYS $days")
        val context = LocalContext.current
        // These start as null and are handed to PerfectWeekLayout together with `shareHandler`;
        // this function never reads them itself.
        val shareCard = remember { mutableStateOf<Any?>(null) }
        val shareHeader = remember { mutableStateOf<Any?>(null) }
        val shareFooter = remember { mutableStateOf<Any?>(null) }
        val titleAlpha = animateFloatAsState(
            targetValue = if (step.intValue >= 14) 1f else 0f,
            animationSpec = tween(500, easing = LinearOutSlowInEasing)
        )
        val subtitleAlpha = animateFloatAsState(
            targetValue = if (step.intValue >= 15) 1f else 0f,
            animationSpec = tween(400, easing = LinearEasing)
        )
        val buttonAlpha = animateFloatAsState(
            targetValue = if (step.intValue >= 18) 1f else 0f,
            animationSpec = tween(500, easing = LinearEasing)
        )
        val shareIndex = remember { mutableIntStateOf(-1) }
        // Remembered so a single handler instance, bound to the context and fragment of the first
        // composition, survives every recomposition.
        val shareHandler = remember { StreakShareHandler(context, fragmentParent, shareIndex) }
        // The effect is keyed on Unit, so the counter runs once per entry into composition and
        // stops for good at 18.
        LaunchedEffect(Unit) {
            while (step.intValue < 18) {
                delay(400)
                step.intValue += 1
            }
        }
        // The bottom padding sits before the background, so the last 20 dp are not painted by it.
        // The inset paddings come after the background, so the color extends behind the system
        // bars while the content stays inside them.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
                .padding(bottom = 20.dp)
                .background(colorResource(2131100407), RectangleShape)
                .windowInsetsPadding(WindowInsets.statusBars)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            PerfectWeekLayout(
                composeParams, onDissmiss, days, fragmentParent, step, titleAlpha, subtitleAlpha,
                shareHandler, shareHeader, shareFooter, shareCard, context, buttonAlpha
            )
        }
    }

    /**
     * Plays the intro sequence once `isStreakReady` turns true, then hands every animated value
     * and the step counter to AnimatedStreakLayout.
     */
    @Composable
    fun AnimatedStreakContent(
        composeParams: ComposeParams,
        fragmentParent: Fragment?,
        dailyRecords: ArrayList<DailyRecord>,
        planViewModel: PlanViewModel,
        menuSharedViewModel: MenuViewModel,
        onShare: () -> Unit,
        addFragmentAsDialogAndListen: (String) -> Unit,
        onDismiss: () -> Unit,
        onStateChanged: () -> Unit
    ) {
        // Only records whose date, with the time stripped, is strictly later than the account
        // creation date are checked. Records from the creation day itself are therefore excluded.
        // Without a signed-in user, a fixed fallback timestamp is used instead.
        val isYellowDayState = remember {
            val firebaseAuth = FirebaseAuth.getInstance()
            val user = firebaseAuth.currentUser?.metadata?.creationTimestamp ?: Date(-465).time

            val title = dailyRecords.filter { recordTmp ->
                val dateRecord = dateWithoutTime(recordTmp.realRegistrationDate)
                val dateCreation = dateWithoutTime(Date(user))
                dateRecord > dateCreation
            }

            val isYellowDay = DailyRecord.isDailyRecordAtLestOneYellowDay(title)
            println("isYellowDay $isYellowDay")
            mutableStateOf(isYellowDay)
        }
        // Step k is reached about k × 400 ms after the data is ready. At step 1 (0.4 s) the second
        // Lottie plays once and the scale grows; at step 2 (0.8 s) the card slides in; at steps 3
        // and 4 the flip runs; at step 6 (2.4 s) the sizes shrink and the logo fades in; at step
        // 12 (4.8 s) the bottom fades in.
        val step = remember { mutableIntStateOf(0) }
        val mainComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(2132017194))
        val secondComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(2132017193))
        val mainProgress = animateLottieCompositionAsState(
            mainComposition.value,
            isPlaying = true,
            restartOnPlay = false,
            iterations = LottieConstants.IterateForever
        )
        // `restartOnPlay` is false and there is a single iteration, so this animation plays once
        // from step 1 and then holds its last frame.
        val secondProgress = animateLottieCompositionAsState(
            secondComposition.value,
            isPlaying = step.intValue >= 1,
            restartOnPlay = false,
            iterations = 1
        )
        // The second condition already covers the first, so the scale rises to 1 once step reaches
        // 1. The spec is a 700 ms tween after a 100 ms delay.
        val lottieScale = animateFloatAsState(
            targetValue = if (step.intValue >= 6 || step.intValue >= 1) 1f else 0f,
            animationSpec = TweenSpec(700, 100, FastOutLinearInEasing),
            label = "LottieScaleAnimation"
        )
        // At step 6 the animation shrinks from 160 to 88 and its container from 180 to 140, both
        // over 450 ms after a 100 ms delay.
        val lottieSize = animateFloatAsState(
            targetValue = if (step.intValue >= 6) 88f else 160f,
            animationSpec = TweenSpec(450, 100, LinearOutSlowInEasing),
            label = ""
        )
        val lottieContainerSize = animateFloatAsState(
            targetValue = if (step.intValue >= 6) 140f else 180f,
            animationSpec = TweenSpec(450, 100, LinearEasing),
            label = ""
        )
        val premiumLogoAlpha = animateFloatAsState(
            targetValue = if (step.intValue >= 6) 1f else 0f,
            animationSpec = tween(550, easing = LinearEasing),
            label = "animatedFadeInPremiumLogo"
        )
        val density = LocalDensity.current.density
        // The two rotations form a flip: the first turns to 90 degrees at step 3, then the second
        // runs from 90 back to 0 at step 4.
        val flipRotation = animateFloatAsState(
            targetValue = if (step.intValue >= 3) 90f else 0f,
            animationSpec = tween(350, easing = FastOutSlowInEasing),
            label = "FlipRotation"
        )
        val flipRotationBack = animateFloatAsState(
            targetValue = if (step.intValue >= 4) 0f else 90f,
            animationSpec = tween(300, easing = LinearEasing),
            label = "FlipRotation2"
        )
        val contentScale = animateFloatAsState(
            targetValue = if (step.intValue >= 6) 0.1f else 1f,
            animationSpec = tween(550, easing = FastOutLinearInEasing)
        )
        // A value of 400 is the off-screen start; at step 2 the card moves to 0 over one second.
        val cardOffset = animateFloatAsState(
            targetValue = if (step.intValue >= 2) 0f else 400f,
            animationSpec = tween(1000)
        )
        val bottomAlpha = animateFloatAsState(
            targetValue = if (step.intValue >= 12) 1f else 0f,
            animationSpec = tween(500)
        )
        // Null until the ViewModel emits, so the sequence waits on a blank start.
        val isStreakReady = planViewModel.isStreakDataReady.observeAsState()
        // `roundToInt` throws on NaN, so a NaN lower average sends the callback through both the
        // check and the catch. The state is then filled by a second fetch with the same arguments.
        // Both `menuSharedViewModel` and `switchedData.value` must be non-null.
        val caloriesAverage = remember {
            val data: DailyRecordStreaksData = DailyRecord.fetchLowerTargetCaloriesAndUpperTargetCaloriesAverage(
                dailyRecords,
                composeParams.menuSharedViewModel!!.switchedData.value!!
            )
            if (data.lowerTargetAverage.isNaN()) {
                addFragmentAsDialogAndListen("a")
            }
            try {
                data.lowerTargetAverage.roundToInt()
            } catch (e: Exception) {
                addFragmentAsDialogAndListen("a")
            }
            mutableStateOf(
                DailyRecord.fetchLowerTargetCaloriesAndUpperTargetCaloriesAverage(
                    dailyRecords,
                    composeParams.menuSharedViewModel!!.switchedData.value!!
                )
            )
        }
        // The key restarts the effect when readiness changes. A switch back to false cancels the
        // loop, and `step` keeps its value, so a later true continues from there instead of from
        // 0.
        LaunchedEffect(isStreakReady.value) {
            if (isStreakReady.value == true) {
                while (step.intValue < 12) {
                    delay(400)
                    step.intValue += 1
                }
            }
        }
        // The background comes before the inset paddings, so it paints behind the status and
        // navigation bars while the content stays inside them.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
                .background(colorResource(2131100407), RectangleShape)
                .windowInsetsPadding(WindowInsets.statusBars)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            AnimatedStreakLayout(
                composeParams, fragmentParent, onStateChanged, onDismiss, premiumLogoAlpha, contentScale,
                mainProgress, secondProgress, lottieSize, lottieContainerSize, lottieScale, mainComposition,
                cardOffset, secondComposition, step, flipRotation, flipRotationBack, density, planViewModel,
                menuSharedViewModel, caloriesAverage, isYellowDayState, dailyRecords, bottomAlpha
            )
        }
    }

    /**
     * Remembers which screen is shown. Nothing here sets the state back to 0, so while the host
     * stays composed the move to the perfect-week dialog happens only once. Both screens dismiss
     * through `dismissDialog`.
     */
    @Composable
    fun StreakDialogHost(
        composeParams: ComposeParams,
        listaDatos: ArrayList<DailyRecord>,
        planViewModel: PlanViewModel,
        menuSharedViewModel: MenuViewModel,
        fragmentParent: Fragment?,
        addFragmentAsDialogAndListen: DialogCallback?,
        dismissDialog: () -> Unit
    ) {
        val screenState = remember { mutableIntStateOf(0) }
        if (screenState.intValue == 0) {
            // Sharing and a state change both lead to the same switch, and the dialog callback
            // given to the animated content does nothing.
            AnimatedStreakContent(
                composeParams,
                fragmentParent,
                listaDatos,
                planViewModel,
                menuSharedViewModel,
                onShare = { updateStreakCount(screenState, 1) },
                addFragmentAsDialogAndListen = { },
                onDismiss = { dismissDialog() },
                onStateChanged = { updateStreakCount(screenState, 1) }
            )
        } else {
            // Builds the record list the same way the weekly screen does, with an empty list when
            // the plan has no map. Both `planState.value` and the user LiveData value must be
            // non-null when this branch composes.
            val dailyRecords: List<DailyRecord>
            val planDataImmutable = planViewModel.planState.value!!.planDataImmutable
            dailyRecords = planDataImmutable?.map?.entries?.mapNotNull { entry -> entry.value?.dailyRecord } ?: listOf()
            val user = menuSharedViewModel.userLiveData.value!!

            PerfectWeekDialog(
                composeParams,
                dailyRecords,
                user,
                fragmentParent,
                onDissmiss = { dismissDialog() }
            )
        }
    }

    /**
     * Draws a divider, a share button whose height is `ayerYPos` dp and a tappable text that calls
     * `onStateChanged`. In an open dialog, the column gets an opaque background.
     */
    @Composable
    fun StreakShareButton(
        fragmentParent: Fragment?,
        composeParams: ComposeParams,
        modifier: Modifier,
        indiceSeleccionado: Int,
        ayerYPos: Int,
        isDialogOpen: Boolean,
        onStateChanged: () -> Unit
    ) {
        val buttonColor = colorResource(2131100724)
        // Without an open dialog, the caller's modifier is used unchanged, so the footer is drawn
        // without a background of its own.
        val columnModifier = if (isDialogOpen) {
            modifier.background(colorResource(2131100407), RectangleShape)
        } else {
            modifier
        }
        Column(modifier = columnModifier) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                thickness = 1.dp,
                color = colorResource(2131102538)
            )
            Spacer(Modifier.height(10.dp))
            Button(
                onClick = { shareStreak(composeParams, fragmentParent) },
                modifier = Modifier.fillMaxWidth().height(ayerYPos.dp).padding(horizontal = 20.dp),
                // The button is enabled once the animation reaches its last step
                enabled = indiceSeleccionado >= 12,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor)
            ) {
                ShareButtonContent()
            }
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(2132083576),
                modifier = Modifier.fillMaxWidth()
                    .noRippleClickable { onStateChanged() }
                    .padding(start = 28.dp, top = 10.dp, end = 28.dp, bottom = 10.dp),
                color = colorResource(2131099993),
                fontSize = textSp(16),
                fontFamily = FontFamily(Font(2131296270)),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(5.dp))
        }
    }

    /**
     * Writes the value into the given state. In StreakDialogHost the value is always 1, and that
     * write makes the host recompose into the perfect-week dialog.
     */
    fun updateStreakCount(state: MutableIntState, streakCount: Int) {
        state.intValue = streakCount
    }

    /**
     * [PerfectWeekDialog] in the compiled form ComposeLambda case 19 calls it by (the same
     * parameters, then the composer and its change word), composed afresh.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun StreakScreen(
        composeParams: ComposeParams,
        dailyRecords: List<*>,
        user: User,
        fragmentParent: Fragment?,
        onDismiss: () -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = (@Composable {
        // The list cast is unchecked: element types are not verified here, so a wrong element
        // fails only when it is used as a DailyRecord. The lambda runs with the given composer and
        // a change word of 0, so `changed` is never forwarded.
        PerfectWeekDialog(composeParams, dailyRecords as List<DailyRecord>, user, fragmentParent, onDismiss)
    } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
