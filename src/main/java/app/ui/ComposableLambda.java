package app.ui;

import java.util.WeakHashMap;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.BackgroundModifier;
import layout.DpValues;
import layout.ColorFilters;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import S0.G3_2;
import layout.TextComposables;

import app.dispatch.DispatchFunction0;
import zalretec.ZalreTecScreenKt2;
import app.callbacks.ClickHandler;
import app.dailyrecord2.ActionButton;
import createfood.DismissHandler;
import app.notifications4.ViewExtensions;
import app.factory.ResponseFactory;
import app.ui.compose2.UiHelpersKt;
import app.planner.PlannerFoodItem;
import app.strings.BundleFactory;
import unnamed.TextStyles;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressHandler;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import createfood.AnalyticsLogger2;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.DarkThemeKt;

/**
 * One lambda class serves eleven composable bodies, and caseId picks which one runs. Every case
 * shares the same onClick capture, so a new case must not depend on any other state.
 */
public final class ComposableLambda implements Function2 {
    public final int $caseId;
    public final Function0 $onClick;

    public ComposableLambda(int caseId, Function0 onClick) {
        this.$caseId = caseId;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Shape defaultShape = RectangleShapeKt.getRectangleShape();
        Modifier modifierCompanion = Modifier.Companion;
        Object emptyMarker = Composer.Companion.getEmpty();
        Function0 $onClick = this.$onClick;

        // Every case starts with the same guard. When the changed mask shows no parameter changed
        // (bits 11 equal 2) and the composer can skip, d0 skips the whole group instead of
        // emitting it.
        if ($caseId == 0) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                Painter icon = PainterResources_androidKt.painterResource(2131233627, $composer, 0);
                long color = UiHelpersKt.resolveColor($composer, 2131099869);
                // The label "Cerrar" is a literal and is not read from resources, so it does not
                // follow the device locale. It sits in the same slot that case 10 fills with a
                // localized string.
                ActionButton.showButton(
                        icon,
                        "Cerrar",
                        null,
                        0.0f,
                        null,
                        0L,
                        0L,
                        null,
                        0.0f,
                        new u1.s_2(color),
                        0L,
                        0L,
                        false,
                        this.$onClick,
                        $composer,
                        56,
                        0,
                        7676
                );
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 1) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                Composer $composer2 = (Composer) $composer;
                // The key passed to j0 names this remembered group. It must stay distinct from the
                // keys of sibling groups, or cached callbacks get mixed up between call sites.
                $composer2.startReplaceGroup(1900049524);
                boolean invalid$iv = $composer2.changed($onClick);
                Object it$iv = $composer2.rememberedValue();
                // The wrapper is rebuilt only when onClick changed or the slot is still empty.
                // Otherwise the cached instance is reused, so the button keeps a stable callback
                // identity across recompositions.
                if (invalid$iv || it$iv == emptyMarker) {
                    it$iv = new DispatchFunction0(10, $onClick);
                    $composer2.updateRememberedValue(it$iv);
                }
                Function0 it$iv2 = (Function0) it$iv;
                // r(false) closes the group opened by j0. Every j0 needs a matching r, or the slot
                // table goes out of balance.
                $composer2.endReplaceGroup();
                ActionButton.backButton(null, 0L, false, it$iv2, $composer2, 0, 7);
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 2) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                // Outer box filling the width
                Modifier modifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(1.0f, modifierCompanion), 16, 0.0f, 2);
                // Measure policy for a Box whose content is aligned by Alignment.Companion.getCenter(), with
                // propagateMinConstraints set to false.
                MeasurePolicy maybeCache$iv$iv = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                Composer $composer2 = (Composer) $composer;
                int currentCompositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier materialized$iv$iv = ComposedModifierKt.materializeModifier($composer, modifier);
                kotlin.jvm.functions.Function0 factory$iv$iv = ComposeUiNode.Companion.getConstructor();
                // Every layout node runs the same sequence: start the node, then create it when
                // inserting (S) or reuse it otherwise. After that the policy, locals, key hash,
                // applier and modifier are set, in that order.
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory$iv$iv);
                } else {
                    $composer2.useNode();
                }
                kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), maybeCache$iv$iv)) { $composer.updateRememberedValue(maybeCache$iv$iv); $composer.apply(maybeCache$iv$iv, setMeasurePolicy); }
                kotlin.jvm.functions.Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), currentCompositionLocalMap)) { $composer.updateRememberedValue(currentCompositionLocalMap); $composer.apply(currentCompositionLocalMap, setCompositionLocalMap); }
                Integer keyHash = currentCompositeKeyHash;
                kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), keyHash)) { $composer.updateRememberedValue(keyHash); $composer.apply(keyHash, setCompositeKeyHash); }
                kotlin.jvm.functions.Function1 applier = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                if ($composer.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applier; $composer.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), materialized$iv$iv)) { $composer.updateRememberedValue(materialized$iv$iv); $composer.apply(materialized$iv$iv, setModifier); }

                // Inner box
                Modifier innerModifier = SizeModifiers.fillMaxWidth(0.95f, modifierCompanion);
                MeasurePolicy maybeCache$iv$iv2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int currentCompositeKeyHash2 = Long.hashCode($composer2.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositionLocalMap2 = $composer2.getCurrentCompositionLocalMap();
                Modifier materialized$iv$iv2 = ComposedModifierKt.materializeModifier($composer, innerModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory$iv$iv);
                } else {
                    $composer2.useNode();
                }
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), maybeCache$iv$iv2)) { $composer.updateRememberedValue(maybeCache$iv$iv2); $composer.apply(maybeCache$iv$iv2, setMeasurePolicy); }
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), currentCompositionLocalMap2)) { $composer.updateRememberedValue(currentCompositionLocalMap2); $composer.apply(currentCompositionLocalMap2, setCompositionLocalMap); }
                // AnalyticsLogger2.setCompositeKeyHash replaces the inline keyHash and applier
                // steps used for the outer box. Both paths must apply the same updates to the
                // node.
                AnalyticsLogger2.setCompositeKeyHash(currentCompositeKeyHash2, $composer, setCompositeKeyHash, $composer, applier);
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), materialized$iv$iv2)) { $composer.updateRememberedValue(materialized$iv$iv2); $composer.apply(materialized$iv$iv2, setModifier); }
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;

                // Card column, colored by the current theme
                Modifier modifier$iv$iv = ClipKt.clip(SizeModifiers.fillMaxWidth(1.0f, modifierCompanion), DpValues.roundedShape(28));
                int groupKey;
                int colorId;
                // The surface color depends on k0.y_2.n. Each branch also carries its own group
                // key, so swapping themes changes the group structure instead of reusing the
                // slots.
                if (DarkThemeKt.isSystemInDarkTheme($composer, 0)) {
                    groupKey = -1602576028;
                    colorId = 2131100699;
                } else {
                    groupKey = -1602574847;
                    colorId = 2131102750;
                }
                Modifier surfaceModifier = PaddingModifiers.symmetricPadding(
                        BackgroundModifier.background(
                                modifier$iv$iv,
                                ResponseFactory.colorFor($composer2, groupKey, colorId, $composer, false),
                                defaultShape
                        ),
                        24,
                        20
                );
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, $composer, 48);
                int currentCompositeKeyHash3 = Long.hashCode($composer2.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositionLocalMap3 = $composer2.getCurrentCompositionLocalMap();
                Modifier materialized$iv$iv3 = ComposedModifierKt.materializeModifier($composer, surfaceModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory$iv$iv);
                } else {
                    $composer2.useNode();
                }
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), column)) { $composer.updateRememberedValue(column); $composer.apply(column, setMeasurePolicy); }
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), currentCompositionLocalMap3)) { $composer.updateRememberedValue(currentCompositionLocalMap3); $composer.apply(currentCompositionLocalMap3, setCompositionLocalMap); }
                AnalyticsLogger2.setCompositeKeyHash(currentCompositeKeyHash3, $composer, setCompositeKeyHash, $composer, applier);
                if ($composer.getInserting() || !java.util.Objects.equals($composer.rememberedValue(), materialized$iv$iv3)) { $composer.updateRememberedValue(materialized$iv$iv3); $composer.apply(materialized$iv$iv3, setModifier); }
                // Header image drawn at 88 by 88, with a null content description.
                ImageKt.Image(PainterResources_androidKt.painterResource(2131233658, $composer, 0), null, SizeModifiers.size(88, modifierCompanion), null, null, 0.0f, null, $composer, 440, 120);
                float spacing = 8;
                // Both texts get 8 of spacing from BundleFactory before the string is resolved, so
                // title and subtitle are evenly separated within the column.
                String text$iv = BundleFactory.localizedString(modifierCompanion, spacing, $composer, 2132086114, $composer);
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                TextStyle textStyle$iv = TextStyles.tertiary14();
                // Title is set at 16 sp and subtitle at 14 sp. Argument 3 in the style copy is
                // kept the same for both, so the two lines share alignment.
                long titleSize = TextUnitKt.getSp(16);
                TextComposables.text(
                        text$iv,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextComposables.copyStyle(
                                textStyle$iv,
                                UiHelpersKt.resolveColor($composer, 2131099869),
                                titleSize,
                                null,
                                null,
                                0L,
                                null,
                                3,
                                0L,
                                null,
                                null,
                                16744444
                        ),
                        $composer,
                        0,
                        0,
                        131070
                );
                String physicalParams = BundleFactory.localizedString(modifierCompanion, spacing, $composer, 2132086113, $composer);
                TextStyle secondaryStyle = TextStyles.secondary14();
                long subtitleSize = TextUnitKt.getSp(14);
                TextComposables.text(
                        physicalParams,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextComposables.copyStyle(
                                secondaryStyle,
                                UiHelpersKt.resolveColor($composer, 2131102363),
                                subtitleSize,
                                null,
                                null,
                                0L,
                                null,
                                3,
                                0L,
                                null,
                                null,
                                16744444
                        ),
                        $composer,
                        0,
                        0,
                        131070
                );
                // Closes the card column. The two r(true) calls further down close the inner box
                // and then the outer box, so the nesting order must be kept.
                $composer2.endNode();

                // Close icon in the top end corner
                Painter camera = PainterResources_androidKt.painterResource(2131232332, $composer, 0);
                float cornerPadding;
                // The close icon is aligned top-end inside the box scope and padded 12 on top and
                // end, then sized 36 and clipped. It is laid out above the card, so it overlaps
                // the card's corner.
                Modifier clipModifier = ClipKt.clip(SizeModifiers.size(
                                36,
                                PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.Companion.getTopEnd()), 0.0f, cornerPadding = 12, cornerPadding, 0.0f, 9)
                        ), RoundedCornerShapeKt.getCircleShape());
                $composer2.startReplaceGroup(-1602516204);
                boolean invalid$iv2 = $composer2.changed($onClick);
                Object it$iv2 = $composer2.rememberedValue();
                if (invalid$iv2 || it$iv2 == emptyMarker) {
                    it$iv2 = new DispatchFunction0(18, $onClick);
                    $composer2.updateRememberedValue(it$iv2);
                }
                Function0 it$iv3 = (Function0) it$iv2;
                $composer2.endReplaceGroup();
                // Inner padding of 11 is applied after the click modifier. The padded area is
                // therefore clickable as well, while the glyph shrinks to 14 inside the 36 box.
                Modifier clipModifier2 = PaddingModifiers.allPadding(11, ViewExtensions.onClickModifier(clipModifier, it$iv3));
                long color$iv = UiHelpersKt.resolveColor($composer, 2131099869);
                ImageKt.Image(camera, null, clipModifier2, null, null, 0.0f, ColorFilters.tint(color$iv), $composer, 56, 56);
                $composer2.endNode();
                $composer2.endNode();
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 3) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                Painter newChat = PainterResources_androidKt.painterResource(2131232845, $composer, 0);
                long color = UiHelpersKt.resolveColor($composer, 2131099869);
                ActionButton.showButton(
                        newChat,
                        "New Chat",
                        null,
                        0.0f,
                        null,
                        0L,
                        0L,
                        null,
                        0.0f,
                        new u1.s_2(color),
                        0L,
                        0L,
                        false,
                        this.$onClick,
                        $composer,
                        0x38,
                        0,
                        7676
                );
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 4) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                Composer $composer2 = (Composer) $composer;
                $composer2.startReplaceGroup(142988759);
                boolean invalid$iv3 = $composer2.changed($onClick);
                Object it$iv4 = $composer2.rememberedValue();
                if (invalid$iv3 || it$iv4 == emptyMarker) {
                    it$iv4 = new DismissHandler(18, $onClick);
                    $composer2.updateRememberedValue(it$iv4);
                }
                Function0 it$iv5 = (Function0) it$iv4;
                $composer2.endReplaceGroup();
                ActionButton.backButton(null, 0L, false, it$iv5, $composer2, 0, 7);
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 5) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                Modifier modifier$iv$iv2 = SizeModifiers.size(22, modifierCompanion);
                Composer $composer16 = (Composer) $composer;
                $composer16.startReplaceGroup(778884605);
                boolean invalid$iv4 = $composer16.changed($onClick);
                Object it$iv6 = $composer16.rememberedValue();
                if (invalid$iv4 || it$iv6 == emptyMarker) {
                    it$iv6 = new DismissHandler(24, $onClick);
                    $composer16.updateRememberedValue(it$iv6);
                }
                Function0 it$iv7 = (Function0) it$iv6;
                $composer16.endReplaceGroup();

                // The click is throttled with a 1000 ms delay so that a double tap fires onClick
                // only once.
                Modifier onClick$iv = ViewExtensions.clickableWithDelay(
                        modifier$iv$iv2,
                        1000L,
                        it$iv7
                );

                Painter camera2 = PainterResources_androidKt.painterResource(2131232336, $composer16, 0);

                long color2 = UiHelpersKt.resolveColor($composer16, 2131099869);
                ImageKt.Image(camera2, "", onClick$iv, null, null, 0.0f, ColorFilters.tint(color2), $composer16, 0x38, 0x38);
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 6) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                Composer $composer2 = (Composer) $composer;
                $composer2.startReplaceGroup(0x3cebdc2);
                boolean invalid$iv5 = $composer2.changed($onClick);
                Object it$iv8 = $composer2.rememberedValue();
                if (invalid$iv5 || it$iv8 == emptyMarker) {
                    it$iv8 = new PlannerFoodItem(18, $onClick);
                    $composer2.updateRememberedValue(it$iv8);
                }
                Function0 it$iv9 = (Function0) it$iv8;
                $composer2.endReplaceGroup();
                ZalreTecScreenKt2.ZalreTecContent(it$iv9, $composer2, 0);
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 7) {
            Composer $composer20 = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer20).getSkipping()) {
                ((Composer) $composer20).skipToGroupEnd();
            } else {
                long color = UiHelpersKt.resolveColor($composer20, 2131099743);
                // Surface with 16 corner radius. Its content is the case 6 body, built as a new
                // lambda with the same onClick, so case 7 always wraps case 6.
                G3_2.a(
                        null,
                        DpValues.roundedShape(16),
                        color,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdaKt.composableLambda($composer20, 1387128449, true, new ComposableLambda(6, $onClick)),
                        $composer20,
                        0x1800000,
                        0x79
                );
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 8) {
            Composer $composer22 = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer22).getSkipping()) {
                ((Composer) $composer22).skipToGroupEnd();
            } else {
                Modifier modifier = PaddingModifiers.allPadding(
                        16,
                        SizeModifiers.fillMaxWidth(1.0f, modifierCompanion)
                );
                // Button with 36 corner radius. The content lambda is ButtonContentLambda case 6,
                // sharing this onClick.
                S0.m_2.b(
                        modifier,
                        DpValues.roundedShape(36),
                        S0.m_2.k(UiHelpersKt.resolveColor($composer22, 2131100407), $composer22, 0),
                        S0.m_2.l(8, 62),
                        null,
                        ComposableLambdaKt.composableLambda($composer22, -0x556efc68, true, new ButtonContentLambda(6, $onClick)),
                        $composer22,
                        0x30006,
                        0x10
                );
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 9) {
            Composer $composer23 = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer23).getSkipping()) {
                ((Composer) $composer23).skipToGroupEnd();
            } else {
                Modifier modifierCompanion4 = Modifier.Companion;
                Modifier rootModifier = BackgroundModifier.background(
                        SizeModifiers.fillMaxWidth(1.0f, modifierCompanion4),
                        UiHelpersKt.resolveColor($composer23, 2131102660),
                        defaultShape
                );
                MeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer23, 0);
                Composer $composer24 = (Composer) $composer23;
                int currentCompositeKeyHash6 = Long.hashCode($composer24.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositionLocalMap6 = $composer24.getCurrentCompositionLocalMap();
                Modifier materialized$iv$iv6 = ComposedModifierKt.materializeModifier($composer23, rootModifier);
                kotlin.jvm.functions.Function0 factory$iv$iv = ComposeUiNode.Companion.getConstructor();
                $composer24.startReusableNode();
                if ($composer24.getInserting()) {
                    $composer24.createNode(factory$iv$iv);
                } else {
                    $composer24.useNode();
                }
                kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                if ($composer23.getInserting() || !java.util.Objects.equals($composer23.rememberedValue(), column)) { $composer23.updateRememberedValue(column); $composer23.apply(column, setMeasurePolicy); }
                kotlin.jvm.functions.Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                if ($composer23.getInserting() || !java.util.Objects.equals($composer23.rememberedValue(), currentCompositionLocalMap6)) { $composer23.updateRememberedValue(currentCompositionLocalMap6); $composer23.apply(currentCompositionLocalMap6, setCompositionLocalMap); }
                Integer keyHash = currentCompositeKeyHash6;
                kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if ($composer23.getInserting() || !java.util.Objects.equals($composer23.rememberedValue(), keyHash)) { $composer23.updateRememberedValue(keyHash); $composer23.apply(keyHash, setCompositeKeyHash); }
                kotlin.jvm.functions.Function1 applier = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                if ($composer23.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applier; $composer23.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                if ($composer23.getInserting() || !java.util.Objects.equals($composer23.rememberedValue(), materialized$iv$iv6)) { $composer23.updateRememberedValue(materialized$iv$iv6); $composer23.apply(materialized$iv$iv6, setModifier); }

                // Rounded, clickable row button
                float horizontalPadding = 20;
                // The pill row is padded 20 horizontally, backgrounded with radius 50, then padded
                // 20 by 15 inside. Changing the order would move the background outside the
                // padding.
                Modifier modifier2_ = BackgroundModifier.background(
                        PaddingModifiers.padding(
                                ResponseFactory.paddingFor(modifierCompanion4, horizontalPadding, $composer23, modifierCompanion4, 1.0f),
                                horizontalPadding,
                                0.0f,
                                2
                        ),
                        UiHelpersKt.resolveColor($composer23, 2131100010),
                        DpValues.roundedShape(50)
                );
                float verticalPadding = 15;
                Modifier model = PaddingModifiers.symmetricPadding(modifier2_, horizontalPadding, verticalPadding);
                $composer24.startReplaceGroup(-1426397463);
                boolean invalid$iv6 = $composer24.changed($onClick);
                Object it$iv10 = $composer24.rememberedValue();
                if (invalid$iv6 || it$iv10 == emptyMarker) {
                    it$iv10 = new ProgressHandler(21, $onClick);
                    $composer24.updateRememberedValue(it$iv10);
                }
                Function0 it$iv11 = (Function0) it$iv10;
                $composer24.endReplaceGroup();
                Modifier onClick$iv2 = ViewExtensions.onClickModifier(model, it$iv11);
                MeasurePolicy measurePolicy$iv = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), $composer23, 54);
                int currentCompositeKeyHash2 = Long.hashCode($composer24.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositionLocalMap2 = $composer24.getCurrentCompositionLocalMap();
                Modifier materialized$iv$iv2 = ComposedModifierKt.materializeModifier($composer23, onClick$iv2);
                $composer24.startReusableNode();
                if ($composer24.getInserting()) {
                    $composer24.createNode(factory$iv$iv);
                } else {
                    $composer24.useNode();
                }
                if ($composer23.getInserting() || !java.util.Objects.equals($composer23.rememberedValue(), measurePolicy$iv)) { $composer23.updateRememberedValue(measurePolicy$iv); $composer23.apply(measurePolicy$iv, setMeasurePolicy); }
                if ($composer23.getInserting() || !java.util.Objects.equals($composer23.rememberedValue(), currentCompositionLocalMap2)) { $composer23.updateRememberedValue(currentCompositionLocalMap2); $composer23.apply(currentCompositionLocalMap2, setCompositionLocalMap); }
                AnalyticsLogger2.setCompositeKeyHash(currentCompositeKeyHash2, $composer23, setCompositeKeyHash, $composer23, applier);
                if ($composer23.getInserting() || !java.util.Objects.equals($composer23.rememberedValue(), materialized$iv$iv2)) { $composer23.updateRememberedValue(materialized$iv$iv2); $composer23.apply(materialized$iv$iv2, setModifier); }
                Modifier modifier3 = PaddingModifiers.allPadding(2, SizeModifiers.size(horizontalPadding, modifierCompanion4));
                ImageKt.Image(PainterResources_androidKt.painterResource(2131232809, $composer23, 0), null, modifier3, null, null, 0.0f, null, $composer23, 440, 120);
                Modifier textModifier = PaddingModifiers.padding(modifierCompanion4, 8, 0.0f, 0.0f, 0.0f, 14);
                String text2 = StringResources_androidKt.stringResource(2132087516, $composer23, 0);
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                TextComposables.basicText(
                        text2,
                        textModifier,
                        TextComposables.copyStyle(
                                TextStyles.primary16(),
                                ColorKt.Color(0xFF000000),
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0,
                                0L,
                                null,
                                null,
                                16777214
                        ),
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        $composer23,
                        0x30,
                        0x3f8
                );
                // A flexible spacer in this column pushes the following spacer to the bottom.
                ResponseFactory.addFlexibleSpacer(verticalPadding, $composer23, $composer24, modifierCompanion4, true);
                WeakHashMap insetsHolders = s0.a1_2.w;
                // The bottom spacer takes its height from the navigation-bar insets, so the row
                // stays above the system bars. s0.a1_2.w holds the per-view inset holders, keyed
                // weakly.
                SpacerKt.Spacer(SizeModifiers.height(app.insets.NavigationBarInsets.navigationBarsBottom($composer23), modifierCompanion4), $composer23, 0);
                $composer24.endNode();
            }
            return Unit.INSTANCE;
        }
        if ($caseId == 10) {
            Composer $composer = (Composer) obj;
            int $changed = ((Number) obj1).intValue();
            if (($changed & 11) == 2 && ((Composer) $composer).getSkipping()) {
                ((Composer) $composer).skipToGroupEnd();
            } else {
                Painter icon = PainterResources_androidKt.painterResource(2131232336, $composer, 0);
                String label = StringResources_androidKt.stringResource(2132087808, $composer, 0);
                long color = UiHelpersKt.resolveColor($composer, 2131099869);
                // Icon spacing 20 is passed explicitly, and the mask 100663304 marks that argument
                // as supplied. The masks have to change together whenever an argument is set or
                // cleared.
                ActionButton.showButton(
                        icon,
                        label,
                        null,
                        0.0f,
                        null,
                        0L,
                        0L,
                        null,
                        20,
                        new u1.s_2(color),
                        0L,
                        0L,
                        false,
                        this.$onClick,
                        $composer,
                        100663304,
                        0,
                        7420
                );
            }
            return Unit.INSTANCE;
        }

        // Default case: any caseId greater than 10 lands here and draws a header row with a title
        // and a close icon.
        Composer $composer25 = (Composer) obj;

        int $changed = ((Number) obj1).intValue();
        if (($changed & 11) == 2 && ((Composer) $composer25).getSkipping()) {
            ((Composer) $composer25).skipToGroupEnd();
        } else {
            Modifier modifier7 = SizeModifiers.fillMaxWidth(1.0f, modifierCompanion);
            float horizontalPadding = 24;
            // Padding is 24 on both sides, 22 on top and 20 on the bottom.
            Modifier modifier$iv$iv6 = PaddingModifiers.edgePadding(modifier7, horizontalPadding, 22, horizontalPadding, 20);
            MeasurePolicy measurePolicy10 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), $composer25, 0);
            Composer $composer6 = (Composer) $composer25;
            int currentCompositeKeyHash = Long.hashCode($composer6.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = $composer6.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv10 = ComposedModifierKt.materializeModifier($composer25, modifier$iv$iv6);
            kotlin.jvm.functions.Function0 factory$iv$iv = ComposeUiNode.Companion.getConstructor();
            $composer6.startReusableNode();

            if ($composer6.getInserting()) {
                $composer6.createNode(factory$iv$iv);
            } else {
                $composer6.useNode();
            }

            if ($composer25.getInserting() || !java.util.Objects.equals($composer25.rememberedValue(), measurePolicy10)) { $composer25.updateRememberedValue(measurePolicy10); $composer25.apply(measurePolicy10, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if ($composer25.getInserting() || !java.util.Objects.equals($composer25.rememberedValue(), currentCompositionLocalMap)) { $composer25.updateRememberedValue(currentCompositionLocalMap); $composer25.apply(currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if ($composer25.getInserting() || !java.util.Objects.equals($composer25.rememberedValue(), currentCompositeKeyHash)) { $composer25.updateRememberedValue(currentCompositeKeyHash); $composer25.apply(currentCompositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            if ($composer25.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); $composer25.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            if ($composer25.getInserting() || !java.util.Objects.equals($composer25.rememberedValue(), materialized$iv$iv10)) { $composer25.updateRememberedValue(materialized$iv$iv10); $composer25.apply(materialized$iv$iv10, ComposeUiNode.Companion.getSetModifier()); }
            String string3 = StringResources_androidKt.stringResource(2132084633, $composer25, 0);
            TextStyle defaultStyle3 = TextStyle.Companion.getDefault();
            TextComposables.basicText(
                    string3,
                    null,
                    TextComposables.copyStyle(
                            TextStyles.heading(),
                            UiHelpersKt.resolveColor($composer25, 2131099993),
                            TextUnitKt.getSp(16),
                            null,
                            null,
                            0L,
                            null,
                            0,
                            0L,
                            null,
                            null,
                            16777212
                    ),
                    null,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer25,
                    0,
                    1018
            );
            // The literal weight 1.0 always passes, so this guard never reports anything. It only
            // matters if the weight is ever made variable, where 0 or a negative value would be
            // rejected.
            if (!(1.0f > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // The weighted spacer fills the remaining width, pushing the close icon to the row's
            // end.
            SpacerKt.Spacer(new LayoutWeightElement(1.0f, true), $composer25, 0);
            $composer6.startReplaceGroup(1541479146);
            boolean invalid$iv7 = $composer6.changed($onClick);
            Object it$iv12 = $composer6.rememberedValue();
            if (invalid$iv7 || it$iv12 == emptyMarker) {
                it$iv12 = new ClickHandler(2, $onClick);
                $composer6.updateRememberedValue(it$iv12);
            }
            Function0 it$iv13 = (Function0) it$iv12;
            $composer6.endReplaceGroup();
            // The close icon gets no size modifier, so it is drawn at the painter's intrinsic
            // size.
            Modifier closeModifier = ViewExtensions.onClickModifier(modifierCompanion, it$iv13);
            Painter closeIcon = PainterResources_androidKt.painterResource(2131232336, $composer25, 0);
            long tint = UiHelpersKt.resolveColor($composer25, 2131099993);
            ImageKt.Image(closeIcon, "", closeModifier, null, null, 0.0f, ColorFilters.tint(tint), $composer25, 56, 56);
            $composer6.endNode();
        }
        return Unit.INSTANCE;
    }
}
