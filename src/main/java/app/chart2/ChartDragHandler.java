/*
 * Pointer-input handler serving two unrelated gestures, chosen by the mode its constructor sets.
 * The first constructor (mode 0) stores chart data, a date range, a selection, entry state, a
 * Function2, haptics and an anchor state, and invoke runs Compose's tap detector with a
 * TapSelectionListener built from them. The second constructor (mode 1) stores swipe states, a
 * reply callback and haptics, and invoke builds four callbacks over those shared states and hands
 * them to app.flow2.A2_2.g. The fields are shared between modes, so their names often do not match
 * their contents, and invoke casts them back for each mode.
 */
package app.chart2;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import app.coach.chat.DrawerSettleLambda;

import app.swipe.SwitchLambda;

import app.chat.reply.ReplySwipeResetAction;
import app.chat.reply.ReplyCallback;

import app.ui5.SwipeDragHandler;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableFloatState;

public final class ChartDragHandler implements PointerInputEventHandler {
    /**
     * Holds the HapticFeedback in both modes.
     */
    public final HapticFeedback animationSpec;
    /**
     * Holds a Function2 in mode 0 and a ReplyCallback in mode 1.
     */
    public final Object function;
    /**
     * Holds the end LocalDate in mode 0 and the swipe-cancel MutableFloatState in mode 1.
     */
    public final Object end;
    /**
     * Holds the anchor state in mode 0 and the offset state in mode 1.
     */
    public final MutableState offset;
    /**
     * Holds the SelectedEntryState in mode 0 and the visibility MutableState in mode 1.
     */
    public final Object scrollState;
    /**
     * Holds the ChartSelection in mode 0 and the selection MutableState in mode 1.
     */
    public final Object selection;
    /**
     * Holds the LineChartData in mode 0 and the alpha State in mode 1.
     */
    public final Object source;
    /**
     * Holds the start LocalDate in mode 0 and the swipe-start MutableFloatState in mode 1.
     */
    public final Object start;
    /**
     * The x and y values keep their meaning in both modes.
     */
    public final float startX;
    public final float startY;
    // Chooses which constructor's gesture handling invoke runs
    public final int mode;

    /**
     * Tap-selection constructor; invoke casts every field back to the chart type stored here.
     */
    public ChartDragHandler(float x, float y, LineChartData chartComposable, LocalDate startDate, LocalDate endDate,
                            ChartSelection chartSelection, SelectedEntryState contextMenuShown, Function2 openShoppingList,
                            HapticFeedback hapticFeedbackType, MutableState anchorDate) {
        mode = 0;
        this.startX = x;
        this.startY = y;
        this.source = chartComposable;
        this.start = startDate;
        this.end = endDate;
        this.selection = chartSelection;
        this.scrollState = contextMenuShown;
        this.function = openShoppingList;
        this.animationSpec = hapticFeedbackType;
        this.offset = anchorDate;
    }

    /**
     * Swipe constructor; its parameter order differs from the field order, so y arrives eighth and
     * is stored in startY.
     */
    public ChartDragHandler(MutableState offsetState, State alphaState, MutableFloatState swipeStartState, MutableFloatState swipeCancelState,
                            float x, MutableState selectionState, MutableState visibleState, float y,
                            ReplyCallback replyCallback, HapticFeedback hapticFeedbackType) {
        mode = 1;
        this.offset = offsetState;
        this.source = alphaState;
        this.start = swipeStartState;
        this.end = swipeCancelState;
        this.startX = x;
        this.selection = selectionState;
        this.scrollState = visibleState;
        this.startY = y;
        this.function = replyCallback;
        this.animationSpec = hapticFeedbackType;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // Any mode other than 0 takes the swipe branch.
        switch (mode) {
            case 0: {
                float x = this.startX;
                float y = this.startY;
                LocalDate startDate = (LocalDate) this.start;
                LocalDate endDate = (LocalDate) this.end;
                ChartSelection chartSelection = (ChartSelection) this.selection;
                SelectedEntryState contextMenuShown = (SelectedEntryState) this.scrollState;
                Function2 onSelect = (Function2) this.function;
                HapticFeedback hapticFeedbackType = this.animationSpec;
                MutableState anchorState = this.offset;
                // Every stored value goes into the tap listener, so a tap selects against the same
                // chart data, date range and anchor state.
                TapSelectionListener onTap = new TapSelectionListener(x,
                                        y,
                                        (LineChartData) source,
                                        startDate,
                                        endDate,
                                        chartSelection,
                                        contextMenuShown,
                                        onSelect,
                                        hapticFeedbackType,
                                        anchorState
                                );
                // The mask 7 marks the first three optional handlers as defaulted, so the three
                // nulls are replaced by library defaults and only onTap is supplied.
                Object result = TapGestureDetectorKt.detectTapGestures$default(
                        pointerScope,
                        null,
                        null,
                        null,
                        onTap,
                        continuation,
                        7, null
                );
                // The suspension marker is passed through so the coroutine can resume later; a
                // finished detection returns Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                MutableState offsetState = this.offset;
                State alphaState = (State) this.source;
                MutableFloatState swipeStartState = (MutableFloatState) this.start;
                MutableFloatState swipeCancelState = (MutableFloatState) this.end;
                // switchLambda, settleLambda and resetAction all hold the same offsetState,
                // swipeStartState and swipeCancelState objects; dragHandler shares swipeStartState
                // and visibleState with the last two.
                SwitchLambda switchLambda = new SwitchLambda(
                                offsetState,
                                alphaState,
                                swipeStartState,
                                swipeCancelState,
                                17
                        );
                MutableState selectionState = (MutableState) this.selection;
                MutableState visibleState = (MutableState) this.scrollState;
                // Only settleLambda receives selectionState, and among the callbacks only
                // settleLambda and dragHandler receive startX.
                DrawerSettleLambda settleLambda = new DrawerSettleLambda(
                                this.startX,
                                swipeStartState,
                                selectionState,
                                offsetState,
                                swipeCancelState,
                                visibleState
                        );
                ReplySwipeResetAction resetAction = new ReplySwipeResetAction(
                                offsetState,
                                swipeStartState,
                                swipeCancelState,
                                visibleState
                        );
                ReplyCallback replyCallback = (ReplyCallback) this.function;
                HapticFeedback hapticFeedbackType = this.animationSpec;
                SwipeDragHandler dragHandler = new SwipeDragHandler(
                                this.startX,
                                this.startY,
                                replyCallback,
                                hapticFeedbackType,
                                swipeStartState,
                                visibleState
                        );
                float touchSlop = o0.v0_2.a;
                // The four callbacks go to app.flow2.A2_2.g inside one o0.q0_2, with a leading
                // null, along with the pointer scope and continuation.
                Object result = app.flow2.A2_2.g(
                        pointerScope,
                        new o0.q0_2(
                                null,
                                settleLambda,
                                resetAction,
                                switchLambda,
                                dragHandler
                        ),
                        continuation
                );
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Either way the suspension marker is returned unchanged and any other result
                // becomes Unit.
                if (result != suspended) {
                    result = Unit.INSTANCE;
                }
                return result == suspended ? result : Unit.INSTANCE;
            }
        }
    }
}
