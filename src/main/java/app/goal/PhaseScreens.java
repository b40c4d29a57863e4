/*
 * Shows a goal-editing bottom sheet and the form used inside it, built with Jetpack Compose
 * runtime calls. EditGoalScreen obtains a Hilt-built ConfigurePlanViewModel, collects its
 * edit-goal and toast flows, and shows the sheet only while the collected ExercisePreferenceState
 * reports isVisible. Two LaunchedEffects react to visibility and to the state's effect key.
 * EditGoalContent is stateless: it lays out current and target weight through LabeledValueRow, an
 * optional pace slider, a clickable calorie target and a confirm button, and reports every user
 * action through its callbacks. Every composable here opens and closes runtime groups in strict
 * nesting order and registers a restart lambda so the runtime can re-invoke it with the same
 * arguments.
 */
package app.goal;

import androidx.activity.ComponentActivity;

import app.arrangement.HorizontalArrangement;

import app.callbacks.TitleCallback;

import app.calories.ConfigurePlanViewModel;

import app.chat.PremiumComposables;

import app.compose.util.ActionCardsKt;

import androidx.compose.runtime.Composer;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import app.compose3.StringConcat;

import app.ui.singletons.HiltFactoryGroups;

import kotlinx.coroutines.CoroutineScope;

import app.dailyrecord2.ActionButton;

import app.feed3.ReceiverDispatchFunction;

import app.flow.ButtonHost;
import androidx.compose.material3.SheetState;
import layout.TextComposables;

import app.flows.FlowHolder;

import app.foundation.FoundationKt;
import app.foundation.SequenceTransform;

import app.goalcallbacks.StateToggle;
import app.goalcallbacks.ValueCallback;

import layout.ColorFilters;

import app.group2.CallbackRunner;

import androidx.lifecycle.ViewModelProvider;

import app.importdata2.StateCallback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import app.layoutkit.ColorDefaults;
import androidx.compose.foundation.layout.ColumnKt;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import app.layoutkit.VerticalArrangement;
import androidx.compose.foundation.layout.WindowInsetsHolder;

import app.meal.EnergyUnit;
import app.meal.WeightGoal;

import androidx.compose.ui.Alignment;
import app.modifier.BoxAlignment;
import androidx.compose.ui.ComposedModifierKt;
import app.modifier.HorizontalAlignment;
import app.modifier.VerticalAlignment;

import app.node.ComposeApplier;

import app.notifications4.ViewExtensions;

import androidx.compose.ui.graphics.painter.Painter;

import app.paywall2.ComposeBlock;

import app.paywall4.ActivityContextResolver;

import app.ranges.CalorieRange;


import app.resources.PainterResources;

import layout.DpValues;

import app.swipe.MultiLambdaDispatcher;

import androidx.compose.ui.text.TextStyle;

import layout.TextAligns;

import app.format.ToastState;

import app.ui.callbacks2.ButtonIcon;
import app.ui.callbacks2.ButtonStyle;
import app.ui.callbacks2.PriveRiaScreens;

import app.ui.compose2.UiHelpersKt;

import androidx.hilt.navigation.compose.HiltViewModelKt;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;

import createfood.AnalyticsLogger2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import java.util.WeakHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import unnamed.CommonUtils;
import unnamed.StringFormatter;
import unnamed.TextStyles;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class PhaseScreens {
    /**
     * Takes no data arguments; everything comes from the view model. It can skip only when changed
     * is 0 and the composer allows skipping, because with no parameters the only reason to run
     * again is an invalidation of its own state reads.
     */
    public static final void EditGoalScreen(Composer composer0, int changed) {
        Composer composer = (Composer) composer0;
        // This restart group is closed on two exits: the early return while hidden, and the end of
        // the method. Both register a restart lambda, so a later state change can re-enter the
        // screen.
        composer.startRestartGroup(-1169200304);
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The context serves two uses: resolving the hosting activity, and being handed to the
            // effect launched on the state's effect key.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ComponentActivity activity = ActivityContextResolver.findActivity(context);
            composer.startReplaceGroup(-1285553582);
            ConfigurePlanViewModel viewModel;
            // With an activity found, the view model is stored in the activity's store, so other
            // composables asking for the same class from that activity receive the same instance.
            // A null activity leaves viewModel null and triggers the fallback below.
            if (activity == null) {
                viewModel = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(ConfigurePlanViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composer, 1890788296, activity, composer, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composer, 36936, 0);
                // These two end calls pair with the two group keys handed to
                // HiltFactoryGroups.createFactory, which are the same keys the fallback branch
                // opens itself. Dropping either one unbalances the group stack and corrupts later
                // slots.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                viewModel = (ConfigurePlanViewModel) model;
            }
            // Closes the replace group opened just before the activity check; it runs on both
            // branches.
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1285553873);
            // Fallback when no activity was resolved. The nearest ViewModelStoreOwner in
            // composition supplies the store, with Hilt's factory. Creation extras come from the
            // owner when it offers defaults, and are empty otherwise.
            if (viewModel == null) {
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer,
                        LocalViewModelStoreOwner.$stable);
                // Without an owner there is no store to hold the view model, so composition stops
                // with an exception instead of continuing with a null view model.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory viewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composer, 8);
                composer.startReplaceableGroup(1729797275);
                CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(ConfigurePlanViewModel.class, viewModelStoreOwner, null,
                        viewModelFactory, creationExtras, composer, 36936, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                viewModel = (ConfigurePlanViewModel) model;
            }
            composer.endReplaceGroup();
            // Both flows are collected with the lifecycle owner, minimum state and coroutine
            // context left at the library defaults, so emissions stop reaching the UI while the
            // lifecycle is below that state. A new emission invalidates this scope.
            State editGoalState = FlowExtKt.collectAsStateWithLifecycle((FlowHolder) viewModel.editGoalState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composer, 8, 7);
            State toastUiState = FlowExtKt.collectAsStateWithLifecycle((FlowHolder) viewModel.toastState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composer, 8, 7);
            // One-argument bound reference to the view model's onEditGoalAction. It drives both
            // the sheet's dismiss callback and the sheet content.
            ReceiverDispatchFunction onEditGoalAction = new ReceiverDispatchFunction(1, viewModel,
                    ConfigurePlanViewModel.class, "onEditGoalAction",
                    "onEditGoalAction(Lcom/dalrivo/technologies/Draleto/refactor/ui/progressTab/progress/compose/phases/editGoal/EditGoalActions;)V",
                    0, 23);
            // A coroutine scope tied to this composition is created on first composition only,
            // then reused on every recomposition. It is passed into the sheet content.
            Object scopeHolder = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeHolder == empty) {
                scopeHolder = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeHolder);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeHolder;
            // The sheet state is remembered by the helper. It is a key for the visibility effect's
            // lambda, and it is also passed to the sheet itself.
            SheetState sheetState = ButtonHost.rememberSheetState(true, composer, 6, 2);
            composer.startReplaceGroup(-1285539296);
            // A remembered slot that starts as null. It is handed to the effect keyed on the
            // state's effect key, so it persists across recompositions and effect restarts.
            Object stateHolder = composer.rememberedValue();
            if (stateHolder == empty) {
                stateHolder = ComposeUtils.mutableStateOf(null);
                composer.updateRememberedValue(stateHolder);
            }
            MutableState mutableState = (MutableState) stateHolder;
            composer.endReplaceGroup();
            // All remembered values and flow collections above come before this check, so their
            // slots exist whether or not the sheet is shown. The collected state keeps updating
            // while hidden, and a flip of isVisible recomposes this scope back into the visible
            // path.
            if (!((ExercisePreferenceState) editGoalState.getValue()).isVisible) {
                // Nothing is shown while hidden; the restart block still has to be registered.
                ScopeUpdateScope earlyScope = composer.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateScope((Function2) new MultiLambdaDispatcher(changed, 9));
                    return;
                }
                return;
            }
            Boolean visible = ((ExercisePreferenceState) editGoalState.getValue()).isVisible;
            composer.startReplaceGroup(-1285535568);
            // The effect lambda is rebuilt only when the collected state object or the sheet state
            // reports a change, or on first composition. Otherwise the remembered lambda is
            // reused.
            boolean invalid = composer.changed(editGoalState) | composer.changed(sheetState);
            Object effectHolder = composer.rememberedValue();
            if (invalid || effectHolder == empty) {
                effectHolder = new FallbackState(sheetState, editGoalState, null);
                composer.updateRememberedValue(effectHolder);
            }
            Function2 visibilityEffect = (Function2) effectHolder;
            composer.endReplaceGroup();
            // LaunchedEffect restarts only when visible changes. It then runs the lambda built
            // from the sheet state and the collected state, and cancels any previous run.
            EffectsKt.LaunchedEffect(visible, visibilityEffect, composer, 0);
            // The second effect restarts whenever effectKey() returns a different value, and the
            // previous run is cancelled. A new BannerAdapter is built on every composition, but
            // LaunchedEffect starts one only when the key changes.
            EffectsKt.LaunchedEffect(((ExercisePreferenceState) editGoalState.getValue()).effectKey(),
                    new BannerAdapter(viewModel, context, editGoalState, mutableState, null), composer, 0);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The root Box uses top-start alignment and a bare Modifier. The sequence below
            // creates the layout node on first insertion and reuses it afterwards. It then pushes
            // the measure policy, composition locals, key hash and modifier onto the node.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUtils.updateNode(composer, compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            // The composite key hash is applied to the node only when inserting or when it differs
            // from the remembered one. This avoids a node update on every recomposition.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeUtils.applyUpdate(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeUtils.updateNode(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            long containerColor = UiHelpersKt.resolveColor(composer, 2131099957);
            composer.startReplaceGroup(490763933);
            // The dismiss callback wraps the action reference. It is rebuilt only when
            // composer.changed reports a different action object, and otherwise the remembered
            // callback is kept.
            boolean actionChanged = composer.changed(onEditGoalAction);
            Object dismissHolder = composer.rememberedValue();
            if (actionChanged || dismissHolder == empty) {
                dismissHolder = new BannerCallback(onEditGoalAction, 0);
                composer.updateRememberedValue(dismissHolder);
            }
            Function0 onDismiss = (Function0) dismissHolder;
            composer.endReplaceGroup();
            BarcodeResponseTypeToken2 sheetDefaults = BarcodeResponseTypeToken2.INSTANCE;
            // Content is a tracked composable lambda with a fixed key, so the sheet body can
            // recompose on its own. It captures the action, both collected states, the coroutine
            // scope, the sheet state and the view model.
            ComposableLambda content = ComposableLambdaKt.composableLambda(composer, -622602444, true, new ComposeBlock(onEditGoalAction,
                    editGoalState, toastUiState, coroutineScope, sheetState, viewModel));
            ButtonHost.BottomSheet(onDismiss, null, sheetState, 0.0F, false, null, containerColor, 0L, 0.0F, 0L, null,
                    sheetDefaults, null, content, composer, 0, 3078, 5050);
            // Closes the root Box node opened above, which encloses the sheet.
            composer.endNode();
        }
        // Normal exit. The registered lambda re-invokes this screen with the same changed flags
        // when its scope is invalidated.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope((Function2) new MultiLambdaDispatcher(changed, 10));
        }
    }

    /**
     * Stateless form. Every displayed value is read from state, and each action goes out through a
     * callback: onClose from the top bar, onTargetWeightChange from the target weight dialog,
     * onPaceChange from the slider, onCalorieTargetClick from the calorie row and onConfirm from
     * the button. Nothing changes on screen until the caller supplies a new state. The layout is a
     * Box holding a bottom-aligned Column, with a ToastHost overlaid at the bottom.
     */
    public static final void EditGoalContent(Modifier.Companion modifier, ToastState toastState,
            ExercisePreferenceState state, Function0 onClose, Function0 onConfirm, Function1 onTargetWeightChange,
            Function1 onPaceChange, Function0 onCalorieTargetClick, Composer composer0, int changed) {
        Composer composer = (Composer) composer0;
        composer.startRestartGroup(-57860682);
        // Each argument contributes a pair of bits: the higher value when the composer reports a
        // change, the lower one otherwise. For example, onClose adds 2048 when it changed and 1024
        // when it did not. The constant 6 fills the modifier slot.
        int dirty = changed | 6 | (composer.changed(toastState) ? 32 : 16) | (composer.changed(state) ? 256 : 128)
                | (composer.changedInstance(onClose) ? 2048 : 1024) | (composer.changedInstance(onConfirm) ? 16384 : 8192)
                | (composer.changedInstance(onTargetWeightChange) ? 131072 : 65536)
                | (composer.changedInstance(onPaceChange) ? 1048576 : 524288)
                | (composer.changedInstance(onCalorieTargetClick) ? 8388608 : 4194304);
        Modifier.Companion modifier1;
        // Skips only when every masked slot holds its "unchanged" value. The values 2, 16, 128,
        // 1024, 8192, 65536, 524288 and 4194304 sum to 4793490. On a skip, modifier1 keeps the
        // caller's value so the restart lambda passes it back unchanged.
        if ((dirty & 0x16db6db) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier1 = modifier;
        } else {
            // The modifier argument is never read. The body always lays out from
            // Modifier.Companion.
            modifier1 = Modifier.Companion;
            String energyUnit;
            // The energy unit is chosen once per composition and appears only in the calorie
            // target text.
            if (state.useKilojoules) {
                EnergyUnit[] units = EnergyUnit.$VALUES;
                energyUnit = "kJ";
            } else {
                EnergyUnit[] units = EnergyUnit.$VALUES;
                energyUnit = "kcal";
            }
            // Both weight rows share this unit suffix.
            String weightUnit = state.usePounds ? "lbs" : "kg";
            WeightGoal maintainWeight = WeightGoal.MAINTAIN_WEIGHT;
            // For MAINTAIN_WEIGHT, maintaining is 1 and the whole pace section (title, slider and
            // captions) is left out. Any other goal shows it.
            int maintaining = state.goal == maintainWeight ? 1 : 0;
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, modifier1);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUtils.updateNode(composer, measurePolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUtils.updateNode(composer, compositionContext, setLocals);
            Integer keyHashValue = keyHash;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHashValue)) { composer.updateRememberedValue(keyHashValue); composer.apply(keyHashValue, setKeyHash); }
            kotlin.jvm.functions.Function1 afterKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeUtils.applyUpdate(composer, afterKeyHash);
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUtils.updateNode(composer, boxModifier, setModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Alignment contentAlignment = Alignment.Companion.getBottomCenter();
            // The Column fills the width and is aligned to the bottom center of the Box. The edge
            // padding values 18, 12, 18 and 32 are applied to its outer edge.
            Modifier headerModifier = SizeModifiers.fillWidth(1.0F, boxScope.align(modifier1, contentAlignment));
            float sidePadding = 18;
            float spacing12 = 12;
            Modifier paddedModifier = PaddingModifiers.edgePadding(headerModifier, sidePadding, spacing12, sidePadding,
                    32);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            // The same vertical arrangement and horizontal alignment are reused later for the card
            // column.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, columnPolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer, columnLocals, setLocals);
            // Each child node uses this helper with the same key-hash setter and after-hash
            // function that the root node applied inline.
            AnalyticsLogger2.setCompositeKeyHash(columnHash, composer, setKeyHash, composer, afterKeyHash);
            ComposeUtils.updateNode(composer, columnModifier, setModifier);
            String title = StringResources_androidKt.stringResource(2132083954, composer, 0);
            ButtonIcon buttonIcon = ButtonIcon.EMPTY;
            ButtonStyle buttonStyle = ButtonStyle.CLOSE;
            long titleSize = TextUnitKt.getSp(16);
            composer.startReplaceGroup(637581423);
            // onClose's bits equal 2048 only when the composer reported it changed. Only then is
            // the remembered CallbackRunner replaced; otherwise the existing one is reused.
            int closeChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object closeHolder = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (closeChanged != 0 || closeHolder == empty) {
                closeHolder = new CallbackRunner(10, onClose);
                composer.updateRememberedValue(closeHolder);
            }
            Function0 closeCallback = (Function0) closeHolder;
            composer.endReplaceGroup();
            // The top bar has only a close-style button with an EMPTY icon, plus the resource
            // title at 16 sp. Tapping the button goes through the remembered close callback.
            PriveRiaScreens.TopBar(null, buttonIcon, buttonStyle, null, null, closeCallback, title, 0.0F, 0.0F, 0,
                    titleSize, composer, 432, 48, 1849);
            float spacing16 = 16;
            // A 16 spacer is added, then a full-width modifier for the weight row. The row places
            // its children 10 apart and centers them vertically.
            Modifier weightRowModifier = AppUtilsKt.spacerThenFillWidth(modifier1, spacing16, composer, modifier1,
                    1.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy weightRowPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(10), verticalAlignment, composer, 54);
            int weightRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap weightRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier weightRowMaterialized = ComposedModifierKt.materializeModifier(composer, weightRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, weightRowPolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer, weightRowLocals, setLocals);
            AnalyticsLogger2.setCompositeKeyHash(weightRowHash, composer, setKeyHash, composer, afterKeyHash);
            ComposeUtils.updateNode(composer, weightRowMaterialized, setModifier);
            String currentWeightLabel = StringResources_androidKt.stringResource(2132085077, composer, 0);
            Modifier currentWeightModifier = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier1, 1.0F, true);
            // Current weight row: changed 196992 already holds 0x30000 in the editable slot and
            // defaults is 0. Editable therefore stays false, the field gets no click handler, and
            // no dialog opens from it.
            SequenceTransform currentWeightChange = new SequenceTransform(23);
            LabeledValueRow(currentWeightLabel, state.currentWeight, currentWeightChange, weightUnit,
                    currentWeightModifier, false, composer, 196992, 0);
            float spacing24 = 24;
            // The arrow sits in a 20-sized box with 24 of padding on one side, and shows a
            // 16-sized tinted icon centered inside.
            Modifier arrowPadding = PaddingModifiers.edgePaddingDefault(modifier1, 0.0F, spacing24, 0.0F, 0.0F, 13);
            float spacing20 = 20;
            Modifier arrowBoxModifier = SizeModifiers.size(spacing20, arrowPadding);
            MeasurePolicy arrowBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int arrowBoxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap arrowBoxLocals = composer.getCurrentCompositionLocalMap();
            Modifier arrowBoxMaterialized = ComposedModifierKt.materializeModifier(composer, arrowBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, arrowBoxPolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer, arrowBoxLocals, setLocals);
            AnalyticsLogger2.setCompositeKeyHash(arrowBoxHash, composer, setKeyHash, composer, afterKeyHash);
            ComposeUtils.updateNode(composer, arrowBoxMaterialized, setModifier);
            androidx.compose.foundation.ImageKt.Image(PainterResources.painterResource(2131230981, composer, 0), "Arrow",
                    SizeModifiers.size(spacing16, modifier1), null, null, 0.0F,
                    ColorFilters.tint(UiHelpersKt.resolveColor(composer, 2131099869)), composer, 440, 56);
            // Closes the arrow box node; the target weight row follows as the next child of the
            // weight row.
            composer.endNode();
            String targetWeightLabel = StringResources_androidKt.stringResource(2132084820, composer, 0);
            composer.startReplaceGroup(-138234813);
            // Same rule as for onClose, using onTargetWeightChange's "changed" value 131072.
            int targetChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object targetHolder = composer.rememberedValue();
            if (targetChanged != 0 || targetHolder == empty) {
                targetHolder = new ValueCallback(onTargetWeightChange, 2);
                composer.updateRememberedValue(targetHolder);
            }
            Function1 targetCallback = (Function1) targetHolder;
            composer.endReplaceGroup();
            Modifier targetWeightModifier = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier1, 1.0F, true);
            // Target weight row: defaults 32 sets bit 0x20, which LabeledValueRow treats as
            // editable not supplied. It then forces editable to true, so this false is overridden
            // and the field opens an edit dialog. Values confirmed there reach
            // onTargetWeightChange through the ValueCallback.
            LabeledValueRow(targetWeightLabel, state.targetWeight, targetCallback, weightUnit, targetWeightModifier,
                    false, composer, 0, 32);
            // Closes the weight row node and adds a 24 spacer before the card.
            AppUtilsKt.endNodeThenSpacer(composer, true, modifier1, spacing24, composer);
            Modifier cardWidth = SizeModifiers.fillWidth(1.0F, modifier1);
            long cardColor = UiHelpersKt.resolveColor(composer, 2131100250);
            float spacing28 = 28;
            // Modifiers apply outermost first: full width, then a colored background with a
            // rounded 28 shape, then a 0.5 border of the same shape, then 20 of padding. The
            // padding therefore sits inside both the background and the border.
            Modifier cardModifier = PaddingModifiers.allPadding(spacing20,
                    FoundationKt.border(FoundationKt.background(cardWidth, cardColor, DpValues.roundedShape(spacing28)),
                            (float) 0.5, UiHelpersKt.resolveColor(composer, 2131100249),
                            DpValues.roundedShape(spacing28)));
            MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
            int cardHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, cardPolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer, cardLocals, setLocals);
            AnalyticsLogger2.setCompositeKeyHash(cardHash, composer, setKeyHash, composer, afterKeyHash);
            ComposeUtils.updateNode(composer, cardMaterialized, setModifier);
            composer.startReplaceGroup(-138210638);
            if (maintaining == 0) {
                Modifier paceTitleRowWidth = SizeModifiers.fillWidth(1.0F, modifier1);
                Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
                // SpaceBetween pushes the pace title to one end of the row and state.paceLabel to
                // the other.
                MeasurePolicy paceTitlePolicy = RowKt.rowMeasurePolicy(spaceBetween, verticalAlignment, composer, 54);
                int paceTitleHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap paceTitleLocals = composer.getCurrentCompositionLocalMap();
                Modifier paceTitleMaterialized = ComposedModifierKt.materializeModifier(composer, paceTitleRowWidth);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUtils.updateNode(composer, paceTitlePolicy, setMeasurePolicy);
                ComposeUtils.updateNode(composer, paceTitleLocals, setLocals);
                AnalyticsLogger2.setCompositeKeyHash(paceTitleHash, composer, setKeyHash, composer, afterKeyHash);
                ComposeUtils.updateNode(composer, paceTitleMaterialized, setModifier);
                String paceTitle = StringResources_androidKt.stringResource(2132086562, composer, 0);
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                TextStyle paceTitleStyle = TextStyles.primary16();
                TextComposables.Text(paceTitle, null, UiHelpersKt.resolveColor(composer, 2131099869), null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, paceTitleStyle, composer, 0, 0, 131066);
                TextStyle paceLabelStyle = TextStyles.primary16();
                long paceLabelColor = UiHelpersKt.resolveColor(composer, 2131099869);
                TextComposables.Text(state.paceLabel, null, paceLabelColor, null, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, paceLabelStyle, composer, 0, 0, 131066);
                // Closes the pace title row and adds a 28 spacer.
                AppUtilsKt.endNodeThenSpacer(composer, true, modifier1, spacing28, composer);
                Modifier sliderRowWidth = SizeModifiers.fillWidth(1.0F, modifier1);
                MeasurePolicy sliderRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                int sliderRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap sliderRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier sliderRowMaterialized = ComposedModifierKt.materializeModifier(composer, sliderRowWidth);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUtils.updateNode(composer, sliderRowPolicy, setMeasurePolicy);
                ComposeUtils.updateNode(composer, sliderRowLocals, setLocals);
                AnalyticsLogger2.setCompositeKeyHash(sliderRowHash, composer, setKeyHash, composer, afterKeyHash);
                ComposeUtils.updateNode(composer, sliderRowMaterialized, setModifier);
                // The slider row holds a slow icon, the weighted slider filling the remaining
                // width, and a fast icon, in that order.
                Painter slowIcon = PainterResources.painterResource(2131232833, composer, 0);
                float iconPadding = 4;
                androidx.compose.foundation.ImageKt.Image(slowIcon, "Slow",
                        SizeModifiers.size(spacing28, PaddingModifiers.symmetricPaddingDefault(modifier1, iconPadding,
                                0.0F, 2)),
                        null, null, 0.0F, ColorFilters.tint(UiHelpersKt.resolveColor(composer, 2131100252)), composer,
                        440, 56);
                composer.startReplaceGroup(-1841130249);
                // The pace callback is rebuilt only when onPaceChange's bits show the "changed"
                // value 1048576.
                int paceChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
                Object paceHolder = composer.rememberedValue();
                if (paceChanged != 0 || paceHolder == empty) {
                    paceHolder = new ValueCallback(onPaceChange, 3);
                    composer.updateRememberedValue(paceHolder);
                }
                Function1 paceCallback = (Function1) paceHolder;
                composer.endReplaceGroup();
                Modifier sliderModifier = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier1, 1.0F, true);
                int sliderMax = state.sliderMax;
                int sliderMin = state.sliderMin;
                // Steps strictly between the two range ends, never negative.
                int stepCount = sliderMax - sliderMin - 1;
                // Example: sliderMin 1 and sliderMax 5 give 5 - 1 - 1 = 3 steps, the stops at 2, 3
                // and 4. With sliderMin equal to sliderMax the result is -1, which is clamped to
                // 0.
                int steps = stepCount < 0 ? 0 : stepCount;
                CalorieRange calorieRange = new CalorieRange(sliderMin, sliderMax);
                // The slider shows state.sliderPosition as given and reports moves through the
                // remembered callback. Its position changes on screen only when the caller passes
                // back an updated state.
                ActionCardsKt.Slider(state.sliderPosition, paceCallback, sliderModifier, steps, calorieRange, 0, 0,
                        0.0F, 0, 0.0F, 0.0F, null, 0.0F, composer, 0, 16352);
                androidx.compose.foundation.ImageKt.Image(PainterResources.painterResource(2131232407, composer, 0), "Fast",
                        SizeModifiers.size(spacing28, PaddingModifiers.symmetricPaddingDefault(modifier1, iconPadding,
                                0.0F, 2)),
                        null, null, 0.0F, ColorFilters.tint(UiHelpersKt.resolveColor(composer, 2131100252)), composer,
                        440, 56);
                // Closes the slider row and adds a 12 spacer.
                AppUtilsKt.endNodeThenSpacer(composer, true, modifier1, spacing12, composer);
                // Three captions under the slider are spread with SpaceBetween and aligned to the
                // top. The middle caption alone gets an explicit text alignment.
                Modifier captionRowModifier = PaddingModifiers.symmetricPaddingDefault(
                        SizeModifiers.fillWidth(1.0F, modifier1), 2, 0.0F, 2);
                MeasurePolicy captionRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, Alignment.Companion.getTop(), composer, 6);
                int captionRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap captionRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier captionRowMaterialized = ComposedModifierKt.materializeModifier(composer, captionRowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUtils.updateNode(composer, captionRowPolicy, setMeasurePolicy);
                ComposeUtils.updateNode(composer, captionRowLocals, setLocals);
                AnalyticsLogger2.setCompositeKeyHash(captionRowHash, composer, setKeyHash, composer, afterKeyHash);
                ComposeUtils.updateNode(composer, captionRowMaterialized, setModifier);
                String slowCaption = StringResources_androidKt.stringResource(2132087623, composer, 0);
                TextStyle slowCaptionStyle = TextStyles.secondary12();
                TextComposables.Text(slowCaption, null, UiHelpersKt.resolveColor(composer, 2131100252), null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, slowCaptionStyle, composer, 0, 0, 131066);
                String middleCaption = StringResources_androidKt.stringResource(2132087093, composer, 0);
                TextStyle middleCaptionStyle = TextStyles.secondary12();
                TextComposables.Text(middleCaption, null, UiHelpersKt.resolveColor(composer, 2131100252), null, 0L,
                        null, null, 0L, null, TextAligns.of(3), 0L, 0, false, 0, 0, null, middleCaptionStyle,
                        composer, 0, 0, 130042);
                String fastCaption = StringResources_androidKt.stringResource(2132084289, composer, 0);
                TextStyle fastCaptionStyle = TextStyles.secondary12();
                TextComposables.Text(fastCaption, null, UiHelpersKt.resolveColor(composer, 2131100252), null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, fastCaptionStyle, composer, 0, 0, 131066);
                // Closes the caption row and adds a 28 spacer before the calorie row.
                AppUtilsKt.endNodeThenSpacer(composer, true, modifier1, spacing28, composer);
            }
            // Closes the group opened before the maintaining check. It sits outside the if so the
            // group stays balanced when the pace section is skipped.
            composer.endReplaceGroup();
            Modifier calorieRowWidth = SizeModifiers.fillWidth(1.0F, modifier1);
            composer.startReplaceGroup(-138083305);
            // The calorie callback is rebuilt only when onCalorieTargetClick's bits show the
            // "changed" value 8388608.
            int calorieChanged = (dirty & 0x1c00000) == 8388608 ? 1 : 0;
            Object calorieHolder = composer.rememberedValue();
            if (calorieChanged != 0 || calorieHolder == empty) {
                calorieHolder = new CallbackRunner(11, onCalorieTargetClick);
                composer.updateRememberedValue(calorieHolder);
            }
            Function0 calorieCallback = (Function0) calorieHolder;
            composer.endReplaceGroup();
            // The whole full-width row is the click target, not just the edit icon.
            Modifier calorieRowModifier = ViewExtensions.clickable(calorieRowWidth, calorieCallback);
            MeasurePolicy calorieRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composer, 54);
            int calorieRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap calorieRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier calorieRowMaterialized = ComposedModifierKt.materializeModifier(composer, calorieRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, calorieRowPolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer, calorieRowLocals, setLocals);
            AnalyticsLogger2.setCompositeKeyHash(calorieRowHash, composer, setKeyHash, composer, afterKeyHash);
            ComposeUtils.updateNode(composer, calorieRowMaterialized, setModifier);
            String calorieTitle = StringResources_androidKt.stringResource(2132083197, composer, 0);
            TextStyle defaultTextStyle = TextStyle.Companion.getDefault();
            TextStyle calorieTitleStyle = TextStyles.secondary();
            TextComposables.Text(calorieTitle, null, UiHelpersKt.resolveColor(composer, 2131100252), null, 0L, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, calorieTitleStyle, composer, 0, 0, 131066);
            // The inner row holds the value text, an 8-wide spacer and a 12-sized tinted edit
            // icon, from start to end.
            MeasurePolicy calorieValuePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int calorieValueHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap calorieValueLocals = composer.getCurrentCompositionLocalMap();
            Modifier calorieValueMaterialized = ComposedModifierKt.materializeModifier(composer, modifier1);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, calorieValuePolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer, calorieValueLocals, setLocals);
            AnalyticsLogger2.setCompositeKeyHash(calorieValueHash, composer, setKeyHash, composer, afterKeyHash);
            ComposeUtils.updateNode(composer, calorieValueMaterialized, setModifier);
            // The text is the formatted calorieTarget, a space and the energy unit, so it ends in
            // " kcal" or " kJ".
            TextComposables.Text(
                    StringConcat.concat(app.util.UnitConverter.formatWhole(state.calorieTarget), " ", energyUnit), null,
                    UiHelpersKt.resolveColor(composer, 2131100251), null, 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, TextStyles.primary14(), composer, 0, 0, 131066);
            SpacerKt.Spacer(SizeModifiers.width(8, modifier1), composer, 0);
            androidx.compose.foundation.ImageKt.Image(PainterResources.painterResource(2131230973, composer, 0), "Edit calorie target",
                    SizeModifiers.size(spacing12, modifier1), null, null, 0.0F,
                    ColorFilters.tint(UiHelpersKt.resolveColor(composer, 2131100683)), composer, 440, 56);
            // Closes the calorie value row, the calorie row and the card column, innermost first.
            composer.endNode(); composer.endNode(); composer.endNode();
            // Adds a 20 spacer, then loads the confirm button's label from a string resource.
            String confirmText = AnalyticsLogger2.spacerThenString(modifier1, spacing20, composer, 2132087355,
                    composer);
            // Enabled only when the target weight or the pace differs from the initial values.
            boolean confirmEnabled = (app.util.UnitConverter.round(state.initialTargetWeight) != app.util.UnitConverter
                    .round(state.targetWeight) || MathKt.b(state.initialPaceValue) != MathKt.b(state.paceValue))
                    && state.canSave;
            // Shifting by 3 realigns each argument's bits to the callee's slots. onConfirm's
            // 8192/16384 become 1024/2048 under mask 0x1c00 for FilledButton, and toastState's
            // 16/32 become 2/4 under mask 0xe for ToastHost.
            int shiftedDirty = dirty >> 3;
            ActionButton.FilledButton(null, confirmEnabled, false, confirmText, null, 0L, null, 0L, false, 0, 100,
                    0.0F, false, onConfirm, composer, 0, shiftedDirty & 0x1c00 | 6, 7157);
            // Closes the form column. The ToastHost comes after it, so it is drawn over the form
            // inside the Box.
            composer.endNode();
            Modifier toastModifier = boxScope.align(modifier1, contentAlignment);
            WeakHashMap insetsCache = WindowInsetsHolder.w;
            // The toast is bottom-center aligned, and its offset is the value read from the
            // current insets plus 15.
            PremiumComposables.ToastHost(toastState, toastModifier,
                    PaddingModifiers.asPaddingValues(ColorDefaults.currentInsets(composer).e, composer).b() + 15,
                    composer, shiftedDirty & 0xe, 0);
            // Closes the root Box node.
            composer.endNode();
        }
        // The restart lambda captures modifier1, all callbacks and the original changed flags, so
        // a restart repeats this call exactly.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new TitleCallback(modifier1, toastState, state, onClose, onConfirm,
                    onTargetWeightChange, onPaceChange, onCalorieTargetClick, changed));
        }
    }

    /**
     * Renders a label above a bordered value field. When editable, tapping the field flips a
     * dialog flag remembered here, and EditValueDialog then appears below the column. The dialog's
     * confirm reaches onValueChange through a callback that also holds the flag. If bit 0x20 of
     * defaults is set, editable defaults to true.
     */
    public static final void LabeledValueRow(String label, double value, Function1 onValueChange, String unit,
            Modifier modifier, boolean editable, Composer composer0, int changed, int defaults) {
        Composer composer = (Composer) composer0;
        composer.startRestartGroup(1100249325);
        // Changes in label and value are always compared, and the caller's changed bits are merged
        // in.
        int dirty = (composer.changed(label) ? 4 : 2) | changed | (composer.changed(value) ? 32 : 16);
        // onValueChange is compared only when the caller left its slot empty (bits 0x380 are
        // zero). The current-weight call passes 0x180 there, so its bits are used as given.
        int dirty1 = ((changed & 0x380) == 0 ? dirty | (composer.changedInstance(onValueChange) ? 256 : 128) : dirty)
                | (composer.changed(unit) ? 2048 : 1024) | (composer.changed(modifier) ? 16384 : 8192);
        // Bit 0x20 marks editable as not supplied, and its slot is then set to 0x30000 without
        // comparing. Otherwise the flag is compared only when the caller left its slot empty.
        int editableDefault = defaults & 0x20;
        if (editableDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty1 |= composer.changed(editable) ? 131072 : 65536;
        }
        // Skips only when all six slots hold their "unchanged" values, which sum to 74898, and the
        // composer allows skipping.
        if ((dirty1 & 0x5b6db) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (editableDefault != 0) {
                editable = true;
            }
            composer.startReplaceGroup(325194977);
            Object dialogHolder = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (dialogHolder == empty) {
                // The dialog flag starts false and is remembered per call site, so each row has
                // its own independent flag.
                dialogHolder = ComposeUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(dialogHolder);
            }
            MutableState showDialog = (MutableState) dialogHolder;
            composer.endReplaceGroup();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUtils.updateNode(composer, columnPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUtils.updateNode(composer, compositionContext, setLocals);
            Integer keyHashValue = keyHash;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHashValue)) { composer.updateRememberedValue(keyHashValue); composer.apply(keyHashValue, setKeyHash); }
            kotlin.jvm.functions.Function1 afterKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeUtils.applyUpdate(composer, afterKeyHash);
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUtils.updateNode(composer, columnModifier, setModifier);
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            TextStyle labelStyle = TextStyles.label();
            long labelColor = UiHelpersKt.resolveColor(composer, 2131099869);
            // The label's change bits feed both the label Text and the dialog's first argument.
            int labelChanged = dirty1 & 0xe;
            TextComposables.Text(label, null, labelColor, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, labelStyle, composer, labelChanged, 0, 131066);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Adds an 8 spacer and opens a replace group. The endReplaceGroup after the editable
            // check closes it, keeping the conditional click handler inside one group.
            AppUtilsKt.spacerThenStartGroup(modifierCompanion, 8, composer, -978071650);
            Modifier fieldWidth = SizeModifiers.fillWidth(1.0F, modifierCompanion);
            long borderColor = UiHelpersKt.resolveColor(composer, 2131100249);
            float spacing20 = 20;
            Modifier fieldModifier = FoundationKt.border(fieldWidth, (float) 0.5, borderColor,
                    DpValues.roundedShape(spacing20));
            // The open callback is remembered with no keys because it captures only the remembered
            // flag, which never changes identity. Appending the click handler after the border
            // makes the bordered area, padding included, the tap target.
            if (editable) {
                composer.startReplaceGroup(-844821367);
                Object openHolder = composer.rememberedValue();
                if (openHolder == empty) {
                    openHolder = new StateToggle(showDialog, 4);
                    composer.updateRememberedValue(openHolder);
                }
                Function0 openDialog = (Function0) openHolder;
                composer.endReplaceGroup();
                fieldModifier = fieldModifier.then(ViewExtensions.clickable(modifierCompanion, openDialog));
            }
            composer.endReplaceGroup();
            // The 20 and 16 padding sit inside the border, around the value text.
            Modifier paddedField = PaddingModifiers.symmetricPadding(fieldModifier, spacing20, 16);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, paddedField);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(composer, boxPolicy, setMeasurePolicy);
            ComposeUtils.updateNode(composer, boxLocals, setLocals);
            AnalyticsLogger2.setCompositeKeyHash(boxHash, composer, setKeyHash, composer, afterKeyHash);
            ComposeUtils.updateNode(composer, boxModifier, setModifier);
            // The value text is UnitConverter.format(value, 1), then a space and the unit, for
            // example a string ending in " kg" or " lbs".
            TextComposables.Text(StringFormatter.concat(app.util.UnitConverter.format(value, 1), " ", unit), null,
                    UiHelpersKt.resolveColor(composer, 2131100251), null, 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, TextStyles.primary14(), composer, 0, 0, 131066);
            // Closes the value box; the next end closes the column, so the dialog is emitted
            // outside the column node.
            composer.endNode();
            composer.endNode();
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceGroup(325234238);
                // The confirm callback is rebuilt only when onValueChange's bits show the
                // "changed" value 256.
                int callbackChanged = (dirty1 & 0x380) == 256 ? 1 : 0;
                Object confirmHolder = composer.rememberedValue();
                if (callbackChanged != 0 || confirmHolder == empty) {
                    // The confirm callback captures both the value callback and the dialog flag.
                    confirmHolder = new StateCallback(onValueChange, showDialog, 14);
                    composer.updateRememberedValue(confirmHolder);
                }
                Function1 onConfirm = (Function1) confirmHolder;
                Object dismissHolder = CommonUtils.readFromComposer(325238076, composer, false);
                if (dismissHolder == empty) {
                    // The dismiss callback captures only the remembered flag, so it is built once
                    // and reused.
                    dismissHolder = new StateToggle(showDialog, 3);
                    composer.updateRememberedValue(dismissHolder);
                }
                Function0 onDismiss = (Function0) dismissHolder;
                composer.endReplaceGroup();
                // Flags are traced per slot: the label keeps its bits in slot 0. unit's bits at
                // 0x1c00 move right by 6 to 0x70. value's bits at 0x70 move left by 12 to 0x70000.
                // 0xc00 fills the dismiss callback's slot.
                PainterResources.EditValueDialog(label, unit, onConfirm, onDismiss, null, value, composer,
                        labelChanged | 0xc00 | dirty1 >> 6 & 0x70 | dirty1 << 12 & 0x70000);
            }
        }
        // Restart passes the possibly-defaulted editable together with the original changed and
        // defaults, so the same default logic runs again on re-entry.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ActionCallback(label, value, onValueChange, unit, modifier, editable,
                    changed, defaults));
        }
    }
}
