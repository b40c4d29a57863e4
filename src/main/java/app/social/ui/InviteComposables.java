/*
 * Builds the invite-friends screen by calling the Compose runtime directly on the Composer.
 * InviteFriendsContent resolves a SocialViewModel and a per-group SocialFeedViewModel, collects
 * their state, and hands one InviteFriendsUIState snapshot plus callbacks to ShareGroupContent.
 * ShareGroupContent draws a search field, then share and copy-link rows while the query is blank,
 * and then exactly one of these: the Separator placeholder while loading, invite suggestions,
 * EmptyStateMessage, or the member/result list. Each composable opens a restart group and skips
 * when its changed mask reports unchanged inputs. Otherwise it emits layout nodes, then closes the
 * group and registers a lambda that reruns it with the same arguments.
 */
package app.social.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import app.calorie.SwitchFunction;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.BackgroundModifier;
import layout.DpValues;

import app.chat.PremiumComposables;

import app.dailyrecord2.ActionButton;
import app.dailyrecord2.AppHelpers;

import app.feed.PopBackstackAction;

import app.feed2.StateUpdateAction;

import app.feed3.DispatchLambda;
import app.feed3.IntSwitchLambda;

import app.flow.ArticleContentLambda;
import app.flow.DragItem;

import app.format.ToastController;
import app.format.ToastState;

import app.location.permission.PermissionShareHelpers;
import app.location.permission.ShareDispatcher;

import app.meal.ui.LambdaAdapter;
import app.meal.ui.MultiActionCallback;

import app.notifications4.ViewExtensions;

import app.paywall4.ActivityContextResolver;

import app.social.InviteFriendsUIState;
import app.social.SocialFeedViewModel;
import app.social.routes.SocialViewModel;
import app.social.search.SocialSearchComponents;

import app.ui.ComposableUpdater;
import app.ui.compose2.UiHelpersKt;
import app.ui.exercises.ActionHandler;
import app.ui.lambdas.ComposeCallback;

import createfood.AnalyticsLogger2;

import app.ui.util.ComposeHelpers;

import lists.ListContentLambda;

import profilemodel.Profile;

import resources.StringResources;

import toolbar.HeaderComposables;

import unnamed.TextStyles;

import app.ui.singletons.HiltFactoryGroups;

import vision.detector.BottomSheetFactory;


import layout.TextAligns;
import layout.TextComposables;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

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

import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt;
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure;

import androidx.activity.ComponentActivity;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.BoxScopeInstance;

import layout.ColorValues;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.EffectsKt;

public abstract class InviteComposables {
    /**
     * Draws one loading row: a 40dp shimmering circle, a weighted column with two shimmering text
     * bars, and a 90x32 shimmering pill. It takes the same three-argument restart-group shape as
     * the other composables here, so the registered lambda can call it again during recomposition.
     */
    public static final void ShimmerArticlePlaceholder(Modifier shimmerItemContent2, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1845348631);
        Modifier modifier;
        // OR-ing 6 into changed fills the modifier's slot bits, so the slot itself never blocks
        // skipping. Only the force bit (bit 0) and bit 3 of the caller's mask decide whether this
        // call can be skipped.
        if (((changed | 6) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // On a skip the argument is kept as-is so that the restart lambda below passes the
            // same value back in.
            modifier = shimmerItemContent2;
        } else {
            // In this branch every element is sized from the empty Modifier.Companion, so the
            // argument does not affect the emitted layout.
            modifier = Modifier.Companion;
            Modifier rowModifier = SizeModifiers.fillMaxWidth(1.0F, modifier);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // Used as the 12dp gap between row children, and reused below as the height of the
            // second text bar.
            float rowSpacing = 12;
            // The row's children are spaced 12dp apart and centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(rowSpacing), centerVertically, composerImpl, 54);
            // The composite key hash, the current composition locals and the materialized modifier
            // are read before the node opens, so they describe this position in the tree.
            int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Node protocol used throughout this file: createNode on first composition
            // (inserting), otherwise useNode to reuse the existing node. Each property is then
            // pushed only when inserting or when it differs from the remembered copy, and every
            // startReusableNode must be matched by an endNode.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Comparing against the remembered value avoids re-applying an identical measure
            // policy on each recomposition. updateRememberedValue stores the new policy for the
            // next comparison.
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowPolicy)) { composerImpl.updateRememberedValue(rowPolicy); composerImpl.apply(rowPolicy, setMeasurePolicy); }
            kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, setLocalMap); }
            Integer keyHash = compositeKeyHash;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), keyHash)) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash); }
            kotlin.jvm.functions.Function1 applyNode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            // The deactivated-node assertion is attached only when the node is first created; a
            // reused node already has it.
            if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applyNode; composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedRow)) { composerImpl.updateRememberedValue(materializedRow); composerImpl.apply(materializedRow, setModifier); }
            // This is the avatar placeholder: a 40dp square clipped to a circle, with the shimmer
            // effect applied on top.
            BoxKt.Box(ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.size(40, modifier), RoundedCornerShapeKt.getCircleShape(), null, composerImpl,
                    6, 2), composerImpl, 0);
            // A layout weight must be positive. With the literal 1.0 the check always passes, so
            // the throw is not reached here.
            if (!(1.0F > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill=true makes the text column take all width left by the circle, the
            // pill and the two 12dp gaps. For example, a 360dp row leaves 360-40-90-24 = 206dp.
            LayoutWeightElement weightedColumn = new LayoutWeightElement(1.0F, true);
            // Inside the column the two bars are start-aligned and sit 6dp apart.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(DpValues.spacedBy(6), Alignment.Companion.getStart(), composerImpl, 6);
            int columnKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composerImpl, weightedColumn);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, setMeasurePolicy); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnLocalMap)) { composerImpl.updateRememberedValue(columnLocalMap); composerImpl.apply(columnLocalMap, setLocalMap); }
            // Receives the column's key hash together with the same key-hash setter and
            // deactivation assertion the row applied inline, so both nodes get the same setup.
            AnalyticsLogger2.updateCompositeKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyNode);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedColumn)) { composerImpl.updateRememberedValue(materializedColumn); composerImpl.apply(materializedColumn, setModifier); }
            // First bar: 120dp wide and 14dp tall, with 8dp corners.
            Modifier titleLine = SizeModifiers.height(14, SizeModifiers.width(120, modifier));
            float lineCorner = 8;
            BoxKt.Box(ShimmerLoadingArticleKt.shimmerForegroundEffect(titleLine, DpValues.roundedShape(lineCorner), null,
                    composerImpl, 6, 2), composerImpl, 0);
            // Second bar: 160dp wide and 12dp tall (rowSpacing reused), so it is longer and
            // slightly thinner than the first.
            BoxKt.Box(ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.height(rowSpacing, SizeModifiers.width(160, modifier)),
                    DpValues.roundedShape(lineCorner), null, composerImpl, 6, 2), composerImpl, 0);
            // Closes the weighted column node; the pill that follows is a sibling of the column
            // inside the row.
            composerImpl.endNode();
            Modifier buttonWidth = SizeModifiers.width(90, modifier);
            float buttonSize = 32;
            // The pill is 90x32 with a 32dp corner radius on a box that is 32dp tall, so its ends
            // are fully round.
            BoxKt.Box(ShimmerLoadingArticleKt.shimmerForegroundEffect(SizeModifiers.height(buttonSize, buttonWidth),
                    DpValues.roundedShape(buttonSize), null, composerImpl, 6, 2), composerImpl, 0);
            // Closes the row node opened before the circle, which balances the two
            // startReusableNode calls.
            composerImpl.endNode();
        }
        // endRestartGroup returns null when the group read no state that could invalidate it.
        // Otherwise the lambda reruns this composable with the original modifier and changed mask.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new IntSwitchLambda(modifier, changed, 5));
        }
    }

    /**
     * Entry composable for inviting friends to the group groupId. It obtains view models, starts
     * the load effects, builds a toast controller and share dispatcher, and lays out a full-screen
     * box. The box holds the header, ShareGroupContent and a bottom-centred toast, and an error
     * message is composed after the box when the state carries a failure.
     */
    public static final void InviteFriendsContent(long groupId, boolean canInvite, Function1 onUserClick,
            Function0 onSecondaryAction, PopBackstackAction popBackstackAction, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1925169775);
        // Each parameter owns a 3-bit slot in the mask: groupId uses bits 1-3, canInvite 4-6,
        // onUserClick 7-9, onSecondaryAction 10-12 and popBackstackAction 13-15. A slot gets 2
        // (shifted into place) when the composer sees the same value and 4 when the value is
        // different. The caller's bits are kept by OR-ing in changed.
        int mask = changed | (composerImpl.changed(groupId) ? 4 : 2) | (composerImpl.changed(canInvite) ? 32 : 16)
                | (composerImpl.changedInstance(onUserClick) ? 256 : 128) | (composerImpl.changedInstance(onSecondaryAction) ? 2048 : 1024)
                | (composerImpl.changedInstance(popBackstackAction) ? 16384 : 8192);
        // Skipping needs every slot to read "same" and the force bit to be clear. For example,
        // 2+16+128+1024+8192 = 9362; any Different slot or the force bit breaks the equality.
        if ((0xb6db & mask) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The activity is found by walking from LocalContext. When it is found, both view
            // models are scoped to the activity rather than to the nearest navigation owner.
            ComponentActivity activity = ActivityContextResolver.findActivity(
                    (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            composerImpl.startReplaceGroup(-644081583);
            SocialViewModel chartData;
            // Without an activity the SocialViewModel is left null here and resolved in the
            // fallback group below.
            if (activity == null) {
                chartData = null;
            } else {
                // Activity-scoped SocialViewModel built with a Hilt factory and the activity's
                // default creation extras. No key is passed, so every caller within the activity
                // gets the same instance.
                ViewModel model = ViewModelKt.viewModel(SocialViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                chartData = (SocialViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-644081874);
            // Fallback when no activity was found: the nearest LocalViewModelStoreOwner is used
            // instead.
            if (chartData == null) {
                composerImpl.startReplaceableGroup(1890788296);
                // A missing owner is a hard error; composition stops with IllegalStateException
                // rather than running with a null view model.
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // The Hilt factory is created for whichever owner was chosen, so injection works
                // the same way on both paths.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that provide default extras (for example, saved-state handles) pass them
                // through; other owners get CreationExtras.Empty.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(SocialViewModel.class, current, null, factory, extras, composerImpl,
                        36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                chartData = (SocialViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-644078383);
            SocialFeedViewModel socialFeedViewModel;
            // SocialFeedViewModel uses the same activity-first order as SocialViewModel above.
            if (activity == null) {
                socialFeedViewModel = null;
            } else {
                // The key gives each group its own SocialFeedViewModel, so group 42 maps to
                // "inviteFriends-42". Opening a different group therefore never reuses the state
                // of another one. SocialViewModel has no key and is shared across groups.
                String key = "inviteFriends-" + groupId;
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(activity, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // Passing the group key makes the store hold a separate SocialFeedViewModel per
                // group id next to any other keyed instances.
                ViewModel model = ViewModelKt.viewModel(SocialFeedViewModel.class, activity, key, factory,
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                socialFeedViewModel = (SocialFeedViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-644078644);
            // This is the same fallback as for SocialViewModel, and it keeps the same per-group key so
            // that both paths produce matching instances.
            if (socialFeedViewModel == null) {
                // Built again here because the activity branch's local is out of scope. Both
                // strings are formed the same way, so group 7 yields "inviteFriends-7" on either
                // path.
                String key = "inviteFriends-" + groupId;
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                // Throws when no ViewModelStoreOwner is available, just like the SocialViewModel
                // fallback.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(SocialFeedViewModel.class, current, key, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                socialFeedViewModel = (SocialFeedViewModel) model;
            }
            composerImpl.endReplaceGroup();
            // chartData is non-null at this point: each branch either assigned a view model or
            // threw. The profile flow is collected into a MutableState that the effects and
            // callbacks below read.
            MutableState profileState = BottomSheetFactory.collectState(chartData.profileFlow, composerImpl);
            // The UI state is collected with lifecycle awareness using default owner, minimum
            // state and context, so collection pauses while the lifecycle is below the default
            // minimum state.
            State uiState = FlowExtKt.collectAsStateWithLifecycle((kotlinx.coroutines.flow.StateFlow) socialFeedViewModel.uiState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8, 7);
            composerImpl.startReplaceGroup(-644069894);
            // Remember idiom: Composer.Empty means first composition, so the boolean state is
            // created once, starting at false, and then reused. It is shared with the header
            // lambda, the member action and both bottom listeners.
            Object rememberedExpanded = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedExpanded == empty) {
                rememberedExpanded = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedExpanded);
            }
            MutableState expandedState = (MutableState) rememberedExpanded;
            composerImpl.endReplaceGroup();
            // Keyed on groupId, this effect starts on first composition and is cancelled and
            // restarted whenever groupId changes. It runs with the group's SocialFeedViewModel.
            EffectsKt.LaunchedEffect(groupId, new CaloriesState(socialFeedViewModel, groupId, null), composerImpl, 0);
            Profile profile = (Profile) profileState.getValue();
            // The key is the profile id, or null while there is no profile. The effect therefore
            // restarts when a profile first arrives (null to an id) and again if the id changes.
            EffectsKt.LaunchedEffect(profile != null ? profile.id : null, new BarEntry2(socialFeedViewModel, profileState, null), composerImpl, 0);
            // The coroutine scope is remembered outside any replace group and lives as long as
            // this composable stays in composition; it is cancelled when the composable leaves.
            Object rememberedScope = composerImpl.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            composerImpl.startReplaceGroup(-644058388);
            // The ToastController is rebuilt when the remembered scope instance changes and on
            // first composition; otherwise the same controller survives recompositions.
            boolean scopeChanged = composerImpl.changed(coroutineScope);
            Object rememberedToast = composerImpl.rememberedValue();
            if (scopeChanged || rememberedToast == empty) {
                rememberedToast = new ToastController(coroutineScope);
                composerImpl.updateRememberedValue(rememberedToast);
            }
            ToastController toastController = (ToastController) rememberedToast;
            composerImpl.endReplaceGroup();
            // The controller exposes a StateFlow that is collected here; its value later feeds the
            // bottom-centred toast.
            State toastState = FlowExtKt.collectAsStateWithLifecycle((kotlinx.coroutines.flow.StateFlow) toastController.b,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8, 7);
            // The share dispatcher is given the toast controller and later passed into both bottom
            // listeners.
            ShareDispatcher shareDispatcher = PermissionShareHelpers.rememberShareDispatcher(toastController,
                    composerImpl);
            Modifier modifierCompanion = Modifier.Companion;
            // Outer box with top-start alignment and no content-size propagation; it is the parent
            // of the screen column and the toast.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedBox = ComposedModifierKt.materializeModifier(composerImpl, modifierCompanion);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), boxPolicy)) { composerImpl.updateRememberedValue(boxPolicy); composerImpl.apply(boxPolicy, setMeasurePolicy); }
            kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, setLocalMap); }
            Integer keyHash = compositeKeyHash;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), keyHash)) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash); }
            kotlin.jvm.functions.Function1 applyNode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applyNode; composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedBox)) { composerImpl.updateRememberedValue(materializedBox); composerImpl.apply(materializedBox, setModifier); }
            // Box scope singleton; used below to align the toast to the bottom centre of this box.
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The screen column fills the whole box and is painted with a rectangular background
            // colour taken from a resource.
            Modifier backgroundModifier = BackgroundModifier.background(SizeModifiers.FillMaxSize, UiHelpersKt.colorOf(composerImpl, 2131102751), RectangleShapeKt.getRectangleShape());
            // The column stacks its children from the top with start alignment and no extra
            // spacing.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composerImpl, backgroundModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, setMeasurePolicy); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnLocalMap)) { composerImpl.updateRememberedValue(columnLocalMap); composerImpl.apply(columnLocalMap, setLocalMap); }
            AnalyticsLogger2.updateCompositeKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyNode);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedColumn)) { composerImpl.updateRememberedValue(materializedColumn); composerImpl.apply(materializedColumn, setModifier); }
            // Header with back navigation and a title string. Its composable slot lambda captures
            // canInvite, the expanded state, the feed view model and popBackstackAction.
            HeaderComposables.AppointmentHeader(null, popBackstackAction,
                    StringResources.stringOf(composerImpl, 2132085103), null, null,
                    ComposableLambdaKt.composableLambda(composerImpl, 148503466, true, new ArticleContentLambda(canInvite, expandedState, socialFeedViewModel,
                            popBackstackAction, 3)),
                    null, null, 0.0F, null, composerImpl, mask >> 9 & 0x70 | 0x30000, 985);
            // 16dp gap between the header and the share content.
            SpacerKt.Spacer(SizeModifiers.height(16, modifierCompanion), composerImpl, 0);
            // A single snapshot of the state is read here and passed down, so ShareGroupContent
            // sees one consistent value per recomposition.
            InviteFriendsUIState currentUiState = (InviteFriendsUIState) uiState.getValue();
            // The callbacks below bind the feed view model (and for some, the expanded and profile
            // states). Their integer arguments select which behaviour each shared wrapper class
            // runs.
            MultiActionCallback queryChangeCallback = new MultiActionCallback(socialFeedViewModel, 29);
            ViewModelAction searchAction = new ViewModelAction(socialFeedViewModel, 2);
            androidx.lifecycle.compose.d_2 memberAction = new androidx.lifecycle.compose.d_2(socialFeedViewModel,
                    expandedState, profileState, 12);
            DispatchLambda inviteToggle = new DispatchLambda(15, socialFeedViewModel, profileState);
            composerImpl.startReplaceGroup(-1373101966);
            // The onUserClick wrapper is rebuilt only when that slot (bits 7-9) reports Different
            // (256) or on first composition, so a stable callback keeps a stable wrapper.
            boolean userClickChanged = (mask & 0x380) == 256;
            Object rememberedUserClick = composerImpl.rememberedValue();
            if (userClickChanged || rememberedUserClick == empty) {
                rememberedUserClick = new LambdaAdapter(onUserClick, 20);
                composerImpl.updateRememberedValue(rememberedUserClick);
            }
            Function1 userClick = (Function1) rememberedUserClick;
            composerImpl.endReplaceGroup();
            // Argument order maps to ShareGroupContent's parameters: query change, search action,
            // member action, invite toggle, user click, secondary action, then the copy-link and
            // share-group handlers.
            ShareGroupContent(currentUiState, queryChangeCallback, searchAction, memberAction, inviteToggle, userClick,
                    onSecondaryAction,
                    new BottomPaddingInsetsListener(socialFeedViewModel, shareDispatcher, groupId, expandedState,
                            uiState),
                    new BottomPaddingInsetsListener(socialFeedViewModel, groupId, shareDispatcher, expandedState,
                            uiState),
                    composerImpl, mask << 9 & 0x380000);
            // Closes the screen column so that the toast that follows is a sibling drawn above it
            // in the box.
            composerImpl.endNode();
            // Aligned to the bottom centre of the box, the toast overlays the list instead of
            // pushing it up.
            Modifier toastModifier = boxScope.align(modifierCompanion, Alignment.Companion.getBottomCenter());
            PremiumComposables.renderBottomSheet((ToastState) toastState.getValue(), toastModifier, 0.0F, composerImpl,
                    0, 4);
            // Closes the outer box.
            composerImpl.endNode();
            // The state is read again rather than reusing currentUiState. When errorFailure is
            // non-null, an error message is composed after the box with two feed view-model
            // actions (selectors 0 and 1).
            SocialFailure socialFailure = ((InviteFriendsUIState) uiState.getValue()).errorFailure;
            if (socialFailure != null) {
                AppHelpers.ErrorMessage(socialFailure, new ViewModelAction(socialFeedViewModel, 0),
                        new ViewModelAction(socialFeedViewModel, 1), composerImpl, 0);
                Unit unit = Unit.INSTANCE;
            }
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Reruns this composable with the same five arguments and the original changed mask
            // (not the computed mask), so the slots are re-evaluated on the next pass.
            recomposeScope.updateScope(new ComposeCallback(groupId, canInvite, onUserClick, onSecondaryAction,
                    popBackstackAction, changed));
        }
    }

    /**
     * Stateless body of the invite screen: everything it shows comes from uiState, and every user
     * action leaves through one of the eight callbacks. The only state it holds is the remembered
     * link-copied flag.
     */
    public static final void ShareGroupContent(InviteFriendsUIState uiState, Function1 onQueryChange,
            Function0 onSearchAction, Function1 onMemberAction, Function2 onInviteToggle, Function1 onUserClick,
            Function0 onSecondaryAction, Function0 onCopyLink, Function0 onShareGroup, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1361838143);
        int mask;
        // A slot is checked with composer.changed only when the caller left it at 0 (uncertain).
        // When a caller such as InviteFriendsContent already supplied a slot, those bits are
        // trusted as given.
        if ((changed & 0xe) == 0) {
            mask = (composerImpl.changed(uiState) ? 4 : 2) | changed;
        } else {
            mask = changed;
        }
        if ((changed & 0x70) == 0) {
            mask |= composerImpl.changedInstance(onQueryChange) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            mask |= composerImpl.changedInstance(onSearchAction) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            mask |= composerImpl.changedInstance(onMemberAction) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            mask |= composerImpl.changedInstance(onInviteToggle) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            mask |= composerImpl.changedInstance(onUserClick) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            mask |= composerImpl.changedInstance(onSecondaryAction) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            mask |= composerImpl.changedInstance(onCopyLink) ? 8388608 : 4194304;
        }
        if ((changed & 0xe000000) == 0) {
            mask |= composerImpl.changedInstance(onShareGroup) ? 67108864 : 33554432;
        }
        // All nine slots must read Same for a skip. For example,
        // 2+16+128+1024+8192+65536+524288+4194304+33554432 = 38347922.
        if ((mask & 0xb6db6db) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(1509639431);
            Object rememberedCopied = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Created as false on first composition and kept across recompositions. It returns to
            // false only if this composable leaves composition and is later inserted again.
            if (rememberedCopied == empty) {
                rememberedCopied = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedCopied);
            }
            // The flag is passed to the copy-link handler. This method only reads it, to pick the
            // copy row's icon and label.
            MutableState linkCopied = (MutableState) rememberedCopied;
            composerImpl.endReplaceGroup();
            Modifier modifierCompanion = Modifier.Companion;
            // The top column fills the width and spaces each section 24dp apart.
            Modifier fullWidth = SizeModifiers.fillMaxWidth(1.0F, modifierCompanion);
            Arrangement.HorizontalOrVertical sectionSpacing = DpValues.spacedBy(24);
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(sectionSpacing, startAlignment, composerImpl, 6);
            int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composerImpl, fullWidth);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, setMeasurePolicy); }
            kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, setLocalMap); }
            Integer keyHash = compositeKeyHash;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), keyHash)) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash); }
            kotlin.jvm.functions.Function1 applyNode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applyNode; composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedColumn)) { composerImpl.updateRememberedValue(materializedColumn); composerImpl.apply(materializedColumn, setModifier); }
            float horizontalPadding = 18;
            // The 18dp horizontal inset is shared by the search field, the share and copy rows,
            // the loading placeholder and the list column, so they all line up.
            Modifier searchFieldModifier = PaddingModifiers.padding(modifierCompanion, horizontalPadding, 0.0F, 2);
            String query = uiState.query;
            String hint = StringResources.stringOf(composerImpl, 2132087388);
            composerImpl.startReplaceGroup(537833434);
            // The onQueryChange slot (bits 4-6) equals 32 only when the caller reports a different
            // callback. Both wrappers below are rebuilt then, or on first composition.
            int queryChangeMask = mask & 0x70;
            boolean queryChangeChanged = queryChangeMask == 32;
            Object rememberedValueChange = composerImpl.rememberedValue();
            if (queryChangeChanged || rememberedValueChange == empty) {
                rememberedValueChange = new LambdaAdapter(onQueryChange, 18);
                composerImpl.updateRememberedValue(rememberedValueChange);
            }
            Function1 valueChange = (Function1) rememberedValueChange;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(537838046);
            // The clear action wraps the same onQueryChange with a different selector, so clearing
            // the field flows through the same callback as typing.
            boolean clearChanged = queryChangeMask == 32;
            Object rememberedClear = composerImpl.rememberedValue();
            if (clearChanged || rememberedClear == empty) {
                rememberedClear = new LambdaAdapter(onQueryChange, 19);
                composerImpl.updateRememberedValue(rememberedClear);
            }
            Function1 clearQuery = (Function1) rememberedClear;
            composerImpl.endReplaceGroup();
            // The field shows uiState.query, so the typed text round-trips through the view model:
            // typing calls the callback, and the new query comes back in the next state.
            ComposeHelpers.SearchField(query, valueChange, hint, searchFieldModifier, clearQuery, false, composerImpl,
                    3072, 32);
            composerImpl.startReplaceGroup(537841825);
            // Share and copy-link rows are only shown while no query is entered
            if (kotlin.text.StringsKt.isBlank(uiState.query)) {
                // isBlank treats a whitespace-only query such as "   " as empty, so both rows stay
                // visible until a non-space character is typed.
                Modifier shareRowModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(1.0F, modifierCompanion), horizontalPadding, 0.0F, 2);
                composerImpl.startReplaceGroup(537846338);
                // The share click wrapper is rebuilt only when the onShareGroup slot (bits 25-27)
                // reads Different (67108864).
                boolean shareChanged = (mask & 0xe000000) == 67108864;
                Object rememberedShare = composerImpl.rememberedValue();
                if (shareChanged || rememberedShare == empty) {
                    rememberedShare = new ActionHandler(17, onShareGroup);
                    composerImpl.updateRememberedValue(rememberedShare);
                }
                Function0 shareClick = (Function0) rememberedShare;
                composerImpl.endReplaceGroup();
                // The whole padded row is clickable, so the icon and label both trigger the share
                // handler.
                Modifier clickableShareRow = ViewExtensions.withClick(shareRowModifier, shareClick);
                // Both action rows place icon and label 12dp apart, centred vertically.
                float rowSpacing = 12;
                Arrangement.HorizontalOrVertical rowArrangement = DpValues.spacedBy(rowSpacing);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy shareRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composerImpl, 54);
                int shareKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap shareLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedShareRow = ComposedModifierKt.materializeModifier(composerImpl, clickableShareRow);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), shareRowPolicy)) { composerImpl.updateRememberedValue(shareRowPolicy); composerImpl.apply(shareRowPolicy, setMeasurePolicy); }
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), shareLocalMap)) { composerImpl.updateRememberedValue(shareLocalMap); composerImpl.apply(shareLocalMap, setLocalMap); }
                AnalyticsLogger2.updateCompositeKeyHash(shareKeyHash, composerImpl, setKeyHash, composerImpl,
                        applyNode);
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedShareRow)) { composerImpl.updateRememberedValue(materializedShareRow); composerImpl.apply(materializedShareRow, setModifier); }
                // The share icon has a fixed drawable; its background and tint colours come from
                // resources.
                Painter shareIcon = PainterResources_androidKt.painterResource(2131232816, composerImpl, 0);
                long shareIconBackground = UiHelpersKt.colorOf(composerImpl, 2131102454);
                Modifier shareIconModifier = PaddingModifiers.padding(modifierCompanion, 0.0F, 2, 0.0F, 0.0F, 13);
                long shareIconTint = UiHelpersKt.colorOf(composerImpl, 2131102499);
                // "Compartir grupo" is passed as a literal string, unlike the label below, which
                // comes from string resources.
                ActionButton.Content(shareIcon, "Compartir grupo", null, 0.0F, null, shareIconBackground, 0L,
                        shareIconModifier, 0.0F, ColorValues.box(shareIconTint), 0L, 0L, false, null, composerImpl, 12582968,
                        0, 15708);
                String shareLabel = StringResources.stringOf(composerImpl, 2132087531);
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                TextStyle shareLabelStyle = TextStyles.labelStyle();
                TextComposables.text(shareLabel, null, UiHelpersKt.colorOf(composerImpl, 2131102499), null, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, shareLabelStyle, composerImpl, 0, 0, 131066);
                composerImpl.endNode();
                // The copy row uses the same full-width, 18dp-inset modifier as the share row.
                Modifier copyRowModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(1.0F, modifierCompanion), horizontalPadding, 0.0F, 2);
                composerImpl.startReplaceGroup(537881194);
                // Rebuilt when the onCopyLink slot (bits 22-24) reads Different (8388608). The
                // handler is given both onCopyLink and the linkCopied state.
                boolean copyChanged = (mask & 0x1c00000) == 8388608;
                Object rememberedCopy = composerImpl.rememberedValue();
                if (copyChanged || rememberedCopy == empty) {
                    rememberedCopy = new StateUpdateAction(onCopyLink, linkCopied, 5);
                    composerImpl.updateRememberedValue(rememberedCopy);
                }
                Function0 copyClick = (Function0) rememberedCopy;
                composerImpl.endReplaceGroup();
                // As with the share row, the click covers the whole row.
                Modifier clickableCopyRow = ViewExtensions.withClick(copyRowModifier, copyClick);
                MeasurePolicy copyRowPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(rowSpacing), centerVertically, composerImpl, 54);
                int copyKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap copyLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedCopyRow = ComposedModifierKt.materializeModifier(composerImpl, clickableCopyRow);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), copyRowPolicy)) { composerImpl.updateRememberedValue(copyRowPolicy); composerImpl.apply(copyRowPolicy, setMeasurePolicy); }
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), copyLocalMap)) { composerImpl.updateRememberedValue(copyLocalMap); composerImpl.apply(copyLocalMap, setLocalMap); }
                AnalyticsLogger2.updateCompositeKeyHash(copyKeyHash, composerImpl, setKeyHash, composerImpl,
                        applyNode);
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedCopyRow)) { composerImpl.updateRememberedValue(materializedCopyRow); composerImpl.apply(materializedCopyRow, setModifier); }
                // Icon and label switch once the link has been copied
                Painter copyIcon;
                // Each branch uses its own replace group, so switching between the two drawables
                // swaps group content instead of mismatching slots.
                if ((Boolean) linkCopied.getValue()) {
                    composerImpl.startReplaceGroup(2085622133);
                    copyIcon = PainterResources_androidKt.painterResource(2131231394, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(2085624560);
                    copyIcon = PainterResources_androidKt.painterResource(2131233622, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                }
                // The copy row uses the same background and tint resources as the share row, so
                // the two rows look the same apart from icon and text.
                long copyIconBackground = UiHelpersKt.colorOf(composerImpl, 2131102454);
                long copyIconTint = UiHelpersKt.colorOf(composerImpl, 2131102499);
                ActionButton.Content(copyIcon, "Copiar enlace", null, 0.0F, null, copyIconBackground, 0L, null, 0.0F,
                        ColorValues.box(copyIconTint), 0L, 0L, false, null, composerImpl, 56, 0, 15836);
                // The label is chosen from the same flag as the icon, so icon and text always
                // change together within one recomposition.
                int labelGroupKey;
                int labelResId;
                if ((Boolean) linkCopied.getValue()) {
                    labelGroupKey = 2085636071;
                    labelResId = 2132085243;
                } else {
                    labelGroupKey = 2085638060;
                    labelResId = 2132087676;
                }
                // The group key goes with the chosen resource, which keeps each label's lookup in
                // a separate group just like the icon branches.
                String copyLabel = AnalyticsLogger2.stringInGroup(composerImpl, labelGroupKey, labelResId,
                        composerImpl, false);
                TextStyle copyLabelStyle = TextStyles.labelStyle();
                TextComposables.text(copyLabel, null, UiHelpersKt.colorOf(composerImpl, 2131102499), null, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, copyLabelStyle, composerImpl, 0, 0, 131066);
                composerImpl.endNode();
            }
            // Closes the replace group that wraps the blank-query rows; it is opened and closed
            // whether or not the rows were drawn.
            composerImpl.endReplaceGroup();
            // Search mode and normal mode read separate loading flags. For example, a search in
            // progress shows the placeholder even when the member list is already loaded.
            if (uiState.isSearching() ? uiState.isSearchLoading : uiState.isLoading) {
                composerImpl.startReplaceGroup(-504430247);
                Separator(PaddingModifiers.padding(modifierCompanion, horizontalPadding, 0.0F, 2), composerImpl, 6);
                composerImpl.endReplaceGroup();
            } else if ((uiState.isSearching() ? uiState.searchResults : uiState.members).isEmpty()) {
                // Empty outcome: the list chosen by the mode (searchResults while searching,
                // members otherwise) has no entries.
                composerImpl.startReplaceGroup(-504261235);
                // With no members and no search, suggestions are offered in place of the list. An
                // empty search shows the empty-state message.
                if (!uiState.isSearching()) {
                    composerImpl.startReplaceGroup(-504224841);
                    List suggestions = uiState.suggestions;
                    Set invitedIds = uiState.invitedIds;
                    SocialSearchComponents.InviteSuggestions(uiState.inviteData, suggestions, invitedIds, onUserClick,
                            onInviteToggle, onSecondaryAction, composerImpl,
                            mask >> 6 & 0x1c00 | 0x240 | mask & 0xe000 | mask >> 3 & 0x70000);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-503744651);
                    // The empty search message fills the width with 18dp horizontal and 32dp
                    // vertical padding.
                    EmptyStateMessage(PaddingModifiers.symmetricPadding(SizeModifiers.fillMaxWidth(1.0F, modifierCompanion), horizontalPadding, 32), composerImpl,
                            6);
                    composerImpl.endReplaceGroup();
                }
                composerImpl.endReplaceGroup();
            } else {
                // Non-empty outcome: a titled column with the list content, inset 18dp like the
                // sections above.
                composerImpl.startReplaceGroup(-503434589);
                Modifier listColumnModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(1.0F, modifierCompanion), horizontalPadding, 0.0F, 2);
                // Title and list sit 4dp apart; the list's own items are spaced 16dp apart (set
                // below).
                MeasurePolicy listColumnPolicy = ColumnKt.columnMeasurePolicy(DpValues.spacedBy(4), startAlignment, composerImpl, 6);
                int listKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap listLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materializedListColumn = ComposedModifierKt.materializeModifier(composerImpl, listColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), listColumnPolicy)) { composerImpl.updateRememberedValue(listColumnPolicy); composerImpl.apply(listColumnPolicy, setMeasurePolicy); }
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), listLocalMap)) { composerImpl.updateRememberedValue(listLocalMap); composerImpl.apply(listLocalMap, setLocalMap); }
                AnalyticsLogger2.updateCompositeKeyHash(listKeyHash, composerImpl, setKeyHash, composerImpl,
                        applyNode);
                if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedListColumn)) { composerImpl.updateRememberedValue(materializedListColumn); composerImpl.apply(materializedListColumn, setModifier); }
                // The title is 40dp tall with its text centred vertically inside that height.
                Modifier titleModifier = SizeKt.wrapContentHeight(SizeModifiers.height(40, modifierCompanion), Alignment.Companion.getCenterVertically(), false);
                String title = StringResources.stringOf(composerImpl, 2132085106);
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                TextStyle titleStyle = TextStyles.titleStyle();
                TextComposables.text(title, titleModifier, UiHelpersKt.colorOf(composerImpl, 2131099869), null, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 48, 0, 131064);
                Arrangement.HorizontalOrVertical itemSpacing = DpValues.spacedBy(16);
                composerImpl.startReplaceGroup(2085702918);
                // The list content lambda is rebuilt when any value it captures reports Different:
                // uiState (4), onUserClick (131072), onMemberAction (2048) or onSearchAction
                // (256). A changed uiState alone is enough to rebuild it with the new lists.
                boolean listContentChanged = ((mask & 0xe) == 4) | ((mask & 0x70000) == 131072)
                        | ((mask & 0x1c00) == 2048) | ((mask & 0x380) == 256);
                Object rememberedListContent = composerImpl.rememberedValue();
                if (listContentChanged || rememberedListContent == empty) {
                    ListContentLambda listContent = new ListContentLambda(uiState, onUserClick, onMemberAction,
                            onSearchAction, 25);
                    composerImpl.updateRememberedValue(listContent);
                    rememberedListContent = listContent;
                }
                Function1 listContent = (Function1) rememberedListContent;
                composerImpl.endReplaceGroup();
                com.facebook.appevents.i_2.f(null, null, null, false, itemSpacing, null, null, false, null, listContent,
                        composerImpl, 24576, 495);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            }
            // Closes the top column opened at the start of the body; every branch above balances
            // its own nodes before this point.
            composerImpl.endNode();
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda carries all nine arguments and the caller's original changed
            // mask.
            recomposeScope.updateScope(new DragItem(uiState, onQueryChange, onSearchAction, onMemberAction, onInviteToggle,
                    onUserClick, onSecondaryAction, onCopyLink, onShareGroup, changed));
        }
    }

    public static final void EmptyStateMessage(Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-389748201);
        // The check covers only the modifier slot and the force bit; when the modifier reads Same
        // and the composer allows skipping, nothing is re-emitted.
        if ((changed & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The 30dp inset is added on top of whatever padding the caller applied;
            // ShareGroupContent passes 18dp, giving 48dp on each side.
            Modifier paddedModifier = PaddingModifiers.padding(modifier, 30, 0.0F, 2);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // Centred both vertically and horizontally, so the block sits in the middle of
            // whatever height the caller provides.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composerImpl, 54);
            int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            // Unlike the other composables here, this one boxes the int key hash directly in the
            // equality check and fetches each setter inline; the effect on the node is the same.
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositeKeyHash)) { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedColumn)) { composerImpl.updateRememberedValue(materializedColumn); composerImpl.apply(materializedColumn, ComposeUiNode.Companion.getSetModifier()); }
            Painter illustration = PainterResources_androidKt.painterResource(2131233168, composerImpl, 0);
            Modifier modifierCompanion = Modifier.Companion;
            // The image has a null content description, so accessibility services treat it as
            // decorative.
            ImageKt.Image(illustration, null, SizeModifiers.size(88, modifierCompanion), null, null, 0.0F, null, composerImpl, 440, 120);
            // The helper is given a 16dp spacer height and a string resource id, and returns the
            // string placed below that gap.
            String prompt = AnalyticsLogger2.stringAfterSpacer(modifierCompanion, 16, composerImpl, 2132085878,
                    composerImpl);
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            TextStyle promptStyle = TextStyles.titleStyle();
            // Both text lines use the same alignment value and full-width-independent wrapping, so
            // longer strings wrap centred under the image.
            TextComposables.text(prompt, null, UiHelpersKt.colorOf(composerImpl, 2131099869), null, 0L, null, null, 0L, null,
                    TextAligns.of(3), 0L, 0, false, 0, 0, null, promptStyle, composerImpl, 0, 0, 130042);
            // The description uses a smaller 4dp gap so that it reads as part of the title block.
            String description = AnalyticsLogger2.stringAfterSpacer(modifierCompanion, 4, composerImpl, 2132088239,
                    composerImpl);
            TextStyle descriptionStyle = TextStyles.bodyStyle();
            TextComposables.text(description, null, UiHelpersKt.colorOf(composerImpl, 2131102500), null, 0L, null, null, 0L, null,
                    TextAligns.of(3), 0L, 0, false, 0, 0, null, descriptionStyle, composerImpl, 0, 0, 130042);
            composerImpl.endNode();
        }
        // The lambda reruns this composable with the caller's modifier and changed mask.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ComposableUpdater(modifier, changed, 14));
        }
    }

    /**
     * Placeholder shown in place of the list while the mode's loading flag is set. It forwards the
     * caller's modifier and a 16dp item spacing.
     */
    public static final void Separator(Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1644747184);
        // The same skip rule as EmptyStateMessage: only the modifier slot and the force bit are
        // checked.
        if ((changed & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            com.facebook.appevents.i_2.f(modifier, null, null, false, DpValues.spacedBy(16), null, null, false, null,
                    new SwitchFunction(2), composerImpl, 805330950, 494);
        }
        // The restart lambda passes the same modifier and changed mask back in.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ComposableUpdater(modifier, changed, 15));
        }
    }
}
