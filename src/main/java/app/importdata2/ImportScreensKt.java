/*
 * Builds the import-source selection screen with Jetpack Compose. ImportScreen resolves an
 * ImportDataViewModel, then emits a vertically scrolling column: status-bar insets, a header row
 * carrying the back action, a title, a subtitle, five ImportSourceRow entries and a final
 * navigation-bar inset. Each row shows an icon, a title, a trailing arrow and an optional divider,
 * and the padded row as a whole is clickable. A row's click wraps its sourceKey together with a
 * per-row action built from the view model, onContinue and an index. Both composables remember
 * their callback wrappers in the slot table, rebuild them only when the wrapped callback is
 * reported changed, and register restart lambdas that carry their arguments.
 */
package app.importdata2;

import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import layout.NodeUpdaters;
import layout.ColorFilters;
import layout.PaddingModifiers;
import androidx.compose.foundation.ScrollKt;
import layout.TextComposables;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.ui.callbacks2.ButtonStyle;
import app.ui.callbacks2.PriveRiaScreens;
import app.ui.callbacks2.FunctionReferenceHolder;

import app.transport.ConfigSource;

import app.notifications4.ViewExtensions;

import app.compose6.BundleFactory;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;
import s0.a1_2;

import app.meal.ImportAppEntry;

import app.screen.UiHelpers;

import unnamed.TextStyles;

import app.importdata.ImportDataViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class ImportScreensKt {
    /**
     * Side inset shared by the rows, the divider, the title and the subtitle.
     */
    public static final float spacing = 20;

    /**
     * Change flags take three bits per parameter after the force bit: iconRes in bits 1-3,
     * titleRes 4-6, showDivider 7-9, sourceKey 10-12 and onClick 13-15. In defaults, bit 2 (value
     * 4) marks showDivider as defaulted.
     */
    public static final void ImportSourceRow(int iconRes, int titleRes, boolean showDivider, String sourceKey, Function1 onClick, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-127361228);
        // The two resource ids are compared by value: iconRes sets 4 when different and 2 when the
        // same, titleRes sets 32 and 16.
        int dirty = (composerImpl.changed(iconRes) ? 4 : 2) | changed | (composerImpl.changed(titleRes) ? 32 : 16);
        int dividerDefaulted = defaults & 4;
        if (dividerDefaulted != 0) {
            // A defaulted showDivider is flagged static, 3 shifted into bits 7-9, so it never
            // counts as changed. Its actual value is set to true further down.
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            // The argument is compared with the last composition only when the caller left the
            // showDivider bits at 0 (uncertain).
            dirty |= composerImpl.changed(showDivider) ? 256 : 128;
        }
        int dirtyAll = dirty | (composerImpl.changedInstance(onClick) ? 16384 : 8192);
        // Mask 0xb6db keeps the force bit and the low and high bit of each field while dropping
        // the middle bit, so a static value (011) reads like "same" (001). For example, a
        // sourceKey flag of 3072 masks to 1024, exactly its share of 9362 (2+16+128+1024+8192).
        if ((0xb6db & dirtyAll) != 9362 || !composerImpl.getSkipping()) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                // Defaults are already resolved and still valid, so the passed showDivider is
                // kept.
                composerImpl.skipToGroupEnd();
            } else if (dividerDefaulted != 0) {
                // The first four rows in ImportScreen pass false with defaults 4, so they arrive
                // here and draw a divider. The last row passes defaults 0 and keeps false.
                showDivider = true;
            }
            composerImpl.endDefaults();
            Modifier modifier = Modifier.Companion;
            float verticalPadding = 14;
            float horizontalPadding = spacing;
            // The row gets 14 above and below and spacing on the sides. The same 14 is reused in
            // the title's padding.
            Modifier paddedModifier = PaddingModifiers.symmetricPadding(modifier, horizontalPadding, verticalPadding);
            // Remember the click action; recreate it only when the callback changed
            composerImpl.startReplaceGroup(681107163);
            // The wrapper is rebuilt only when onClick's bits read exactly 16384 (different).
            // Otherwise the remembered wrapper keeps the sourceKey it was built with.
            int clickChanged = (0xe000 & dirtyAll) == 16384 ? 1 : 0;
            Object remembered = composerImpl.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                // The wrapper is stored in the slot and cast to Function0, so it has to implement
                // that interface.
                remembered = new ImportSourceClickAction(sourceKey, onClick);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 clickAction = (Function0) remembered;
            composerImpl.endReplaceGroup();
            // The click is attached to the row's own padded modifier rather than to the icon or
            // the text.
            Modifier clickableModifier = ViewExtensions.clickable(paddedModifier, clickAction);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // Children are placed from the start edge and centered vertically.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composerImpl, 48);
            int compoundKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, clickableModifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The row node is reused on recomposition and created only while inserting. Each
            // setter below runs only on insert or when its value differs from the remembered one.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowMeasurePolicy)) { composerImpl.updateRememberedValue(rowMeasurePolicy); composerImpl.apply(rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compoundKeyHash)) { composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            NodeUpdaters.init(composerImpl, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedModifier)) { composerImpl.updateRememberedValue(materializedModifier); composerImpl.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier()); }
            Modifier logoModifier = SizeModifiers.size(50, modifier);
            // The painter lookup receives iconRes's own change bits (dirtyAll & 0xe). The default
            // mask 120 leaves alignment, content scale, alpha and color filter at their defaults.
            ImageKt.Image(PainterResources_androidKt.painterResource(iconRes, composerImpl, dirtyAll & 0xe), "logo of the app to import data", logoModifier, null, null, 0.0F, null, composerImpl, 440, 120);
            Modifier titleModifier = PaddingModifiers.edgePaddingDefault(modifier, verticalPadding, 0.0F, 5, 0.0F, 10);
            String title = StringResources_androidKt.stringResource(titleRes, composerImpl, 0);
            TextStyle textStyleCompanion = TextStyle.Companion.getDefault();
            // The title is 16 sp over the secondary16 base, colored from a resource read through
            // LocalContext.
            TextComposables.basicText(title, titleModifier,
                    TextComposables.copyStyle(TextStyles.secondary16(), ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(16), null, null, 0L,
                    null, 0, 0L, null, null, 16777212), null, 0, false, 0, 0, null, null, composerImpl, 48, 1016);
            if (!(1.0F > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            UiHelpers.weightSpacer(1.0F, true, composerImpl);
            Painter arrowPainter = PainterResources_androidKt.painterResource(2131230970, composerImpl, 0);
            long arrowColor = ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993));
            // The arrow supplies its own tint, so its default mask is 56 (alignment, scale and
            // alpha only) rather than 120.
            ImageKt.Image(arrowPainter, "arrow", modifier, null, null, 0.0F, ColorFilters.tint(arrowColor), composerImpl, 440, 56);
            // The row node closes before the divider is emitted, so the divider is a sibling below
            // the row and lies outside its clickable modifier.
            composerImpl.endNode();
            if (showDivider) {
                // The divider is 1 thick, uses a separate color resource and is inset on the sides
                // by spacing.
                app.flow.TopAppBarFactory.divider(PaddingModifiers.symmetricPaddingDefault(modifier, horizontalPadding, 0.0F, 2), 1, ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131100239)), composerImpl, 54, 0);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures showDivider after default resolution, plus the original
            // changed and defaults.
            scope.updateScope(new ImportSourceRowRestart(iconRes, titleRes, showDivider, sourceKey, onClick, changed, defaults));
        }
    }

    /**
     * Flags: viewModel in bits 1-3, onBack in bits 4-6 and onContinue in bits 7-9. Bit 0 of
     * changed signals that defaults were already resolved.
     */
    public static final void ImportScreen(ImportDataViewModel viewModel, Function0 onBack, Function0 onContinue, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1650870160);
        // The viewModel bits are pinned to 2 (same). onBack sets 32 or 16 and onContinue sets 256
        // or 128, each compared by identity.
        int dirty = changed | 2 | (composerImpl.changedInstance(onBack) ? 32 : 16) | (composerImpl.changedInstance(onContinue) ? 256 : 128);
        ImportDataViewModel currentViewModel;
        // Mask 0x2db keeps the force bit and the low and high bit of the three fields. The value
        // 146 (2+16+128) means all three are the same.
        if ((dirty & 0x2db) != 146 || !composerImpl.getSkipping()) {
            composerImpl.startDefaults();
            int dirtyAfterDefaults;
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Once defaults are settled, the viewModel bits are cleared, so only the callback
                // bits are consulted below.
                dirtyAfterDefaults = dirty & ~0xe;
                currentViewModel = viewModel;
            } else {
                // Obtain the view model from the current ViewModelStoreOwner
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (owner == null) {
                    // Without an owner there is no store to scope the view model to, so
                    // composition fails here.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // One instance is looked up or created in the owner's store through the Hilt
                // factory, using the owner's default extras when it offers them and empty extras
                // otherwise.
                ViewModel model = ViewModelKt.viewModel(ImportDataViewModel.class, owner, null, factory, owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                currentViewModel = (ImportDataViewModel) model;
                dirtyAfterDefaults = dirty & ~0xe;
            }
            composerImpl.endDefaults();
            Modifier modifier = Modifier.Companion;
            // The scroll state is remembered with initial value 0, so the screen opens at the top,
            // keeps its position across recompositions and scrolls when the content is taller than
            // the viewport.
            Modifier rootModifier = ScrollKt.verticalScroll(SizeModifiers.FillMaxSize, ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false);
            // Children are stacked from the top and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int compoundKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, rootModifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The column node is created on insert and reused afterwards. Its policy, locals, key
            // hash and modifier are reapplied only when they differ from the remembered values.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnMeasurePolicy)) { composerImpl.updateRememberedValue(columnMeasurePolicy); composerImpl.apply(columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compoundKeyHash)) { composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            NodeUpdaters.init(composerImpl, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedModifier)) { composerImpl.updateRememberedValue(materializedModifier); composerImpl.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier()); }
            WeakHashMap insetsCache = a1_2.w;
            // The status-bar insets are handed to this helper ahead of the header row.
            UiHelpers.applyMeasuredModifier(WindowInsetsHolder.Companion.current(composerImpl, 0).getStatusBars(), composerImpl, modifier, composerImpl);
            ButtonStyle buttonStyle = ButtonStyle.EMPTY;
            float topBarValue = 5;
            composerImpl.startReplaceGroup(-970846168);
            // The back wrapper is rebuilt only when onBack's bits read exactly 32 (different).
            int backChanged = (dirtyAfterDefaults & 0x70) == 32 ? 1 : 0;
            Object remembered = composerImpl.rememberedValue();
            if (backChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                // The holder is cast to Function0 below, so it has to implement that interface.
                remembered = new FunctionReferenceHolder(18, onBack);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 backAction = (Function0) remembered;
            composerImpl.endReplaceGroup();
            // The header row receives the empty button style, the remembered back action, an empty
            // string and 5. The final 3675 is the call's default mask.
            PriveRiaScreens.PlanActionRow(null, null, buttonStyle, null, backAction, null, "", topBarValue, 0.0F, 0, 0L, composerImpl, 113246592, 0, 3675);
            SpacerKt.Spacer(SizeModifiers.height(14, modifier), composerImpl, 0);
            float horizontalPadding = spacing;
            Modifier titleModifier = PaddingModifiers.symmetricPaddingDefault(modifier, horizontalPadding, 0.0F, 2);
            String title = StringResources_androidKt.stringResource(2132084990, composerImpl, 0);
            TextStyle textStyleCompanion = TextStyle.Companion.getDefault();
            // The title is 26 sp over the tertiary22 base, inset on the sides by spacing.
            TextComposables.basicText(title, titleModifier,
                    TextComposables.copyStyle(TextStyles.tertiary22(), ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(26), null, null, 0L,
                    null, 0, 0L, null, null, 16777212), null, 0, false, 0, 0, null, null, composerImpl, 48, 1016);
            SpacerKt.Spacer(SizeModifiers.height(10, modifier), composerImpl, 0);
            Modifier subtitleModifier = PaddingModifiers.symmetricPaddingDefault(modifier, horizontalPadding, 0.0F, 2);
            // The subtitle is 16 sp over the secondary16 base, with the same side inset as the
            // title.
            TextComposables.basicText(StringResources_androidKt.stringResource(2132084992, composerImpl, 0), subtitleModifier,
                    TextComposables.copyStyle(TextStyles.secondary16(), ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(16), null, null, 0L,
                    null, 0, 0L, null, null, 16777212), null, 0, false, 0, 0, null, null, composerImpl, 48, 1016);
            SpacerKt.Spacer(SizeModifiers.height(16, modifier), composerImpl, 0);
            ConfigSource source = ImportAppEntry.source;
            // The order of these calls sets the on-screen order, and each row's action gets its
            // index, 0 to 4, in that order. A flag of 3072 marks the literal sourceKey as static,
            // and defaults 4 turns showDivider into true.
            ImportSourceRow(2131233143, 2132084899, false, "healthConnect", new ImportSourceSelectAction(currentViewModel, onContinue, 0), composerImpl, 3072, 4);
            ImportSourceRow(2131233149, 2132086296, false, "myFitnessPal", new ImportSourceSelectAction(currentViewModel, onContinue, 1), composerImpl, 3072, 4);
            ImportSourceRow(2131233147, 2132086295, false, "macrofactor", new ImportSourceSelectAction(currentViewModel, onContinue, 2), composerImpl, 3072, 4);
            ImportSourceRow(2131233139, 2132086293, false, "cronometer", new ImportSourceSelectAction(currentViewModel, onContinue, 3), composerImpl, 3072, 4);
            // The last row passes 3456 (3072 + 384), also marking showDivider static, with
            // defaults 0, so the list ends without a divider.
            ImportSourceRow(2131233146, 2132086294, false, "loseIt", new ImportSourceSelectAction(currentViewModel, onContinue, 4), composerImpl, 3456, 0);
            // The navigation-bar insets are passed to this helper after the last row, so they sit
            // at the end of the scrolling content.
            BundleFactory.insetsSpacer(WindowInsetsHolder.Companion.current(composerImpl, 0).getNavigationBars(), composerImpl, 70, modifier, composerImpl);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
            // On a skip, the caller's viewModel is carried into the restart lambda unchanged.
            currentViewModel = viewModel;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved view model, both callbacks and the original
            // changed bits.
            scope.updateScope(new ImportScreenRestart(currentViewModel, onBack, onContinue, changed, 0));
        }
    }
}
