/*
 * Two composable functions built directly on the Compose runtime's group and node calls.
 * BelraVoSheet resolves a DatabaseViewModel and runs an effect keyed on visibility. Only while
 * visible does it collect the view model's state, start a second effect keyed on the live
 * estimate, and open ButtonHost.ModalSheet. EmptyStateContent lays out a full-size colored box
 * holding a centered column, which shows a Lottie animation above a title and a body line. Every
 * group or node start must be matched by its end in reverse order. Each function hands the scope
 * returned by endRestartGroup a restart lambda built from its own arguments.
 */
package createfood;

import android.content.Context;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import androidx.activity.ComponentActivity;
import com.airbnb.lottie.compose.LottieAnimationState;
import app.animation.FavoriteLottieDelegate;
import app.animation.RawResourceSpec;
import app.animation.model.AnimationComposition;
import app.compose.actions.AnimationCallback;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlinx.coroutines.CoroutineScope;
import app.database.coroutines.DatabaseViewModel;
import app.dimens.CornerShape;
import layout.DpValues;
import app.flow.ButtonHost;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.material3.SheetState;
import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import app.ui.singletons.HiltFactoryGroups;
import app.paywall4.ActivityContextResolver;
import social.onboarding.IndexedConsumer;
import layout.BackgroundModifier;
import app.ui.compose2.UiHelpersKt;
import app.ui.lambdas.TextComposable;
import androidx.compose.ui.Alignment;
import app.ui.node.ComposeNodeAction;
import app.ui.shape.ShapeDefaults;
import androidx.compose.ui.text.TextStyle;
import app.ui.text.TextFieldCompose;
import unnamed.TextStyles;
import app.ui.util.ComposeHelpers;
import app.ui4.SwitchingContentLambda;

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.belraVo.BelraVoEstimateResponse;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import paywall.MealPlanHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Holds only static composables and is never instantiated in this code.
 */
public abstract class BelraVoScreens {
    /**
     * flags is merged into dirty alongside the change bits computed for isVisible and onDismiss.
     */
    public static final void BelraVoSheet(final boolean isVisible, final Function0 onDismiss, Composer composer, final int flags) {
        Composer composer2 = (Composer) composer;
        composer2.startRestartGroup(1348520016);
        // isVisible contributes 4 when changed and 2 when unchanged, and onDismiss contributes 32
        // or 16 the same way. When both are unchanged, the masked value is 2 + 16 = 18, and if the
        // composer also allows skipping, the previous output is kept.
        int dirty = (composer2.changed(isVisible) ? 4 : 2) | flags | (composer2.changedInstance(onDismiss) ? 32 : 16);
        if ((dirty & 91) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The scope is created only while the slot still holds the empty marker, which happens
            // on first composition. Later recompositions reuse the same scope, which is then
            // handed to the estimate effect.
            Object remembered = composer2.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (remembered == emptyMarker) {
                remembered = EffectsKt.createCoroutineScope(EmptyCoroutineContext.INSTANCE, composer2);
                composer2.updateRememberedValue(remembered);
            }
            final CoroutineScope coroutineScope = (CoroutineScope) remembered;
            final SheetState sheetState = androidx.compose.material3.ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer2, 6, 2);
            ComponentActivity activity = ActivityContextResolver.findActivity((Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            composer2.startReplaceableGroup(1890788296);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, LocalViewModelStoreOwner.$stable);
            // Composing with no ViewModelStoreOwner in scope fails here with
            // IllegalStateException.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composer2, 8);
            composer2.startReplaceableGroup(1729797275);
            // Owners that supply default creation extras pass them on; any other owner gets the
            // empty extras.
            CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            DatabaseViewModel dbViewModel = ViewModelKt.viewModel(DatabaseViewModel.class, current, null, factory, extras, composer2, 36936, 0);
            composer2.endReplaceGroup();
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(1954157857);
            // Prefer the view model scoped to the hosting activity when there is one.
            if (activity != null) {
                dbViewModel = ViewModelKt.viewModel(DatabaseViewModel.class, activity, null, HiltFactoryGroups.createFactory(composer2, 1890788296, activity, composer2, 1729797275), activity.getDefaultViewModelCreationExtras(), composer2, 36936, 0);
                // These two ends run only inside this branch, together with the factory call,
                // which receives the same two group keys opened above; group starts and ends must
                // stay balanced.
                composer2.endReplaceGroup();
                composer2.endReplaceGroup();
            }
            composer2.endReplaceGroup();
            Boolean visibleKey = Boolean.valueOf(isVisible);
            composer2.startReplaceGroup(1954161587);
            // (dirty & 14) == 4 means isVisible changed. The effect block is then rebuilt, as it
            // also is when sheetState differs, so it never acts on a stale visibility or sheet
            // state.
            boolean invalid = ((dirty & 14) == 4) | composer2.changed(sheetState);
            Object remembered2 = composer2.rememberedValue();
            if (invalid || remembered2 == emptyMarker) {
                remembered2 = new FoodNutrientsMigrationUseCase(isVisible, sheetState, null);
                composer2.updateRememberedValue(remembered2);
            }
            composer2.endReplaceGroup();
            // Keyed on isVisible, so the effect is cancelled and relaunched on every visibility
            // flip, including a flip to hidden.
            EffectsKt.launchedEffect(composer2, visibleKey, (Function2) remembered2);
            // When hidden, the function closes its restart group and returns before collecting
            // state or composing the sheet. The return skips the shared restart registration at
            // the end, so this branch registers its own lambda, tagged 1.
            if (!isVisible) {
                ScopeUpdateScope scope = composer2.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new SwitchingContentLambda(isVisible, onDismiss, flags, 1));
                    return;
                }
                return;
            }
            final MutableState uiState = ComposeUtils.collectAsState(dbViewModel.uiState, composer2, 8);
            composer2.startReplaceGroup(1954168423);
            // Stored only when the slot is empty, so this keeps the estimate seen when the visible
            // branch was first composed. The effect below, by contrast, is keyed on the live
            // value.
            Object remembered3 = composer2.rememberedValue();
            if (remembered3 == emptyMarker) {
                remembered3 = ((BelraVoUiState) uiState.getValue()).originalScannerEstimatedData;
                composer2.updateRememberedValue(remembered3);
            }
            final BelraVoEstimateResponse belraVoEstimateResponse = (BelraVoEstimateResponse) remembered3;
            composer2.endReplaceGroup();
            // Relaunches whenever the live estimate changes. It receives the stored estimate, the
            // remembered scope, onDismiss, the collected state and the sheet state together.
            EffectsKt.launchedEffect(composer2, ((BelraVoUiState) uiState.getValue()).originalScannerEstimatedData, new DeletePriveRiaState(belraVoEstimateResponse, coroutineScope, onDismiss, uiState, sheetState, null));
            CornerShape sheetShape = DpValues.roundedCornerShape(0);
            long color = UiHelpersKt.colorResource(composer2, 2131100407);
            // The negated isDarkTheme result fills two DialogProperties flags, and the sheet gets
            // the shape from roundedCornerShape(0) and the resource color computed above.
            ButtonHost.ModalSheet(new MealPlanHolder(23), null, sheetState, 0.0f, false, sheetShape, color, 0L, 0.0f, 0L, null, EmptyStateKt.sheetContent, new DialogProperties(20, !BackgroundModifier.isDarkTheme(composer2), !BackgroundModifier.isDarkTheme(composer2)), CaloriesState.INSTANCE, composer2, 24582, 3078, 906);
        }
        ScopeUpdateScope scope2 = composer2.endRestartGroup();
        if (scope2 != null) {
            // Registers the restart lambda, tagged 2, for both the skipped path and the visible
            // path.
            scope2.updateScope(new SwitchingContentLambda(isVisible, onDismiss, flags, 2));
        }
    }

    /**
     * A nonzero flags value forces the body to run even when the composer could skip it.
     */
    public static final void EmptyStateContent(Composer composer, final int flags) {
        Composer composer2 = (Composer) composer;
        composer2.startRestartGroup(-1008995156);
        if (flags != 0 || !composer2.getSkipping()) {
            // The composition state is remembered from a raw resource, and the progress state is
            // driven by that state's current value.
            FavoriteLottieDelegate compositionState = TextFieldCompose.rememberComposition(new RawResourceSpec(2132017185), composer2);
            LottieAnimationState progress = ComposeHelpers.animateComposition((com.airbnb.lottie.LottieComposition) compositionState.getValue(), true, false, 0.0f, Integer.MAX_VALUE, composer2, 956);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier backgroundModifier = BackgroundModifier.background(SizeModifiers.FILL_MAX_SIZE, UiHelpersKt.colorResource(composer2, 2131100407), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer2, backgroundModifier);
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // On first composition this creates a layout node, and on later compositions it reuses
            // the existing one. The same start, create-or-use and update sequence repeats for the
            // column below.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUtils.updateNode(composer2, boxMeasurePolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUtils.updateNode(composer2, localMap, setLocalMap);
            Integer keyHash = hashCode;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is remembered and applied only when inserting or when it
            // differs from the stored value.
            if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), keyHash)) { composer2.updateRememberedValue(keyHash); composer2.apply(keyHash, setKeyHash); }
            kotlin.jvm.functions.Function1 nodeAction = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeUtils.applyNodeAction(composer2, nodeAction);
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUtils.updateNode(composer2, materialized, setModifier);
            // The column is centered in the box and fills 0.8 of the box's width.
            Modifier columnModifier = SizeModifiers.fillMaxWidth(0.8f, BoxScopeInstance.INSTANCE.align(modifier, Alignment.Companion.getCenter()));
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
            int hashCode2 = Long.hashCode(composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer2.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer2, columnModifier);
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            ComposeUtils.updateNode(composer2, columnMeasurePolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer2, localMap2, setLocalMap);
            // Performs the same key-hash update and node action as the box, through one helper
            // call.
            NodeUpdateHelper.updateKeyHashAndApply(hashCode2, composer2, setKeyHash, composer2, nodeAction);
            ComposeUtils.updateNode(composer2, materialized2, setModifier);
            // Image slot 138 wide and 122 tall, centered horizontally within the column.
            Modifier imageModifier = ColumnScopeInstance.INSTANCE.align(SizeModifiers.height(122, SizeModifiers.width(138, modifier)), Alignment.Companion.getCenterHorizontally());
            AnimationComposition composition = (AnimationComposition) compositionState.getValue();
            composer2.startReplaceGroup(1377233519);
            // The progress callback is rebuilt only when progress changes, so the image keeps the
            // same lambda across other recompositions.
            boolean invalid = composer2.changed(progress);
            Object remembered = composer2.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new AnimationCallback(progress, 4);
                composer2.updateRememberedValue(remembered);
            }
            composer2.endReplaceGroup();
            app.compose2.ComposeUtils.AnimatedProgressImage(composition, (Function0) remembered, imageModifier, false, false, false, false, null, false, null, null, false, null, false, composer2, 8, 0, 131064);
            Modifier titleModifier = SizeModifiers.fillMaxWidth(1.0f, modifier);
            String title = StringResources_androidKt.stringResource(2132084066, composer2, 0);
            // The title uses the heading style at 20 sp across the full width; the following body
            // line uses the body style with padding.
            TextComposable.Text(title, titleModifier, TextStyle.create(TextStyles.heading(), UiHelpersKt.colorResource(composer2, 2131099993), TextUnitKt.getSp(20), null, null, 0L, null, 3, 0L, null, null, 16744444), null, 0, false, 0, 0, null, null, composer2, 48, 1016);
            TextComposable.Text(StringResources_androidKt.stringResource(2132086802, composer2, 0), PaddingModifiers.padding(SizeModifiers.fillMaxWidth(1.0f, modifier), 0.0f, 2, 0.0f, 0.0f, 13), TextStyle.create(TextStyles.body(), UiHelpersKt.colorResource(composer2, 2131099993), 0L, null, null, 0L, null, 3, 0L, null, null, 16744446), null, 0, false, 0, 0, null, null, composer2, 48, 1016);
            // Closes the column node and then the box node, the reverse of the order in which they
            // were started.
            composer2.endNode();
            composer2.endNode();
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // Restart lambda carrying the same flags, so a recomposition reruns this function with
            // its original argument.
            scope.updateScope((Function2) new IndexedConsumer(flags, 14));
        }
    }
}
