/*
 * Fills a ConstraintLayout scope with the Perfect Week screen each time the composable invoke
 * runs. The screen has an optional badge, a scrollable column and two bottom buttons. Animated
 * State values drive alphas, sizes and weights. pager.intValue reveals sections one after another
 * as it passes 2, 7, 8, 10 and 11. ConstraintSetLambda instances supply the shared constraint
 * blocks and slide offsets. The call must happen during composition inside the layout's content.
 * It resets the scope first and calls onScopeChanged at the end if the helper hash changed.
 */
package app.plan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.fragment.app.Fragment
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.menu.coroutines.MenuViewModel
import app.plan.coroutines.PlanViewModel
import androidx.compose.runtime.MutableState

/**
 * Holds the values captured for one layout pass. The State fields are read inside invoke, so any
 * change to them recomposes this content. topPadding gives the first animation's width in dp,
 * middlePadding its height and bottomPadding its scale.
 */
class PerfectWeekContent(
    private val scope: ConstraintLayoutScope,
    private val onScopeChanged: () -> Unit,
    private val params: ComposeParams,
    private val activity: Fragment?,
    private val onItemClick: () -> Unit,
    changed: Int,
    private val onMenuClick: () -> Unit,
    private val iconOffset: State<Float>,
    private val titleAlpha: State<Float>,
    private val onPreviousClick: LottieAnimationState,
    private val onNextClick: LottieAnimationState,
    private val topPadding: State<Float>,
    private val middlePadding: State<Float>,
    private val bottomPadding: State<Float>,
    private val topCardState: LottieCompositionResult,
    private val cardPadding: State<Float>,
    private val bottomCardState: LottieCompositionResult,
    private val pager: MutableIntState,
    private val sheetOffset: State<Float>,
    private val sheetAlpha: State<Float>,
    private val sheetHeight: Float,
    private val menuViewModel: PlanViewModel,
    private val sharedViewModel: MenuViewModel,
    private val firstLazyState: MutableState<*>,
    private val secondLazyState: MutableState<*>,
    private val items: ArrayList<*>,
    private val progress: State<Float>
) {

    /**
     * UNCHECKED_CAST covers the casts of ConstraintSetLambda instances to function types below.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    @androidx.compose.runtime.Composable
    operator fun invoke(
    ) {
        // Notify the layout when helper constraints changed during this pass.
        val helpersHashCode = scope.helpersHashCode
        // Reset comes after helpersHashCode is saved, so the check at the end compares against the
        // value from before this pass.
        scope.reset()
        with(scope) {
            // References are created in the same order on every pass so that each composable keeps
            // the same reference.
            val columnRef = createRef()
            val overlayRef = createRef()
            val bottomRef = createRef()
            val badgeRef = createRef()

            // The chain yields null when the view model, its data or the user is missing, and
            // listCout then falls back to 0.
            val user: User? = params.menuSharedViewModel?.switchedData?.value

            val listCout = user?.perfectWeeks?.size ?: 0
            // The badge appears only for two or more perfect weeks. With a null user or a single
            // week, the badge is left out.
            if (listCout >= 2) {

                // zIndex 10 draws the badge above the column. bottomAnchor (index 4) pins it to
                // the parent's start and top, and the 22 dp padding insets it from there.
                Box(
                    modifier = Modifier
                        .padding(start = 22.dp, top = 22.dp)
                        .zIndex(10f)
                        .constrainAs(badgeRef, ConstraintSetLambda.bottomAnchor as ConstrainScope.() -> Unit)
                        .clickable { onMenuClick() }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.achievement_first_perfect_week_bg),
                        contentDescription = ""
                    )
                }
            }

            // The bottom edge links to the invisible button's top, so the column stops above that
            // button's space. Its minimum height of 1000 dp can exceed the screen, which is why it
            // scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(columnRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomRef.top)
                    }
                    .defaultMinSize(minHeight = 1000.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Equal-weight spacers on both sides centre the arrow horizontally.
                Row(modifier = Modifier.fillMaxWidth(1f)) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The arrow's opacity follows iconOffset.value, so it fades in and out with
                    // that animation.
                    Image(
                        painter = painterResource(id = R.drawable.wheel_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 25.dp)
                            .alpha(iconOffset.value)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                // Compose rejects a weight of zero or less, so titleAlpha.value must stay above
                // zero while this spacer is composed.
                Spacer(modifier = Modifier.weight(titleAlpha.value))

                Column(
                    modifier = Modifier.zIndex(12f).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The scale value is read once so that both axes use the same factor.
                        val scale = bottomPadding.value
                        // Progress is passed as a lambda so that each frame reads the animation
                        // state's latest progress.
                        LottieAnimation(
                            composition = topCardState.value,
                            progress = { onPreviousClick.progress },
                            modifier = Modifier
                                .width(topPadding.value.dp)
                                .height(middlePadding.value.dp)
                                .scale(scale, scale)
                                .zIndex(12f)
                        )
                        // Both animations share one centred Box. zIndex 12 against 10 keeps the
                        // first one drawn over this full-width one.
                        LottieAnimation(
                            composition = bottomCardState.value,
                            progress = { onNextClick.progress },
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .height(cardPadding.value.dp)
                                .zIndex(10f)
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    // The header appears once pager reaches 2. It waits 200 ms, then fades in,
                    // slides and expands over 500 ms, and leaves in 300 ms. fadeInSpec (index 6)
                    // halves the height it receives: a header 80 px tall starts 40 px below its
                    // place.
                    AnimatedVisibility(
                        visible = pager.intValue >= 2,
                        enter = fadeIn(tween(500, 200)) +
                            slideInVertically(tween(500, 200), ConstraintSetLambda.fadeInSpec as (Int) -> Int) +
                            expandVertically(tween(500, 200), expandFrom = Alignment.Top),
                        exit = fadeOut(tween(300)) +
                            slideOutVertically(tween(300), ConstraintSetLambda.fadeOutSpec as (Int) -> Int) +
                            shrinkVertically(tween(300))
                    ) {
                        PerfectWeekHeader(sheetHeight, sheetOffset, sheetAlpha)
                    }

                    Spacer(modifier = Modifier.height(30.dp))
                    // The description appears at pager 7 or more, with the same timing and a
                    // half-height slide.
                    AnimatedVisibility(
                        visible = pager.intValue >= 7,
                        enter = fadeIn(tween(500, 200)) +
                            slideInVertically(tween(500, 200), ConstraintSetLambda.slideInSpec as (Int) -> Int) +
                            expandVertically(tween(500, 200), expandFrom = Alignment.Top),
                        exit = fadeOut(tween(300)) +
                            slideOutVertically(tween(300), ConstraintSetLambda.slideOutSpec as (Int) -> Int) +
                            shrinkVertically(tween(300))
                    ) {
                        PerfectWeekDescription()
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    // The days section appears at pager 8 or more. No exit is given, so
                    // AnimatedVisibility's default exit runs if pager drops below 8. The section
                    // also receives pager itself.
                    AnimatedVisibility(
                        visible = pager.intValue >= 8,
                        enter = fadeIn(tween(500, 200)) +
                            slideInVertically(tween(500, 200), ConstraintSetLambda.scaleInSpec as (Int) -> Int) +
                            expandVertically(tween(500, 200), expandFrom = Alignment.Top)
                    ) {
                        PerfectWeekDays(menuViewModel, sharedViewModel, firstLazyState, pager)
                    }

                    Spacer(modifier = Modifier.height(30.dp))
                    // The list appears at pager 10 or more and, like the days section, uses the
                    // default exit.
                    AnimatedVisibility(
                        visible = pager.intValue >= 10,
                        enter = fadeIn(tween(500, 200)) +
                            slideInVertically(tween(500, 200), ConstraintSetLambda.scaleOutSpec as (Int) -> Int) +
                            expandVertically(tween(500, 200), expandFrom = Alignment.Top)
                    ) {
                        PerfectWeekList(secondLazyState)
                    }

                    // The calendar appears at pager 11 or more. It shares secondLazyState with the
                    // list, so from then on both read the same state.
                    AnimatedVisibility(
                        visible = pager.intValue >= 11,
                        enter = fadeIn(tween(500, 200)) +
                            slideInVertically(tween(500, 200), ConstraintSetLambda.halfWidth as (Int) -> Int) +
                            expandVertically(tween(500, 200), expandFrom = Alignment.Top)
                    ) {
                        PerfectWeekCalendar(items, menuViewModel, secondLazyState, pager)
                    }
                }
                // This trailing spacer takes leftover height below the sections inside the
                // column's minimum height.
                Spacer(modifier = Modifier.weight(1f))
            }

            // The visible button is composed only while progress is above 0.1, and its opacity
            // tracks progress. expandSpec (index 12) pins it to the parent's end, centred
            // vertically.
            if (progress.value > 0.1f) {
                PerfectWeekButton(
                    activity,
                    params,
                    Modifier
                        .alpha(progress.value)
                        .constrainAs(overlayRef, ConstraintSetLambda.expandSpec as ConstrainScope.() -> Unit),
                    pager.intValue,
                    53,
                    true,
                    onItemClick
                )
            }
            // This button is always composed but fully transparent. collapseSpec (index 13) falls
            // through to the same end and vertical-centre constraints. It supplies bottomRef,
            // which the column's bottom links to.
            PerfectWeekButton(
                activity,
                params,
                Modifier
                    .alpha(0f)
                    .constrainAs(bottomRef, ConstraintSetLambda.collapseSpec as ConstrainScope.() -> Unit),
                pager.intValue,
                20,
                false,
                onItemClick
            )
        }
        // A changed helper hash means this pass altered the helper constraints, so the caller is
        // told through onScopeChanged.
        if (scope.helpersHashCode != helpersHashCode) {
            onScopeChanged()
        }
    }
}
