/*
 * Composes the CSV import sheet. importDataScreen resolves the import view model and collects its
 * uiState. It hands that state, a computed canImport flag and a file picker launcher to the
 * lambdas of a scaffold, then adds a header while the CSV is being validated. importCsvCard draws
 * a card that either invites the user to pick a file or shows the picked file's name with a remove
 * icon wired to the view model. importErrorContent draws a fixed icon-and-text row for a failed
 * upload. Each function opens a restart group, emits its layout nodes in order and registers a
 * restart lambda that carries its own arguments.
 */
package app.importdata2;

import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import layout.DpValues;
import layout.BackgroundModifier;
import layout.NodeUpdaters;
import layout.ColorFilters;
import layout.PaddingModifiers;
import layout.TextComposables;
import layout.OffsetModifiers;


import app.ui.ScaffoldsKt;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import android.net.Uri;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import createfood.AnalyticsLogger2;

import app.importdata.ImportDataViewModel;

import app.notifications4.ViewExtensions;

import app.ui.ImportSheetContent;

import app.ui.callbacks2.ComposeActionLambda3;
import app.ui.callbacks2.ComposeLambda;
import app.ui.callbacks2.DismissAction;
import app.ui.callbacks2.FunctionReferenceHolder;

import app.prefs.keys.ScreenComposables;

import app.ui.groups.GroupHelpers;

import app.ui.lambdas.DrawingLambda;
import app.ui.lambdas.ImportPickerCallback;

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData;
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState;
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;
import androidx.compose.foundation.layout.LayoutWeightElement;

import unnamed.TextStyles;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.ZIndexModifierKt;

public abstract class ImportDataScreenKt {
    /**
     * Edge padding value of 20, set once in the static initialiser and passed for two edges of the
     * row in importErrorContent.
     */
    public static final float contentPadding;

    static {
        contentPadding = 20;
    }

    /**
     * Draws the card from csvIsPicked and csvData. When no file is picked it is an outlined,
     * clickable area that calls onPickCsv. When a file is picked it is a filled rounded card
     * showing the file name and a remove icon that hands an action to viewModel. csvData is read
     * only for its file name.
     */
    public static final void importCsvCard(ImportDataViewModel viewModel, Function0 onPickCsv, ImportCSVData csvData, boolean csvIsPicked, Composer composer, int changed) {
        Composer rowItem = (Composer) composer;
        rowItem.startRestartGroup(1623716673);
        // dirty ORs one marker per parameter into changed: onPickCsv adds 32 when its instance
        // changed and 16 when not, csvData adds 256 or 128, and csvIsPicked adds 2048 or 1024.
        // Later code reads only the onPickCsv slot, through the 0x70 mask.
        int dirty = changed | (rowItem.changedInstance(onPickCsv) ? 32 : 16) | (rowItem.changed(csvData) ? 256 : 128) | (rowItem.changed(csvIsPicked) ? 2048 : 1024);
        rowItem.startDefaults();
        if ((changed & 1) != 0 && !rowItem.getDefaultsInvalid()) {
            rowItem.skipToGroupEnd();
        }
        rowItem.endDefaults();
        // Resolved from the current Context on every composition. It feeds the outline drawer
        // below, whose remembered instance is rebuilt only when this colour changes.
        long colorResource = ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099893));
        // The replace group around this conditional read keeps the slot table layout the same
        // whether or not the picked branch runs.
        rowItem.startReplaceGroup(-697220469);
        // Used only when csvIsPicked, as the colour of the rounded background added to
        // resolvedModifier.
        long backgroundColor = csvIsPicked ? ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099820)) : ColorKt.Color(0);
        rowItem.endReplaceGroup();
        rowItem.startReplaceGroup(-697174880);
        Modifier modifierCompanion = Modifier.Companion;
        Modifier outerPadding = PaddingModifiers.symmetricPaddingDefault(SizeModifiers.defaultMinSize(SizeModifiers.fillMaxWidth(1.0F, modifierCompanion), 0.0F, 100, 1), 20, 0.0F, 2);
        Object emptySlot = Composer.Companion.getEmpty();
        if (!csvIsPicked) {
            // Outline drawn behind the card while no file has been picked
            rowItem.startReplaceGroup(-1550951065);
            boolean colorChanged = rowItem.changed(colorResource);
            Object nextSlot = rowItem.rememberedValue();
            // The drawer is created on first composition, when the remembered slot is still empty,
            // or when colorResource changed. Otherwise it is reused, so drawBehind keeps the same
            // lambda across recompositions.
            if (colorChanged || nextSlot == emptySlot) {
                nextSlot = new DrawingLambda(colorResource, 2);
                rowItem.updateRememberedValue(nextSlot);
            }
            Function1 drawOutline = (Function1) nextSlot;
            rowItem.endReplaceGroup();
            outerPadding = outerPadding.then(androidx.compose.ui.draw.DrawModifierKt.drawBehind(modifierCompanion, drawOutline));
        }
        // Picked cards get a rounded background in backgroundColor, while unpicked cards keep only
        // the outline. Both states then pass through the same symmetricPaddingDefault call with
        // 35.
        Modifier resolvedModifier = PaddingModifiers.symmetricPaddingDefault(csvIsPicked ? outerPadding.then(BackgroundModifier.background(modifierCompanion, backgroundColor, DpValues.roundedShape(16))) : outerPadding, 0.0F, 35, 1);
        if (!csvIsPicked) {
            rowItem.startReplaceGroup(-1550914126);
            // With no caller bits in the 0x70 range, a new onPickCsv makes this slot 32 and a
            // reused one makes it 16. Only a new callback therefore rebuilds the
            // FunctionReferenceHolder; for example, a fresh lambda from the caller gives 32 and
            // the click wrapper is replaced.
            boolean pickerChanged = (dirty & 0x70) == 32;
            Object itemKey = rowItem.rememberedValue();
            if (pickerChanged || itemKey == emptySlot) {
                itemKey = new FunctionReferenceHolder(20, onPickCsv);
                rowItem.updateRememberedValue(itemKey);
            }
            Function0 itemContent = (Function0) itemKey;
            rowItem.endReplaceGroup();
            // Only unpicked cards are clickable. A picked card offers removal through the separate
            // icon instead.
            resolvedModifier = resolvedModifier.then(ViewExtensions.clickable(modifierCompanion, itemContent));
        }
        // Closes group -697174880, which was opened before both conditional blocks; their own
        // replace groups are nested inside it.
        rowItem.endReplaceGroup();
        Alignment topStart = Alignment.Companion.getTopStart();
        // The outer node is a Box with top-start alignment that does not propagate minimum
        // constraints. Its measure policy may be a shared cached instance.
        MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
        int currentCompositeKeyHash = Long.hashCode(rowItem.getCompositeKeyHashCode());
        CompositionLocalMap localMap = rowItem.getCurrentCompositionLocalMap();
        Modifier boxModifier = ComposedModifierKt.materializeModifier(rowItem, resolvedModifier);
        ComposeUiNode.Companion.getClass();
        kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
        // A new layout node is created while inserting; otherwise the existing node is reused.
        // Each setter that follows runs only when inserting or when the remembered value differs,
        // so an unchanged policy, locals map, hash or modifier is not applied again.
        rowItem.startReusableNode();
        if (rowItem.getInserting()) {
            rowItem.createNode(constructor);
        } else {
            rowItem.useNode();
        }
        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), boxMeasurePolicy)) { rowItem.updateRememberedValue(boxMeasurePolicy); rowItem.apply(boxMeasurePolicy, setMeasurePolicy); }
        kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), localMap)) { rowItem.updateRememberedValue(localMap); rowItem.apply(localMap, setLocalMap); }
        Integer num = currentCompositeKeyHash;
        kotlin.jvm.functions.Function2 setCompositeHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), num)) { rowItem.updateRememberedValue(num); rowItem.apply(num, setCompositeHash); }
        kotlin.jvm.functions.Function1 applyCompositeHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        NodeUpdaters.init(rowItem, applyCompositeHash);
        kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), boxModifier)) { rowItem.updateRememberedValue(boxModifier); rowItem.apply(boxModifier, setModifier); }
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        Alignment center = Alignment.Companion.getCenter();
        // The inner Box is centred in the card and padded by 30 through symmetricPaddingDefault.
        // The label row and, when a file is picked, the remove icon become its children.
        Modifier mergedModifier = PaddingModifiers.symmetricPaddingDefault(boxScope.align(modifierCompanion, center), 30, 0.0F, 2);
        MeasurePolicy rowLayout = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
        int innerHash = Long.hashCode(rowItem.getCompositeKeyHashCode());
        CompositionLocalMap innerLocalMap = rowItem.getCurrentCompositionLocalMap();
        Modifier mod = ComposedModifierKt.materializeModifier(rowItem, mergedModifier);
        rowItem.startReusableNode();
        if (rowItem.getInserting()) {
            rowItem.createNode(constructor);
        } else {
            rowItem.useNode();
        }
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), rowLayout)) { rowItem.updateRememberedValue(rowLayout); rowItem.apply(rowLayout, setMeasurePolicy); }
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), innerLocalMap)) { rowItem.updateRememberedValue(innerLocalMap); rowItem.apply(innerLocalMap, setLocalMap); }
        AnalyticsLogger2.setCompositeKeyHash(innerHash, rowItem, setCompositeHash, rowItem, applyCompositeHash);
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), mod)) { rowItem.updateRememberedValue(mod); rowItem.apply(mod, setModifier); }
        rowItem.startReplaceGroup(1389018607);
        // A picked label sits on a background in a resource colour with the shape
        // DpValues.roundedShape(50). An unpicked label has no background, so only the card's
        // outline surrounds it.
        Modifier labelBackground = csvIsPicked ? BackgroundModifier.background(modifierCompanion, ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099821)), DpValues.roundedShape(50)) : modifierCompanion;
        rowItem.endReplaceGroup();
        float f13 = 10;
        Modifier labelModifier = boxScope.align(PaddingModifiers.symmetricPaddingDefault(labelBackground, 0.0F, f13, 1), center);
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        // The label row lays out its children from the start and centres them vertically. The same
        // f13 value of 10 also pads the label background and the remove icon.
        MeasurePolicy resolvedTextStyle = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, rowItem, 48);
        int labelRow = Long.hashCode(rowItem.getCompositeKeyHashCode());
        CompositionLocalMap rowModifier = rowItem.getCurrentCompositionLocalMap();
        Modifier rowModifier2 = ComposedModifierKt.materializeModifier(rowItem, labelModifier);
        rowItem.startReusableNode();
        if (rowItem.getInserting()) {
            rowItem.createNode(constructor);
        } else {
            rowItem.useNode();
        }
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), resolvedTextStyle)) { rowItem.updateRememberedValue(resolvedTextStyle); rowItem.apply(resolvedTextStyle, setMeasurePolicy); }
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), rowModifier)) { rowItem.updateRememberedValue(rowModifier); rowItem.apply(rowModifier, setLocalMap); }
        AnalyticsLogger2.setCompositeKeyHash(labelRow, rowItem, setCompositeHash, rowItem, applyCompositeHash);
        if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), rowModifier2)) { rowItem.updateRememberedValue(rowModifier2); rowItem.apply(rowModifier2, setModifier); }
        float f14 = 13;
        // Leading spacer of width 13. f14 is reused as the end padding of the file name in the
        // picked branch.
        SpacerKt.Spacer(SizeModifiers.width(f14, modifierCompanion), rowItem, 0);
        // Each branch opens its own replace group. When csvIsPicked flips, the group is swapped
        // rather than reusing slots laid out for the other branch's icon and text.
        if (csvIsPicked) {
            rowItem.startReplaceGroup(1929930939);
            Modifier modifier7 = SizeModifiers.size(18, modifierCompanion);
            ImageKt.Image(PainterResources_androidKt.painterResource(2131232991, rowItem, 0), null, modifier7, null, null, 0.0F, null, rowItem, 440, 120);
            Modifier modifier4 = PaddingModifiers.edgePaddingDefault(modifierCompanion, 6, 0.0F, f14, 0.0F, 10);
            String fileNameValue;
            // A missing csvData or a null file name shows an empty string instead of throwing.
            if (csvData == null || (fileNameValue = csvData.getFileName()) == null) {
                fileNameValue = "";
            }
            TextStyle companion = TextStyle.Companion.getDefault();
            TextComposables.basicText(fileNameValue, modifier4,
                    TextComposables.copyStyle(TextStyles.secondary16(), ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(15), null, null, 0L,
                    null, 0, 0L, null, null, 16777212), null, 2, false, 1, 0, null, null, rowItem, 1597488, 936);
            rowItem.endReplaceGroup();
        } else {
            rowItem.startReplaceGroup(1930774232);
            Modifier modifier2 = SizeModifiers.size(24, modifierCompanion);
            // Unpicked branch: a tinted icon of size 24 followed by a prompt from a string
            // resource. No file data is read here.
            Painter uploadIcon = PainterResources_androidKt.painterResource(2131232716, rowItem, 0);
            long iconTint = ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993));
            ImageKt.Image(uploadIcon, null, modifier2, null, null, 0.0F, ColorFilters.tint(iconTint), rowItem, 440, 56);
            Modifier modifier3 = PaddingModifiers.edgePaddingDefault(modifierCompanion, 6, 0.0F, 0.0F, 0.0F, 14);
            String label = StringResources_androidKt.stringResource(2132088160, rowItem, 0);
            TextStyle companion = TextStyle.Companion.getDefault();
            TextComposables.basicText(label, modifier3,
                    TextComposables.copyStyle(TextStyles.secondary16(), ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(15), null, null, 0L,
                    null, 0, 0L, null, null, 16777212), null, 0, false, 0, 0, null, null, rowItem, 48, 1016);
            rowItem.endReplaceGroup();
        }
        // Closes only the label row. The inner and outer Boxes are still open here, so the remove
        // icon below becomes a child of the inner Box next to the row.
        rowItem.endNode();
        // This group wraps the optional remove icon so that its presence or absence does not shift
        // later slots.
        rowItem.startReplaceGroup(1389091105);
        if (csvIsPicked) {
            // Remove button in the top end corner of the card
            Modifier removeModifier = ViewExtensions.clickable(ZIndexModifierKt.zIndex(PaddingModifiers.allPadding(6,
                    BackgroundModifier.background(OffsetModifiers.offset(SizeModifiers.size(24, PaddingModifiers.allPadding(f13, boxScope.align(modifierCompanion, Alignment.Companion.getTopEnd()))), 16, -20), ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131100407)),
                    RoundedCornerShapeKt.getCircleShape())), 10.0F), new ViewModelActionLambda(viewModel, 10));
            Painter removeIcon = PainterResources_androidKt.painterResource(2131231735, rowItem, 0);
            long removeTint = ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993));
            ImageKt.Image(removeIcon, "remov csv", removeModifier, null, null, 0.0F, ColorFilters.tint(removeTint), rowItem, 56, 56);
        }
        // endGroups may return null, in which case nothing is registered. Otherwise
        // ComposeActionLambda3 keeps the original changed value and all arguments for recomposing
        // this card.
        ScopeUpdateScope scope = GroupHelpers.endGroups(rowItem, false, true, true);
        if (scope != null) {
            scope.updateScope(new ComposeActionLambda3(viewModel, onPickCsv, csvData, csvIsPicked, changed));
        }
    }

    /**
     * Resolves the import view model and derives canImport from uiState. It then composes a
     * scaffold whose two lambdas receive the dismiss and pick callbacks, the view model,
     * canImport, the picker launcher and uiState.
     */
    public static final void importDataScreen(ImportDataViewModel viewModel, Function0 onPickCsv, Function0 dismissSheet, Composer composer, int changed) {
        Composer rowItem = (Composer) composer;
        rowItem.startRestartGroup(-841075184);
        ImportDataViewModel importDataViewModel;
        // Skip check: 2 is ORed into changed, along with 16 or 128 for each unchanged callback and
        // 32 or 256 for each changed one, and the result is masked with 0x2db. For example, if
        // both callbacks are unchanged and changed adds no masked bits, the value is 2 | 16 | 128
        // = 146. A skipping composer then jumps to the group end and keeps the viewModel it was
        // given.
        if (((changed | 2 | (rowItem.changedInstance(onPickCsv) ? 32 : 16) | (rowItem.changedInstance(dismissSheet) ? 256 : 128)) & 0x2db) == 146 && rowItem.getSkipping()) {
            rowItem.skipToGroupEnd();
            importDataViewModel = viewModel;
        } else {
            rowItem.startDefaults();
            if ((changed & 1) != 0 && !rowItem.getDefaultsInvalid()) {
                rowItem.skipToGroupEnd();
                importDataViewModel = viewModel;
            } else {
                // Off the skip paths, the view model comes from here and not from the parameter. A
                // Hilt factory is built for the current ViewModelStoreOwner, and
                // ViewModelKt.viewModel returns the ImportDataViewModel held by that owner,
                // creating it when there is none.
                rowItem.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(rowItem,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, rowItem, 0);
                rowItem.startReplaceableGroup(1729797275);
                CreationExtras creationExtras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(ImportDataViewModel.class, current, null, factory, creationExtras, rowItem, 36936, 0);
                // These two calls close 1729797275 and then 1890788296, in reverse of the two
                // starts above. Group starts and ends have to pair up this way.
                rowItem.endReplaceGroup();
                rowItem.endReplaceGroup();
                importDataViewModel = (ImportDataViewModel) model;
            }
            rowItem.endDefaults();
            // Collecting uiState as Compose state makes every read of uiState.getValue() below
            // trigger recomposition on change.
            // The state collectAsState returns is a remembered mutableStateOf, typed State; ImportDataCallback takes it as MutableState.
            MutableState uiState = (MutableState) SnapshotStateKt.collectAsState(importDataViewModel.uiState, null, rowItem, 8, 1);
            // The launcher is created with an ImportDataCallback bound to the view model and
            // uiState, and is passed on to the scaffold's content lambda.
            h.i_2 filePickerLauncher = Zb.u_2.O(new androidx.fragment.app.Y_2(3), new ImportDataCallback(2, importDataViewModel, uiState), rowItem, 8);
            ImportCSVData csvData = ((ImportDataUiState) uiState.getValue()).getCsvData();
            Uri uri;
            String uriString;
            ImportUiData uiData;
            // Import is possible once a file is picked and it is not being validated
            boolean canImport;
            // For example, a picked file whose Uri prints as an empty string yields false, as does
            // a state with null uiData or with validation still running. A non-empty Uri with
            // validation finished yields true.
            if (csvData != null && (uri = csvData.getUri()) != null && (uriString = uri.toString()) != null && uriString.length() > 0
                    && (uiData = ((ImportDataUiState) uiState.getValue()).getUiData()) != null
                    && !uiData.getCsvIsValidatingData()) {
                canImport = true;
            } else {
                canImport = false;
            }
            long color = ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131100407));
            // composableLambda remembers each slot lambda under a fixed key with tracking on, and
            // updates it with the newly built block on every pass. The slots therefore keep their
            // identity while seeing the current canImport, callbacks and uiState.
            ScaffoldsKt.scaffold(null, null, ComposableLambdaKt.composableLambda(rowItem, 863674155, true, new ImportSheetContent(canImport, dismissSheet, 2)), null, null, 0, color, 0L, null,
                    ComposableLambdaKt.composableLambda(rowItem, -758620639, true, new ComposeLambda(onPickCsv, importDataViewModel, canImport, filePickerLauncher, uiState)), rowItem, 805306752, 443);
            // uiState is read again after the scaffold, so a flip of the validation flag
            // recomposes this scope and adds or removes the header. Whenever the header shows,
            // canImport is false.
            ImportUiData currentUiData = ((ImportDataUiState) uiState.getValue()).getUiData();
            if (currentUiData != null && currentUiData.getCsvIsValidatingData()) {
                ScreenComposables.SectionHeader(null, 0L, StringResources_androidKt.stringResource(2132088563, rowItem, 0), new DismissAction(19), rowItem, 196608, 15);
            }
        }
        // Every path reaches this call, including both skips. The restart lambda gets
        // importDataViewModel, which is the parameter on the skip paths and the resolved model
        // otherwise, together with the original changed value.
        ScopeUpdateScope scope = rowItem.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActivationStateManager(importDataViewModel, onPickCsv, dismissSheet, changed, 1));
        }
    }

    /**
     * Draws a fixed error row: an icon, a spacer and a weighted column holding a title and a
     * description, all taken from resources. It reads nothing besides the composer and the changed
     * flags.
     */
    public static final void importErrorContent(Composer composer, int changed) {
        Composer rowItem = (Composer) composer;
        rowItem.startRestartGroup(-436356799);
        // Skipping requires both changed == 0 and a skipping composer. Any nonzero changed value
        // recomposes the row.
        if (changed == 0 && rowItem.getSkipping()) {
            rowItem.skipToGroupEnd();
        } else {
            Modifier modifierCompanion = Modifier.Companion;
            // contentPadding is passed for two of the edges, with 16 as the other explicit value
            // given to the helper.
            Modifier paddingModifiers = PaddingModifiers.edgePaddingDefault(modifierCompanion, ImportDataScreenKt.contentPadding, 16, ImportDataScreenKt.contentPadding, 0.0F, 8);
            // The row is top-aligned, so when the description wraps onto more lines the icon stays
            // at the top.
            MeasurePolicy rowMeasurePolicy3 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), rowItem, 0);
            int compositeHash = Long.hashCode(rowItem.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = rowItem.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = ComposedModifierKt.materializeModifier(rowItem, paddingModifiers);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Uses the same create-or-reuse step and compare-before-apply setters as the nodes in
            // importCsvCard.
            rowItem.startReusableNode();
            if (rowItem.getInserting()) {
                rowItem.createNode(constructor);
            } else {
                rowItem.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), rowMeasurePolicy3)) { rowItem.updateRememberedValue(rowMeasurePolicy3); rowItem.apply(rowMeasurePolicy3, setMeasurePolicy); }
            kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), compositionContext)) { rowItem.updateRememberedValue(compositionContext); rowItem.apply(compositionContext, setLocalMap); }
            Integer valueOf = compositeHash;
            kotlin.jvm.functions.Function2 compositeHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), valueOf)) { rowItem.updateRememberedValue(valueOf); rowItem.apply(valueOf, compositeHashSetter); }
            kotlin.jvm.functions.Function1 composeUiNode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            NodeUpdaters.init(rowItem, composeUiNode);
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), resolvedModifier)) { rowItem.updateRememberedValue(resolvedModifier); rowItem.apply(resolvedModifier, setModifier); }
            Modifier sizeModifiers = SizeModifiers.size(20, modifierCompanion);
            // Icon of size 20 with a literal content description, followed by a spacer of width 6.
            ImageKt.Image(PainterResources_androidKt.painterResource(2131231974, rowItem, 0), "error uploading csv", sizeModifiers, null, null, 0.0F, null, rowItem, 440, 120);
            SpacerKt.Spacer(SizeModifiers.width(6, modifierCompanion), rowItem, 0);
            if (!(1.0F > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true makes the text column take all the row width left after the
            // icon and spacer, so the text wraps inside it.
            LayoutWeightElement weightModifier5 = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), rowItem, 0);
            int columnHash = Long.hashCode(rowItem.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext2 = rowItem.getCurrentCompositionLocalMap();
            Modifier resolvedModifier2 = ComposedModifierKt.materializeModifier(rowItem, weightModifier5);
            rowItem.startReusableNode();
            if (rowItem.getInserting()) {
                rowItem.createNode(constructor);
            } else {
                rowItem.useNode();
            }
            if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), columnPolicy)) { rowItem.updateRememberedValue(columnPolicy); rowItem.apply(columnPolicy, setMeasurePolicy); }
            if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), compositionContext2)) { rowItem.updateRememberedValue(compositionContext2); rowItem.apply(compositionContext2, setLocalMap); }
            AnalyticsLogger2.setCompositeKeyHash(columnHash, rowItem, compositeHashSetter, rowItem, composeUiNode);
            if (rowItem.getInserting() || !java.util.Objects.equals(rowItem.rememberedValue(), resolvedModifier2)) { rowItem.updateRememberedValue(resolvedModifier2); rowItem.apply(resolvedModifier2, setModifier); }
            String title = StringResources_androidKt.stringResource(2132086801, rowItem, 0);
            TextStyle companion2 = TextStyle.Companion.getDefault();
            TextStyle titleBaseStyle = TextStyles.secondary16();
            long titleFontSize = TextUnitKt.getSp(15);
            // The title and the description share the secondary16 base style at 15 sp and differ
            // only in their resource colours.
            TextComposables.basicText(title, null, TextComposables.copyStyle(titleBaseStyle, ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131100262)), titleFontSize, null, null, 0L, null, 0, 0L, null, null, 16777212),
                    null, 0, false, 0, 0, null, null, rowItem, 0, 1018);
            // spacerThenString receives the modifier, 8, the composer twice and a string resource
            // id. Its result is used as the description text.
            String description = AnalyticsLogger2.spacerThenString(modifierCompanion, 8, rowItem, 2132083680, rowItem);
            TextStyle descriptionBaseStyle = TextStyles.secondary16();
            long descriptionFontSize = TextUnitKt.getSp(15);
            TextComposables.basicText(description, null, TextComposables.copyStyle(descriptionBaseStyle, ColorKt.Color(((android.content.Context) rowItem.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), descriptionFontSize, null, null, 0L, null, 0, 0L, null, null, 16777212),
                    null, 0, false, 0, 0, null, null, rowItem, 0, 1018);
            // The two calls close the column and then the row, in reverse of the order they were
            // started.
            rowItem.endNode();
            rowItem.endNode();
        }
        // The restart scope receives an ImportPickerCallback that holds the original changed
        // value.
        ScopeUpdateScope scope = rowItem.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ImportPickerCallback(changed, 21));
        }
    }
}
