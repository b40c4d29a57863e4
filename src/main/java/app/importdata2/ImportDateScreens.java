/*
 * Compose functions for the import date screens. DateRangeContent loads a map through
 * MultipleDaysCalendar once and keeps it in state. It relaunches a MonthLookup effect when the
 * anchor date or that map changes, and lays out a full-width column with a header, an optional
 * title block, a weekday header and a 350-high area fed by a ScreenCallback. ImportConfirmDialog
 * keeps a bottom-sheet state and a selected-date state that resets when visibility changes, and
 * passes sheet content only while visible. Both register a restart lambda with the same arguments.
 */
package app.importdata2;

import layout.NodeUpdaters;
import layout.PaddingModifiers;
import layout.TextComposables;

import app.ui.callbacks2.FunctionReferenceHolder;
import app.ui.callbacks2.ScreenCallback;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.ColorScheme;
import app.permission.LightColors;
import app.permission.DarkColors;

import app.ui.compose2.UiHelpersKt;
import app.ui.util.ComposeHelpers;

import app.dates.DatesContentLambda;

import app.calendar.selection.MealPlanScreens;

import app.compose.actions.UiLambda;

import layout.SizeModifiers;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar;

import java.util.Date;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.lazy.LazyListStateKt;

public abstract class ImportDateScreens {
    /**
     * explicitAnchorDate goes only to ScreenCallback, while explicitAnchorDate2 keys the effect. A
     * non-null str adds the title block. The int is this call's changed mask and is handed back
     * unchanged on restart.
     */
    public static final void DateRangeContent(Date explicitAnchorDate, Date startDate2, Date endDate2, String str, Function1 function1, Date explicitAnchorDate2, Composer composer, int i) {
        Composer composerImplStartRestartGroup = (Composer) composer;
        composerImplStartRestartGroup.startRestartGroup(-1485824691);
        composerImplStartRestartGroup.changed(str);
        composerImplStartRestartGroup.changedInstance(function1);
        Context context = (Context) composerImplStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Picked on each composition, so a change of system theme picks the other ColorScheme on
        // the next recomposition.
        ColorScheme colorScheme = DarkThemeKt.isSystemInDarkTheme(composerImplStartRestartGroup, 0) ? DarkColors.a : LightColors.a;
        // Scroll state starts at item 0, offset 0, and survives recomposition. The effect and the
        // 350-high area below receive this same instance.
        LazyListState lazyListStateRememberLazyListState = LazyListStateKt.rememberLazyListState(0, 0, composerImplStartRestartGroup, 0, 3);
        composerImplStartRestartGroup.startReplaceGroup(1277024275);
        Object objRememberedValue2 = composerImplStartRestartGroup.rememberedValue();
        // The fetch runs only while the slot is empty, on first composition; later recompositions
        // reuse the stored state instead of fetching again.
        if (objRememberedValue2 == Composer.Companion.getEmpty()) {
            objRememberedValue2 = SnapshotStateKt.mutableStateOf(MultipleDaysCalendar.Companion.fetchCalendarDraleto(context), SnapshotStateKt.structuralEqualityPolicy());
            composerImplStartRestartGroup.updateRememberedValue(objRememberedValue2);
        }
        MutableState mutableState = (MutableState) objRememberedValue2;
        composerImplStartRestartGroup.endReplaceGroup();
        // Keyed on the anchor date and the current map value: a change to either cancels the
        // running MonthLookup block and starts a new one with the same context, list state and map
        // state.
        EffectsKt.LaunchedEffect(explicitAnchorDate2, (Map) mutableState.getValue(), new MonthLookup(explicitAnchorDate2, context, lazyListStateRememberLazyListState, mutableState, null), composerImplStartRestartGroup, 0);
        Modifier modifierCompanion = Modifier.Companion;
        Modifier modifierWeight = SizeModifiers.fillMaxWidth(1.0f, modifierCompanion);
        // The column takes the full width, stacks children from the top and aligns them to the
        // start edge.
        MeasurePolicy measurePolicy2ColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImplStartRestartGroup, 0);
        int hashCode = Long.hashCode(composerImplStartRestartGroup.getCompositeKeyHashCode());
        CompositionLocalMap compositionContextCurrentCompositionLocalScope = composerImplStartRestartGroup.getCurrentCompositionLocalMap();
        Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerImplStartRestartGroup, modifierWeight);
        ComposeUiNode.Companion.getClass();
        kotlin.jvm.functions.Function0 composeNodeFactory2 = ComposeUiNode.Companion.getConstructor();
        // The layout node is created on first insertion and reused afterwards. Each setter below
        // writes to the node only when inserting or when its value differs from the one remembered
        // last time, so unchanged values cause no node update.
        composerImplStartRestartGroup.startReusableNode();
        if (composerImplStartRestartGroup.getInserting()) {
            composerImplStartRestartGroup.createNode(composeNodeFactory2);
        } else {
            composerImplStartRestartGroup.useNode();
        }
        if (composerImplStartRestartGroup.getInserting() || !java.util.Objects.equals(composerImplStartRestartGroup.rememberedValue(), measurePolicy2ColumnPolicy)) { composerImplStartRestartGroup.updateRememberedValue(measurePolicy2ColumnPolicy); composerImplStartRestartGroup.apply(measurePolicy2ColumnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
        if (composerImplStartRestartGroup.getInserting() || !java.util.Objects.equals(composerImplStartRestartGroup.rememberedValue(), compositionContextCurrentCompositionLocalScope)) { composerImplStartRestartGroup.updateRememberedValue(compositionContextCurrentCompositionLocalScope); composerImplStartRestartGroup.apply(compositionContextCurrentCompositionLocalScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
        if (composerImplStartRestartGroup.getInserting() || !java.util.Objects.equals(composerImplStartRestartGroup.rememberedValue(), hashCode)) { composerImplStartRestartGroup.updateRememberedValue(hashCode); composerImplStartRestartGroup.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
        NodeUpdaters.init(composerImplStartRestartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        if (composerImplStartRestartGroup.getInserting() || !java.util.Objects.equals(composerImplStartRestartGroup.rememberedValue(), modifierMaterialize)) { composerImplStartRestartGroup.updateRememberedValue(modifierMaterialize); composerImplStartRestartGroup.apply(modifierMaterialize, ComposeUiNode.Companion.getSetModifier()); }
        ComposeHelpers.SectionHeader(null, composerImplStartRestartGroup, 0, 1);
        AppUtilsKt.applyAndSetInt(modifierCompanion, 24, composerImplStartRestartGroup, 667204940);
        // With str null the title, spacer and divider are left out, and the weekday header follows
        // the section header directly.
        if (str != null) {
            // One value of 20 serves as title padding, spacer height and divider padding, keeping
            // the three aligned.
            float padding = 20;
            Modifier modifierWeight2 = SizeModifiers.fillMaxWidth(1.0f, PaddingModifiers.symmetricPaddingDefault(modifierCompanion, padding, 0.0f, 2));
            TextStyle defaultTextStyle = TextStyle.Companion.getDefault();
            TextComposables.basicText(str, modifierWeight2, TextComposables.copyStyle(unnamed.TextStyles.tertiary22(), UiHelpersKt.resolveColor(composerImplStartRestartGroup, 2131099993), TextUnitKt.getSp(18), null, null, 0L, null, 3, 0L, null, null, 16744444), null, 0, false, 0, 0, null, null, composerImplStartRestartGroup, 48, 1016);
            SpacerKt.Spacer(SizeModifiers.height(padding, modifierCompanion), composerImplStartRestartGroup, 0);
            app.flow.TopAppBarFactory.divider(PaddingModifiers.symmetricPaddingDefault(SizeModifiers.height(28, modifierCompanion), padding, 0.0f, 2), 0.0f, UiHelpersKt.resolveColor(composerImplStartRestartGroup, 2131100239), composerImplStartRestartGroup, 6, 2);
        }
        composerImplStartRestartGroup.endReplaceGroup();
        MealPlanScreens.weekdayHeader(0, 0, 1, composerImplStartRestartGroup);
        Modifier modifierPadding2 = PaddingModifiers.symmetricPaddingDefault(SizeModifiers.height(350, modifierCompanion), 20, 0.0f, 2);
        // A 350-high box padded by 20 is passed to i_2.f with the shared list state and a
        // ScreenCallback. The callback holds the map state, color scheme, explicitAnchorDate, both
        // range dates and function1.
        com.facebook.appevents.i_2.f(modifierPadding2, lazyListStateRememberLazyListState, null, false, null, null, null, true, null, new ScreenCallback(mutableState, colorScheme, explicitAnchorDate, startDate2, endDate2, function1), composerImplStartRestartGroup, 12582918, 380);
        // Closes the column node; it must pair with startReusableNode, or the composer's node
        // nesting goes out of balance.
        composerImplStartRestartGroup.endNode();
        ScopeUpdateScope recomposeScope2EndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        // A null scope means nothing here needs a restart. Otherwise DatesContentLambda variant 1
        // re-invokes this function with the same arguments when Compose restarts only this scope.
        if (recomposeScope2EndRestartGroup != null) {
            recomposeScope2EndRestartGroup.updateScope(new DatesContentLambda(explicitAnchorDate, startDate2, endDate2, str, function1, explicitAnchorDate2, i, 1));
        }
    }

    /**
     * visible controls whether sheet content is composed and when the selected-date state resets.
     * selectedDate seeds that state, and onDateChange and onConfirm go into the sheet content.
     */
    public static final void ImportConfirmDialog(boolean visible, Date startDate, Date endDate, Function0 onDismiss,
            Function1 onDateChange, Function1 onConfirm, String title, Date selectedDate, Composer composer, int i) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1046042114);
        // Each tracked parameter ORs in its changed value (4, 2048, 131072, 1048576) or half of it
        // when unchanged. With i = 0 and only visible changed, the result is 4 | 1024 | 65536 |
        // 524288 = 590852, whose low slot masked with 0xe gives 4.
        int changedFlags = i | (composerImpl.changed(visible) ? 4 : 2) | (composerImpl.changedInstance(onDismiss) ? 2048 : 1024)
                | (composerImpl.changedInstance(onConfirm) ? 131072 : 65536) | (composerImpl.changed(title) ? 1048576 : 524288);
        // skipPartiallyExpanded is true, so this sheet state has no half-open position.
        SheetState sheetState = androidx.compose.material3.ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composerImpl, 6, 2);
        composerImpl.startReplaceGroup(396528205);
        int visibleBits = changedFlags & 0xe;
        int visibleChanged = visibleBits == 4 ? 1 : 0;
        Object rememberedDate = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Re-seeding from selectedDate whenever visible flips drops any date picked inside the
        // sheet on close or reopen, so the sheet starts again from the caller's date.
        if (visibleChanged != 0 || rememberedDate == empty) {
            rememberedDate = SnapshotStateKt.mutableStateOf(selectedDate, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedDate);
        }
        MutableState selectedDateState = (MutableState) rememberedDate;
        composerImpl.endReplaceGroup();
        Boolean visibleKey = visible;
        composerImpl.startReplaceGroup(396531365);
        // The effect object is rebuilt when visible or the sheet state changes, so it captures the
        // current pair. LaunchedEffect itself relaunches only when visible changes.
        boolean effectChanged = visibleBits == 4 | composerImpl.changed(sheetState);
        Object rememberedEffect = composerImpl.rememberedValue();
        if (effectChanged || rememberedEffect == empty) {
            rememberedEffect = new SheetVisibilityEffect(visible, sheetState, null);
            composerImpl.updateRememberedValue(rememberedEffect);
        }
        Function2 visibilityEffect = (Function2) rememberedEffect;
        composerImpl.endReplaceGroup();
        EffectsKt.LaunchedEffect(visibleKey, visibilityEffect, composerImpl, 0);
        // While hidden, no sheet content is composed. Only restart variant 0 is registered, so a
        // later change to visible runs this function again.
        if (!visible) {
            ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
            if (recomposeScope != null) {
                recomposeScope.updateScope(new ImportDataDialogContent(visible, startDate, endDate, onDismiss, onDateChange, onConfirm, title, selectedDate, i, 0));
                return;
            }
        } else {
            long containerColor = UiHelpersKt.resolveColor(composerImpl, 2131099995);
            composerImpl.startReplaceGroup(396540763);
            // The dismiss wrapper is rebuilt only when onDismiss's slot reads 2048 (changed).
            // Otherwise the same Function0 instance is kept across recompositions.
            int dismissChanged = (changedFlags & 0x1c00) != 2048 ? 0 : 1;
            Object rememberedDismiss = composerImpl.rememberedValue();
            if (dismissChanged != 0 || rememberedDismiss == empty) {
                rememberedDismiss = new FunctionReferenceHolder(8, onDismiss);
                composerImpl.updateRememberedValue(rememberedDismiss);
            }
            Function0 onDismissRequest = (Function0) rememberedDismiss;
            composerImpl.endReplaceGroup();
            // Receives the stable dismiss wrapper, the remembered sheet state, the container color
            // and a tracked composable lambda. Its UiLambda gets the range dates, title,
            // selected-date state, onDateChange, the original selectedDate and onConfirm.
            ModalBottomSheetKt.a(onDismissRequest, null, sheetState, 0.0f, true, null, containerColor, 0L, 0.0f, 0L, null, null, null,
                    ComposableLambdaKt.composableLambda(composerImpl, 602888676, true, new UiLambda(startDate, endDate, title, selectedDateState, onDateChange, selectedDate, onConfirm)), composerImpl, 24576,
                    3078, 7082);
            // The visible branch registers variant 1, and like the hidden branch passes the
            // original mask i rather than changedFlags.
            ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
            if (recomposeScope != null) {
                recomposeScope.updateScope(new ImportDataDialogContent(visible, startDate, endDate, onDismiss, onDateChange, onConfirm, title, selectedDate, i, 1));
            }
        }
    }
}
