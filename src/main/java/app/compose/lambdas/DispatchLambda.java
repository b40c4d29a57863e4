/*
 * Acts as one Function2 whose behaviour is selected by kind. Kinds 0, 1 and 3, and any other
 * value, repeat a call to a composable function with the captured arguments and the stored flags.
 * Kind 2 is a subcompose measure block for top bar, snackbar, FAB, bottom bar and main content.
 * The seven captured slots are untyped and are cast per kind in invoke, so each caller must fill
 * them with the types that kind expects, or a ClassCastException follows. Composable kinds return
 * Unit, and kind 2 returns the result of receiver.B.
 */
package app.compose.lambdas;

import androidx.compose.ui.layout.SubcomposeMeasureScope;
import L1.f0_2;
import L1.y0_2;
import S0.D2_2;
import S0.I2_2;
import S0.K2_2;
import S0.L2_2;
import S0.M2;
import S0.x3;
import app.social.chat.ImageDetail;
import app.ui.itemlist.WhatsNewComposables;
import app.ui.itemlist.WhatsNewUiState;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import s0.A0_2;
import s0.Z0_2;
import s0.h0_2;
import app.ui.util.ComposeHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class DispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke: the first constructor fixes it at 1, the third fixes it at 2,
     * and the second takes it as a parameter.
     */
    public final int kind;
    public final Object capturedFirst;
    public final Function capturedSecond;
    public final Object capturedThird;
    public final Function capturedFourth;
    public final Object capturedFifth;
    public final Object capturedSixth;
    public final Object capturedSeventh;
    /**
     * For the composable kinds this is the caller's changed mask, forwarded through
     * updateChangedFlags with bit 1 set. In kind 2 it holds the FAB position instead.
     */
    public final int flags;

    public DispatchLambda(WhatsNewUiState first, Function1 second, Function0 third, Function0 fourth, SharedTransitionScope fifth, String sixth, Function3 seventh, int flags) {
        this.kind = 1;
        this.capturedFirst = first;
        this.capturedSecond = second;
        this.capturedThird = third;
        this.capturedFourth = fourth;
        this.capturedFifth = fifth;
        this.capturedSixth = sixth;
        this.capturedSeventh = seventh;
        this.flags = flags;
    }

    /**
     * General constructor for kinds 0, 3 and the rest. Its parameters arrive as fifth, first,
     * seventh, sixth, second, third, fourth, which is also the argument order those kinds pass to
     * their target function.
     */
    public DispatchLambda(Object fifth, Object first, Object seventh, Object sixth, Function second, Function third, Function fourth, int flags, int kind) {
        this.kind = kind;
        this.capturedFifth = fifth;
        this.capturedFirst = first;
        this.capturedSeventh = seventh;
        this.capturedSixth = sixth;
        this.capturedSecond = second;
        this.capturedThird = third;
        this.capturedFourth = fourth;
        this.flags = flags;
    }

    /**
     * Builds the kind 2 measure block from the Z0_2 value, the five slot lambdas and the K2_2
     * holder; here flags is the FAB position.
     */
    public DispatchLambda(Z0_2 fifth, Function2 first, Function2 seventh, Function2 sixth, int flags, Function2 second, K2_2 third, Function2 fourth) {
        this.kind = 2;
        this.capturedFifth = fifth;
        this.capturedFirst = first;
        this.capturedSeventh = seventh;
        this.capturedSixth = sixth;
        this.flags = flags;
        this.capturedSecond = second;
        this.capturedThird = third;
        this.capturedFourth = fourth;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2;
        switch (kind) {
            case 0:
                composer2 = (Composer) composer;
                // Kind 0 forwards the captured values to ComposeHelpers.ImageDetailContent.
                ComposeHelpers.ImageDetailContent(
                        (SharedTransitionScope) capturedFifth,
                        (AnimatedContentScope) capturedFirst,
                        (ImageDetail) capturedSeventh,
                        (String) capturedSixth,
                        (Function1) capturedSecond,
                        (Function0) capturedThird,
                        (Function0) capturedFourth,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;

            case 1:
                composer2 = (Composer) composer;
                // Kind 1 forwards the fields in declaration order to
                // WhatsNewComposables.renderReleaseList.
                WhatsNewComposables.renderReleaseList(
                        (WhatsNewUiState) capturedFirst,
                        (Function1) capturedSecond,
                        (Function0) capturedThird,
                        (Function0) capturedFourth,
                        (SharedTransitionScope) capturedFifth,
                        (String) capturedSixth,
                        (Function3) capturedSeventh,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;

            case 2: {
                // In this branch the first argument is the measure scope and the second is the
                // incoming constraints object, not a composer and a mask.
                SubcomposeMeasureScope receiver = (SubcomposeMeasureScope) composer;
                l2.a_2 constraints = (l2.a_2) changedValue;
                int maxWidth = l2.a_2.i(constraints.a);
                int maxHeight = l2.a_2.h(constraints.a);

                long modifiedConstraints = l2.a_2.b(constraints.a, 0, 0, 0, 0, 10);
                l2.m_2 layoutDirection = receiver.getLayoutDirection();
                Z0_2 safeDrawingPadding = (Z0_2) capturedFifth;
                int left = safeDrawingPadding.b(receiver, layoutDirection);
                int right = safeDrawingPadding.a(receiver, receiver.getLayoutDirection());
                int bottom = safeDrawingPadding.d(receiver);

                // Each slot is subcomposed from its captured lambda and only the first measurable
                // is used, so CollectionsKt.first throws NoSuchElementException if a slot emits
                // nothing. The top bar, bottom bar and main content use modifiedConstraints. The
                // snackbar and FAB use modifiedConstraints passed through l2.b.i with -(left +
                // right) and -bottom.
                List topMeasurables = receiver.n(M2.TopBar, (Function2) capturedFirst);
                y0_2 topPlaceable = ((f0_2) CollectionsKt.first(topMeasurables))
                        .G(modifiedConstraints);

                List snackbarMeasurables = receiver.n(M2.Snackbar, (Function2) capturedSeventh);
                y0_2 snackbarPlaceable = ((f0_2) CollectionsKt.first(snackbarMeasurables))
                        .G(l2.b.i(-left - right, -bottom, modifiedConstraints));

                List fabMeasurables = receiver.n(M2.Fab, (Function2) capturedSixth);
                y0_2 fabPlaceable = ((f0_2) CollectionsKt.first(fabMeasurables))
                        .G(l2.b.i(-left - right, -bottom, modifiedConstraints));

                float fabSpacing = L2_2.a;
                // fabPosition stays null when the FAB has zero width and height, which later
                // leaves fabBottom null as well.
                Gc.b fabPosition = null;
                // Here flags holds the FAB position: 0 start, 2 or 3 end, anything else centered.
                if (fabPlaceable.a != 0 || fabPlaceable.b_2 != 0) {
                    int fabWidth = fabPlaceable.a;
                    int fabHeight = fabPlaceable.b_2;
                    int fabX;
                    // Start and end swap with layout direction: with flags 0 in LTR the FAB sits
                    // the spacing plus the left inset from the left edge, and in RTL it keeps the
                    // same gap from the right edge. Flags 2 or 3 mirror this. Centering with
                    // maxWidth 1080, fabWidth 168 and no insets gives (1080 - 168) / 2 = 456.
                    if (flags == 0) {
                        if (receiver.getLayoutDirection() == l2.m_2.Ltr) {
                            fabX = receiver.C0(fabSpacing) + left;
                        } else {
                            fabX = maxWidth - receiver.C0(fabSpacing) - fabWidth - right;
                        }
                    } else if (flags != 2 && flags != 3) {
                        fabX = (maxWidth - fabWidth + left - right) / 2;
                    } else if (receiver.getLayoutDirection() == l2.m_2.Ltr) {
                        fabX = maxWidth - receiver.C0(fabSpacing) - fabWidth - right;
                    } else {
                        fabX = receiver.C0(fabSpacing) + left;
                    }
                    fabPosition = new Gc.b(fabX, fabHeight);
                }

                List bottomMeasurables = receiver.n(M2.BottomBar, (Function2) capturedSecond);
                y0_2 bottomPlaceable = ((f0_2) CollectionsKt.first(bottomMeasurables))
                        .G(modifiedConstraints);

                // A bottom bar with zero width and height counts as absent for the FAB, snackbar
                // and bottom padding choices.
                boolean isBottomBarEmpty = bottomPlaceable.a == 0 && bottomPlaceable.b_2 == 0;

                Integer fabBottom = null;
                if (fabPosition != null) {
                    int fabHeight = fabPosition.b;
                    // The FAB stacks on the bottom bar plus spacing unless the bar is absent or
                    // flags is 3, in which case it clears the bottom inset instead. For example,
                    // fabHeight 168, a 200 bar and spacing converting to 48 give 416.
                    if (!isBottomBarEmpty && flags != 3) {
                        fabBottom = fabHeight + bottomPlaceable.b_2 + receiver.C0(fabSpacing);
                    } else {
                        fabBottom = fabHeight + receiver.C0(fabSpacing)
                                + safeDrawingPadding.d(receiver);
                    }
                }

                // snackbarBottom stays 0 when the snackbar has no height. Otherwise it sits on
                // fabBottom when a FAB exists, else on the bottom bar height, or on the bottom
                // inset when the bar is absent. For example, a 150 snackbar over a 200 bar gives
                // 350.
                int snackbarBottom = 0;
                if (snackbarPlaceable.b_2 != 0) {
                    if (fabBottom != null) {
                        snackbarBottom = snackbarPlaceable.b_2 + fabBottom;
                    } else {
                        Integer bottomBarHeight = bottomPlaceable.b_2;
                        if (isBottomBarEmpty) {
                            bottomBarHeight = null;
                        }
                        snackbarBottom = snackbarPlaceable.b_2 +
                                (bottomBarHeight != null ? bottomBarHeight : safeDrawingPadding.d(receiver));
                    }
                }

                h0_2 paddingDp = new h0_2(safeDrawingPadding, receiver);
                // Top and bottom padding fall back to paddingDp when the bar on that side is
                // absent, and otherwise are that bar's height passed through receiver.Y. Start and
                // end always come from paddingDp for the current layout direction.
                float topPadding;
                if (topPlaceable.a == 0 && topPlaceable.b_2 == 0) {
                    topPadding = paddingDp.d();
                } else {
                    topPadding = receiver.Y(topPlaceable.b_2);
                }

                float bottomPadding;
                if (isBottomBarEmpty) {
                    bottomPadding = paddingDp.b();
                } else {
                    bottomPadding = receiver.Y(bottomPlaceable.b_2);
                }

                float startPadding = s0.f_2.m(paddingDp, receiver.getLayoutDirection());
                float endPadding = s0.f_2.l(paddingDp, receiver.getLayoutDirection());
                // The padding is stored in the K2_2 holder before the main content is subcomposed,
                // so that slot is composed after this pass's value has been set.
                A0_2 paddingValues =
                        new A0_2(startPadding, topPadding, endPadding, bottomPadding);
                ((K2_2) capturedThird).a.setValue(paddingValues);

                List contentMeasurables = receiver.n(M2.MainContent, (Function2) capturedFourth);
                y0_2 mainPlaceable =
                        ((f0_2) CollectionsKt.first(contentMeasurables))
                                .G(modifiedConstraints);

                // placementBlock carries every placeable and offset computed above, and receiver.B
                // is given the full maxWidth by maxHeight.
                I2_2 placementBlock = new I2_2(
                        mainPlaceable,
                        topPlaceable,
                        snackbarPlaceable,
                        maxWidth,
                        safeDrawingPadding,
                        receiver,
                        maxHeight,
                        snackbarBottom,
                        bottomPlaceable,
                        fabPosition,
                        fabPlaceable,
                        fabBottom
                );

                return receiver.B(
                        maxWidth,
                        maxHeight,
                        Yk.g_2.a,
                        placementBlock
                );
            }

            case 3:
                composer2 = (Composer) composer;
                // Kind 3 passes the fields to x3.c in the same order as kind 0.
                x3.c(
                        (Modifier) capturedFifth,
                        (D2_2) capturedFirst,
                        (MutableInteractionSource) capturedSeventh,
                        (MutableInteractionSource) capturedSixth,
                        (ComposableLambda) capturedSecond,
                        (ComposableLambda) capturedThird,
                        (ComposableLambda) capturedFourth,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;

            default: {
                composer2 = (Composer) composer;
                // Every other kind passes them in that order to rc.c_2.p.
                rc.c_2.p(
                        (t5.g_2) capturedFifth,
                        (w5.d_2) capturedFirst,
                        (Modifier) capturedSeventh,
                        (Alignment) capturedSixth,
                        (Function1) capturedSecond,
                        (Function1) capturedThird,
                        (Function2) capturedFourth,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
