/*
 * Builds the messages screen in Jetpack Compose. MessagesScreen resolves four Hilt view models,
 * collects their state and passes plain values and callbacks into MessagesContent. MessagesContent
 * lays out a top bar, a search field and a pull-to-refresh area. That area shows
 * MessagesLoadingPlaceholder while loading, or while a profile search has no results yet;
 * otherwise it shows a list, and two derived load-more flags drive LaunchedEffects that are handed
 * onAction. PullRefreshIndicator draws the spinner in its own layer above the content. Every
 * composable follows the runtime's restart-group protocol: it skips when its inputs are unchanged
 * and registers a block to re-run itself.
 */
package app.list;




import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import app.ui.singletons.HiltFactoryGroups;
import layout.TextAligns;
import layout.TextComposables;
import layout.ProgressIndicators;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.ColorValues;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import app.compose.lambdas.ComposeLambda;

import app.dailyrecord2.AppHelpers;

import app.feed.BackstackPusher;
import app.feed.PopBackstackAction;


import app.functions.BackStackAction;

import app.groups.coroutines.GroupFeedViewModel;
import app.groups.coroutines.SocialSearchUiState;

import app.menu.coroutines.UserDataViewModel;

import app.paywall4.ActivityContextResolver;
import app.paywall4.ComposerGroups;

import app.social.messages.MessagesUiState;
import app.social.messages.MessagesViewModel;

import app.ui.CallbackForwarder;
import app.ui.ComposableLambda;
import app.ui.ComposableUpdater;
import app.ui.SpinnerOffsetLambda;

import app.ui.anim.ItemMatcher;

import app.ui.compose2.UiHelpersKt;

import app.ui.lambdas.DispatchLambda2;
import app.ui.lambdas.ScreenRecomposer;

import app.ui.singletons.NewMessageComposables;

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

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeSpacing;
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure;

import createfood.AnalyticsLogger2;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.compose.foundation.BackgroundKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import profile.ProfileViewModel;

import references.MessagesActionReference;

import s0.a1_2;

import shared.IndexedLambda;

import unnamed.TextStyles;

import androidx.compose.foundation.lazy.LazyListState;

import profilemodel.Profile;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.ui.ZIndexModifierKt;

/**
 * Only static composable functions live here; because the class is abstract, it is never
 * instantiated, and every function takes the Composer and a changed bit mask as its last two
 * arguments.
 */
public abstract class MessagesScreenKt {
    /**
     * Has no inputs except changed, so it can skip only when the caller passes 0 and the composer
     * allows skipping. Otherwise it makes one i_2.f call: full size, padded by the navigation bar
     * padding values, with IndexedLambda(11) as the content block.
     */
    public static final void MessagesLoadingPlaceholder(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1063648863);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier fillMaxSize = SizeModifiers.FillMaxSize;
            WeakHashMap insetsCache = a1_2.w;
            com.facebook.appevents.i_2.f(androidx.compose.foundation.layout.PaddingKt.padding(fillMaxSize, app.insets.NavigationBarInsets.navigationBarsPaddingValues(composerImpl)), null, null,
                    false, null, null, null, false, null, new IndexedLambda(11), composerImpl, 805306368, 510);
        }
        // endRestartGroup returns null when nothing read inside this group can invalidate it. When
        // it returns a scope, the block handed to updateScope keeps the same changed value, and
        // the runtime calls that block to recompose only this function.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenRecomposer(changed, 23));
        }
    }

    /**
     * Stateless body of the screen: every input arrives as a value or a callback, and it never
     * touches a view model directly. It keeps three pieces of composition state: the lazy list
     * state, two remembered derived load-more flags, and several remembered callbacks. Each
     * remembered value is rebuilt only when its keys change. The emitted tree is a Column holding
     * the top bar, the search field and a pull-refresh Box; that Box holds a content Box and an
     * indicator Box.
     */
    public static final void MessagesContent(MessagesUiState uiState, Function1 onAction, Function0 onRefresh,
            Function0 onBack, Function0 onTopBarAction, Function2 onOpenProfile, Function1 onNavigate,
            Function0 onSuggestionsAction, List suggestedPeople, Set followingProfileIds, boolean isLoadingSuggestions,
            Function2 onFollowToggle, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-888612113);
        int dirty;
        // Each parameter owns three bits of changed, starting at bit 1: uiState 0xe, onAction
        // 0x70, onRefresh 0x380, and so on. When the caller left a slot at zero, the composer is
        // asked instead: 4, 32, 256… mark a different value and 2, 16, 128… mark the same value.
        // Example: if only onAction is a new instance, dirtyAll is
        // 2|32|128|1024|8192|65536|524288|4194304.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(uiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onAction) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onRefresh) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onTopBarAction) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onOpenProfile) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onNavigate) ? 1048576 : 524288;
        }
        int dirtyAll = (0x1c00000 & changed) == 0
                ? dirty | (composerImpl.changedInstance(onSuggestionsAction) ? 8388608 : 4194304)
                : dirty;
        // These two calls record isLoadingSuggestions and onFollowToggle in the slot table. Their
        // results are not folded into dirty, so later code cannot tell from dirtyAll whether they
        // changed.
        composerImpl.changed(isLoadingSuggestions);
        composerImpl.changedInstance(onFollowToggle);
        // Remembered across recompositions. The same instance is given to both LoadMorePredicate
        // objects and to the list, so the predicates read the scroll position of the list that is
        // actually shown.
        LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
        l2.c_2 density = (l2.c_2) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
        V0.j_2 pullRefreshState = J.m_2.X(composerImpl);
        // Example: if pullRefreshState.a() returns 0.5 and density.o0(124) returns 372, offsetPx
        // is round(186.0) = 186, and pullCompleted stays false until a() reaches 1.0.
        float pullThreshold = 200;
        boolean pullCompleted = pullRefreshState.a() >= 1.0F;
        float pullProgress = pullRefreshState.a();
        int offsetPx = MathKt.roundToInt(density.o0(124) * pullProgress);
        boolean hasSearchText = uiState.hasSearchText();
        List searchResults = uiState.searchResults;
        // Search results replace the contacts whenever search text is present. Here visibleItems
        // only serves as a key, so the first derived state is rebuilt when the list actually on
        // screen changes.
        List visibleItems = hasSearchText ? searchResults : uiState.contacts;
        boolean hasSearchText2 = uiState.hasSearchText();
        // The derivedStateOf object is created only when visibleItems or hasSearchText changes, or
        // on first composition. Otherwise the remembered State is reused, so the list-state reads
        // it tracks stay subscribed and it recomputes only when those reads change. The predicate
        // gets mode 0 here and mode 1 in the search variant below.
        composerImpl.startReplaceGroup(1681914197);
        boolean visibleItemsChanged = composerImpl.changed(visibleItems);
        boolean loadMoreKeysChanged = composerImpl.changed(hasSearchText2) | visibleItemsChanged;
        Object loadMoreSlot = composerImpl.rememberedValue();
        Object emptySlot = Composer.Companion.getEmpty();
        if (loadMoreKeysChanged || loadMoreSlot == emptySlot) {
            loadMoreSlot = SnapshotStateKt.derivedStateOf(new LoadMorePredicate(uiState, listState, 0));
            composerImpl.updateRememberedValue(loadMoreSlot);
        }
        State shouldLoadMore = (State) loadMoreSlot;
        composerImpl.endReplaceGroup();
        boolean hasSearchText3 = uiState.hasSearchText();
        // Search variant of the flag, keyed on searchResults instead of visibleItems. Its results
        // can change while the contacts stay the same, so it needs its own key.
        composerImpl.startReplaceGroup(1681932497);
        boolean searchResultsChanged = composerImpl.changed(searchResults);
        boolean loadMoreSearchKeysChanged = composerImpl.changed(hasSearchText3) | searchResultsChanged;
        Object loadMoreSearchSlot = composerImpl.rememberedValue();
        if (loadMoreSearchKeysChanged || loadMoreSearchSlot == emptySlot) {
            loadMoreSearchSlot = SnapshotStateKt.derivedStateOf(new LoadMorePredicate(uiState, listState, 1));
            composerImpl.updateRememberedValue(loadMoreSearchSlot);
        }
        State shouldLoadMoreSearch = (State) loadMoreSearchSlot;
        composerImpl.endReplaceGroup();
        // Reading getValue here subscribes this composition to the flag. The Boolean then becomes
        // the LaunchedEffect key, so every flip between false and true cancels the running effect
        // and starts ToggleAltEventLambda again.
        Boolean loadMoreValue = (Boolean) shouldLoadMore.getValue();
        composerImpl.startReplaceGroup(1681952327);
        boolean loadMoreStateChanged = composerImpl.changed(shouldLoadMore);
        // onActionBits == 32 means onAction was reported as a different instance. The remembered
        // effect block is then rebuilt, so the next effect restart captures the current onAction
        // rather than an old one.
        int onActionBits = dirtyAll & 0x70;
        boolean loadMoreEffectChanged = loadMoreStateChanged | onActionBits == 32;
        Object loadMoreEffectSlot = composerImpl.rememberedValue();
        if (loadMoreEffectChanged || loadMoreEffectSlot == emptySlot) {
            loadMoreEffectSlot = new ToggleAltEventLambda(onAction, shouldLoadMore, null);
            composerImpl.updateRememberedValue(loadMoreEffectSlot);
        }
        Function2 loadMoreEffect = (Function2) loadMoreEffectSlot;
        composerImpl.endReplaceGroup();
        EffectsKt.LaunchedEffect(loadMoreValue, loadMoreEffect, composerImpl, 0);
        // Same pattern for the search flag, with ToggleEventLambda as the block. The two effects
        // have separate keys, so a change in one flag never restarts the other.
        Boolean loadMoreSearchValue = (Boolean) shouldLoadMoreSearch.getValue();
        composerImpl.startReplaceGroup(1681957109);
        boolean loadMoreSearchEffectChanged = composerImpl.changed(shouldLoadMoreSearch) | onActionBits == 32;
        Object loadMoreSearchEffectSlot = composerImpl.rememberedValue();
        if (loadMoreSearchEffectChanged || loadMoreSearchEffectSlot == emptySlot) {
            loadMoreSearchEffectSlot = new ToggleEventLambda(onAction, shouldLoadMoreSearch, null);
            composerImpl.updateRememberedValue(loadMoreSearchEffectSlot);
        }
        Function2 loadMoreSearchEffect = (Function2) loadMoreSearchEffectSlot;
        composerImpl.endReplaceGroup();
        EffectsKt.LaunchedEffect(loadMoreSearchValue, loadMoreSearchEffect, composerImpl, 0);
        // Outer Column: top arrangement, start alignment, and a rectangle background filled with a
        // resolved color.
        Modifier baseModifier = Modifier.Companion;
        Modifier backgroundModifier = BackgroundKt.g(baseModifier, UiHelpersKt.resolveColor(composerImpl, 2131102751), RectangleShapeKt.getRectangleShape());
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        int compositeHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, backgroundModifier);
        kotlin.jvm.functions.Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        // startReusableNode with createNode on first insertion, and useNode afterwards, keeps one
        // layout node across recompositions. The setters below push the measure policy, the
        // composition locals, the key hash and the modifier only on insertion or when the
        // remembered value differs, so unchanged values cost no node update.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, setMeasurePolicy); }
        kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnLocals)) { composerImpl.updateRememberedValue(columnLocals); composerImpl.apply(columnLocals, setLocals); }
        Integer boxedHash = compositeHash;
        kotlin.jvm.functions.Function2 setCompositeHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), boxedHash)) { composerImpl.updateRememberedValue(boxedHash); composerImpl.apply(boxedHash, setCompositeHash); }
        kotlin.jvm.functions.Function1 applyCompositeHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        // The init block runs only on a freshly inserted node, never on a reused one.
        if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applyCompositeHash; composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
        kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnModifier)) { composerImpl.updateRememberedValue(columnModifier); composerImpl.apply(columnModifier, setModifier); }
        // Receives onBack, a string-resource title, and a composable lambda that wraps
        // onTopBarAction. dirtyAll >> 6 & 0x70 moves onBack's change bits from slot 0x1c00 into
        // slot 0x70, which belongs to the second argument. This lets the callee skip when onBack
        // is unchanged.
        K.g_2.w(null, onBack, StringResources_androidKt.stringResource(2132083565, composerImpl, 0), null, null,
                ComposableLambdaKt.composableLambda(composerImpl, 1637097666, true, new ComposableLambda(3, onTopBarAction)), null, null, 0.0F, null,
                composerImpl, dirtyAll >> 6 & 0x70 | 0x30000, 985);
        // The same 16 is used for the gap before the input field and for the Spacer after it.
        float spacing = 16;
        ComposeSpacing.spacerThenGroup(baseModifier, spacing, composerImpl, -1872213305);
        // The search-text callback is rebuilt only when onAction changed, so InputField receives
        // the same lambda instance on most recompositions.
        int searchCallbackChanged = onActionBits == 32 ? 1 : 0;
        Object searchCallbackSlot = composerImpl.rememberedValue();
        if (searchCallbackChanged != 0 || searchCallbackSlot == emptySlot) {
            searchCallbackSlot = new CallbackForwarder(onAction, 7);
            composerImpl.updateRememberedValue(searchCallbackSlot);
        }
        Function1 onSearchTextChange = (Function1) searchCallbackSlot;
        composerImpl.endReplaceGroup();
        NewMessageComposables.InputField(uiState.searchText, onSearchTextChange, composerImpl, 0);
        SpacerKt.Spacer(SizeModifiers.height(spacing, baseModifier), composerImpl, 0);
        Modifier fillMaxSize = SizeModifiers.FillMaxSize;
        boolean isRefreshing = uiState.isRefreshing;
        // The pull-refresh modifier is given isRefreshing, the shared pullRefreshState, the 200
        // threshold and onRefresh. The indicator reads the same state object, so the gesture and
        // the spinner stay in step.
        Modifier pullRefreshModifier = J.m_2.U(fillMaxSize, isRefreshing, pullRefreshState, pullThreshold, onRefresh);
        Alignment topStart = Alignment.Companion.getTopStart();
        MeasurePolicy refreshBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
        int refreshBoxHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        CompositionLocalMap refreshBoxLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier refreshBoxModifier = ComposedModifierKt.materializeModifier(composerImpl, pullRefreshModifier);
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), refreshBoxPolicy)) { composerImpl.updateRememberedValue(refreshBoxPolicy); composerImpl.apply(refreshBoxPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), refreshBoxLocals)) { composerImpl.updateRememberedValue(refreshBoxLocals); composerImpl.apply(refreshBoxLocals, setLocals); }
        AnalyticsLogger2.setCompositeKeyHash(refreshBoxHash, composerImpl, setCompositeHash, composerImpl,
                applyCompositeHash);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), refreshBoxModifier)) { composerImpl.updateRememberedValue(refreshBoxModifier); composerImpl.apply(refreshBoxModifier, setModifier); }
        // ItemMatcher is remembered per offsetPx value. Passing a lambda to offset, instead of a
        // fixed value, lets the content box move with the pull distance.
        composerImpl.startReplaceGroup(-1824928791);
        boolean offsetChanged = composerImpl.changed(offsetPx);
        Object offsetSlot = composerImpl.rememberedValue();
        if (offsetChanged || offsetSlot == emptySlot) {
            offsetSlot = new ItemMatcher(offsetPx, 1);
            composerImpl.updateRememberedValue(offsetSlot);
        }
        Function1 offsetBlock = (Function1) offsetSlot;
        composerImpl.endReplaceGroup();
        Modifier offsetModifier = androidx.compose.foundation.layout.OffsetKt.offset(fillMaxSize, offsetBlock);
        MeasurePolicy contentBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
        int contentBoxHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        CompositionLocalMap contentBoxLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier contentBoxModifier = ComposedModifierKt.materializeModifier(composerImpl, offsetModifier);
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), contentBoxPolicy)) { composerImpl.updateRememberedValue(contentBoxPolicy); composerImpl.apply(contentBoxPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), contentBoxLocals)) { composerImpl.updateRememberedValue(contentBoxLocals); composerImpl.apply(contentBoxLocals, setLocals); }
        AnalyticsLogger2.setCompositeKeyHash(contentBoxHash, composerImpl, setCompositeHash, composerImpl,
                applyCompositeHash);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), contentBoxModifier)) { composerImpl.updateRememberedValue(contentBoxModifier); composerImpl.apply(contentBoxModifier, setModifier); }
        Modifier contentModifier;
        // Branch trace. If isLoading is true, the placeholder is shown. Otherwise the list is
        // shown unless all three hold: search text is present, isSearchingProfiles is true and
        // searchResults is empty. In that case the placeholder is shown again, for example while
        // the first search request runs with no results yet.
        if (uiState.isLoading) {
            composerImpl.startReplaceGroup(-682641471);
            MessagesLoadingPlaceholder(composerImpl, 0);
            composerImpl.endReplaceGroup();
            contentModifier = fillMaxSize;
        } else if (!uiState.hasSearchText() || !uiState.isSearchingProfiles || !searchResults.isEmpty()) {
            composerImpl.startReplaceGroup(-682195443);
            WeakHashMap insetsCache = a1_2.w;
            androidx.compose.foundation.layout.PaddingValues contentPadding = app.insets.NavigationBarInsets.navigationBarsPaddingValues(composerImpl);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // contentModifier is assigned inside the argument list, so all three branches leave it
            // as fillMaxSize. The list receives the shared listState, the navigation bar padding
            // and centered horizontal alignment. Its content block captures the state, the
            // suggestions and every callback it may invoke.
            com.facebook.appevents.i_2.f(contentModifier = fillMaxSize, listState, contentPadding, false, null,
                    centerHorizontally, null, false, null,
                    new LazyColumnContent(uiState, isLoadingSuggestions, suggestedPeople, onOpenProfile, onAction,
                            onTopBarAction, followingProfileIds, onNavigate, onFollowToggle, onSuggestionsAction),
                    composerImpl, 196614, 472);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.startReplaceGroup(-682462911);
            MessagesLoadingPlaceholder(composerImpl, 0);
            composerImpl.endReplaceGroup();
            contentModifier = fillMaxSize;
        }
        composerImpl.startReplaceGroup(1779282768);
        // Only while refreshing, a BottomSpacer is placed over the content at zIndex 300. Its own
        // replace group keeps the slot table stable when it appears or disappears.
        if (isRefreshing) {
            BottomSpacer(ZIndexModifierKt.zIndex(contentModifier, 300.0F), composerImpl, 6);
        }
        composerImpl.endReplaceGroup();
        // Closes the content Box; the indicator Box that follows is a sibling inside the
        // pull-refresh Box.
        composerImpl.endNode();
        // zIndex 400 keeps the indicator layer above both the content and the 300 layer of
        // BottomSpacer.
        Modifier indicatorLayerModifier = ZIndexModifierKt.zIndex(contentModifier, 400.0F);
        MeasurePolicy indicatorBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
        int indicatorBoxHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        CompositionLocalMap indicatorBoxLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier indicatorBoxModifier = ComposedModifierKt.materializeModifier(composerImpl, indicatorLayerModifier);
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), indicatorBoxPolicy)) { composerImpl.updateRememberedValue(indicatorBoxPolicy); composerImpl.apply(indicatorBoxPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), indicatorBoxLocals)) { composerImpl.updateRememberedValue(indicatorBoxLocals); composerImpl.apply(indicatorBoxLocals, setLocals); }
        AnalyticsLogger2.setCompositeKeyHash(indicatorBoxHash, composerImpl, setCompositeHash, composerImpl,
                applyCompositeHash);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), indicatorBoxModifier)) { composerImpl.updateRememberedValue(indicatorBoxModifier); composerImpl.apply(indicatorBoxModifier, setModifier); }
        // Aligned top-center through BoxScopeInstance, so the indicator sits at the top middle of
        // its full-size layer.
        Modifier indicatorModifier = PaddingModifiers.padding(BoxScopeInstance.INSTANCE.align(baseModifier, Alignment.Companion.getTopCenter()), 0.0F, 8, 0.0F, 0.0F, 13);
        // pullCompleted comes from the raw a() value read above. This lets the indicator treat a
        // full pull like an active refresh before isRefreshing turns true.
        PullRefreshIndicator(pullRefreshState, uiState.isRefreshing, pullCompleted, indicatorModifier, composerImpl, 0);
        ScopeUpdateScope scope = ComposerGroups.endNodeAndRestartGroup(composerImpl, true, true, true);
        if (scope != null) {
            // The restart block carries every argument plus the original changed value, so a
            // re-run recomputes dirty the same way a caller would.
            scope.updateScope(new BottomPaddingInsetsListener(uiState, onAction, onRefresh, onBack, onTopBarAction,
                    onOpenProfile, onNavigate, onSuggestionsAction, suggestedPeople, followingProfileIds,
                    isLoadingSuggestions, onFollowToggle, changed));
        }
    }

    /**
     * Spinner whose offset and opacity follow the pull. Refreshing, or a completed pull, pins both
     * at their end values. While refreshing, an indeterminate spinner is drawn; otherwise a
     * determinate one tracks the pull. An icon is always drawn centered over it, inside a 42-size
     * box.
     */
    public static final void PullRefreshIndicator(V0.j_2 pullRefreshState, boolean isRefreshing, boolean pullCompleted,
            Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-246821255);
        // All four slots are folded into the mask at once. The function skips only when every
        // parameter reads as unchanged, with the force bit clear and skipping allowed: 2 + 16 +
        // 128 + 1024 = 1170 under mask 0x16db.
        if (((changed | (composerImpl.changed(pullRefreshState) ? 4 : 2) | (composerImpl.changed(isRefreshing) ? 32 : 16)
                | (composerImpl.changed(pullCompleted) ? 256 : 128) | (composerImpl.changed(modifier) ? 2048 : 1024)) & 0x16db)
                == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // Example: a() = 1.4 gives pullProgress 1.0 after coerceIn. a() = 0.3 with no refresh
            // and no completed pull gives an offsetFraction of 0.3 and a target alpha of 0.3. Once
            // isRefreshing or pullCompleted is true, both become 1.0 whatever a() returns.
            float pullProgress = RangesKt.coerceIn(pullRefreshState.a(), 0.0F, 1.0F);
            float offsetFraction;
            if (isRefreshing || pullCompleted) {
                offsetFraction = 1.0F;
            } else {
                offsetFraction = pullProgress;
            }
            float targetAlpha = isRefreshing || pullCompleted ? 1.0F : pullProgress;
            float iconSize = 36;
            // The label strings name the two animations. Both use the same i0.e_2.j spec built
            // from 0 and 500. Because they are separate States, offset and opacity animate
            // independently toward their targets.
            State offsetState = i0.h_2.a(na.b.R(0, iconSize, offsetFraction), i0.e_2.j(0.0F, 500.0F, null, 5),
                    "MessagesPullRefreshOffset", composerImpl, 432, 8);
            State alphaState = i0.h_2.b(targetAlpha, i0.e_2.j(0.0F, 500.0F, null, 5), "MessagesPullRefreshAlpha",
                    composerImpl, 3120, 20);
            // The animated offset value's field a is used as the vertical argument, so only the y
            // position follows the pull.
            Modifier offsetModifier = s0.f_2.w(modifier, 0.0F, ((l2.f_2) offsetState.getValue()).a, 1);
            // Alpha is applied before semantics. Semantics is set with mergeDescendants true, so
            // the spinner and the icon form one node for accessibility. zIndex 100 orders this box
            // within its parent layer.
            Modifier layeredModifier = ZIndexModifierKt.zIndex(SemanticsModifierKt.semantics(AlphaKt.alpha(offsetModifier, ((Number) alphaState.getValue()).floatValue()), true, new IndexedLambda(12)), 100.0F);
            float indicatorSize = 42;
            Modifier sizedModifier = SizeModifiers.size(indicatorSize, layeredModifier);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, sizedModifier);
            kotlin.jvm.functions.Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), boxPolicy)) { composerImpl.updateRememberedValue(boxPolicy); composerImpl.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), boxLocals)) { composerImpl.updateRememberedValue(boxLocals); composerImpl.apply(boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositeHash)) { composerImpl.updateRememberedValue(compositeHash); composerImpl.apply(compositeHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), boxModifier)) { composerImpl.updateRememberedValue(boxModifier); composerImpl.apply(boxModifier, ComposeUiNode.Companion.getSetModifier()); }
            Modifier baseModifier = Modifier.Companion;
            // Separate replace groups for the two spinner kinds keep their remembered slots apart
            // when isRefreshing flips.
            if (isRefreshing) {
                composerImpl.startReplaceGroup(936122962);
                Modifier spinnerModifier = SizeModifiers.size(indicatorSize, baseModifier);
                ProgressIndicators.indeterminate(2, 0.0F, 0, 390, 48, UiHelpersKt.resolveColor(composerImpl, 2131100758),
                        ColorValues.withAlpha(UiHelpersKt.resolveColor(composerImpl, 2131100010), 0.4F), composerImpl,
                        spinnerModifier);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(936445796);
                Modifier spinnerModifier = SizeModifiers.size(indicatorSize, baseModifier);
                // The track color is the spinner color at alpha 0, so only the arc is visible.
                long spinnerColor = UiHelpersKt.resolveColor(composerImpl, 2131100010);
                long trackColor = ColorValues.withAlpha(UiHelpersKt.resolveColor(composerImpl, 2131100010), 0.0F);
                float strokeWidth = 2;
                // The progress provider is remembered per offsetFraction, so the determinate
                // spinner gets a new lambda only when the fraction actually changes.
                composerImpl.startReplaceGroup(1277135773);
                boolean fractionChanged = composerImpl.changed(offsetFraction);
                Object progressSlot = composerImpl.rememberedValue();
                if (fractionChanged || progressSlot == Composer.Companion.getEmpty()) {
                    progressSlot = new SpinnerOffsetLambda(offsetFraction, 2);
                    composerImpl.updateRememberedValue(progressSlot);
                }
                Function0 progressProvider = (Function0) progressSlot;
                composerImpl.endReplaceGroup();
                ProgressIndicators.determinate(progressProvider, spinnerModifier, spinnerColor, strokeWidth, trackColor, 0, 0.0F, composerImpl,
                        3120, 96);
                composerImpl.endReplaceGroup();
            }
            // Drawn after the spinner in a center-aligned Box, so the 36 icon sits inside the 42
            // ring.
            ImageKt.Image(PainterResources_androidKt.painterResource(2131232093, composerImpl, 0), null, SizeModifiers.size(iconSize, baseModifier), null, null, 0.0F, null, composerImpl, 440, 120);
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BarEntry2(pullRefreshState, isRefreshing, pullCompleted, modifier, changed, 0));
        }
    }

    /**
     * Entry composable. It takes navigation callbacks, gets ProfileViewModel, GroupFeedViewModel,
     * MessagesViewModel and UserDataViewModel, in that order, and wires their state and actions
     * into MessagesContent. It also starts effects that load data when the profile changes, and
     * shows ErrorMessage while the messages state holds a failure.
     */
    public static final void MessagesScreen(BackStackAction backStackAction, BackstackPusher backstackPusher,
            Function1 navigationHandler, BackStackAction backStackAction2,
            PopBackstackAction popBackstackAction, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(836324848);
        // Five parameter slots are checked at once. It skips only if all five read as unchanged: 2
        // + 16 + 128 + 1024 + 8192 = 9362 under mask 0xb6db.
        int dirty = changed | (composerImpl.changedInstance(backStackAction) ? 4 : 2) | (composerImpl.changedInstance(backstackPusher) ? 32 : 16)
                | (composerImpl.changedInstance(navigationHandler) ? 256 : 128) | (composerImpl.changedInstance(backStackAction2) ? 2048 : 1024)
                | (composerImpl.changedInstance(popBackstackAction) ? 16384 : 8192);
        if ((0xb6db & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // View models are scoped to the activity when one is found, otherwise to the local store owner
            androidx.activity.ComponentActivity activity = ActivityContextResolver
                    .resolveActivity((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            composerImpl.startReplaceGroup(-1175344194);
            ProfileViewModel profileViewModel = null;
            if (activity != null) {
                // Activity-scoped lookup with a Hilt factory for the activity. The two
                // endReplaceGroup calls close the groups for the two keys handed to createFactory,
                // matching the two groups the fallback branch opens by hand.
                ViewModel model = ViewModelKt.viewModel(ProfileViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                profileViewModel = (ProfileViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1175344485);
            // Fallback when no activity was resolved. The view model comes from
            // LocalViewModelStoreOwner, and composition fails with IllegalStateException if none
            // is provided. Extras are taken from the owner when it has a default factory;
            // otherwise CreationExtras.Empty is used.
            if (profileViewModel == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(ProfileViewModel.class, current, null, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                profileViewModel = (ProfileViewModel) model;
            }
            composerImpl.endReplaceGroup();
            // GroupFeedViewModel, MessagesViewModel and UserDataViewModel repeat the same two-step
            // pattern, each in its own replace groups. The lookup order must stay fixed, because
            // the group keys and slots are positional.
            composerImpl.startReplaceGroup(-1175340674);
            GroupFeedViewModel groupViewModel;
            if (activity == null) {
                groupViewModel = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(GroupFeedViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                groupViewModel = (GroupFeedViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1175340965);
            if (groupViewModel == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(GroupFeedViewModel.class, current, null, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                groupViewModel = (GroupFeedViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1175337410);
            MessagesViewModel messagesViewModel;
            if (activity == null) {
                messagesViewModel = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(MessagesViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                messagesViewModel = (MessagesViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1175337701);
            if (messagesViewModel == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(MessagesViewModel.class, current, null, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                messagesViewModel = (MessagesViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1175333953);
            UserDataViewModel userDataViewModel;
            if (activity == null) {
                userDataViewModel = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(UserDataViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                userDataViewModel = (UserDataViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1175334244);
            if (userDataViewModel == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(UserDataViewModel.class, current, null, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                userDataViewModel = (UserDataViewModel) model;
            }
            composerImpl.endReplaceGroup();
            // The trailing 7 is the default mask for the three nulls passed. Lifecycle owner,
            // minimum state and context therefore take their defaults, and collection follows the
            // lifecycle of the current composition.
            State messagesState = FlowExtKt.collectAsStateWithLifecycle((kotlinx.coroutines.flow.StateFlow) messagesViewModel.getUiState(),
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8,
                    7);
            State searchState = FlowExtKt.collectAsStateWithLifecycle((kotlinx.coroutines.flow.StateFlow) groupViewModel.getUiState(),
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8,
                    7);
            // profileState is read twice below. Each read subscribes this composition, so a new
            // profile recomposes the screen and restarts the keyed effects.
            MutableState profileState = rc.c_2.U(profileViewModel.profileFlow, composerImpl);
            // Keyed on the view model instance, so ActionLambda's effect is set up once per
            // MessagesViewModel and disposed when that instance changes or the screen leaves
            // composition.
            EffectsKt.DisposableEffect(messagesViewModel, new ActionLambda(messagesViewModel, 0), composerImpl, 0);
            Profile profile = (Profile) profileState.getValue();
            // Keyed on the profile id, which is null while no profile is loaded. The effect starts
            // once with a null key and runs again when the id appears or changes.
            EffectsKt.LaunchedEffect(profile != null ? profile.id : null, new SearchQuerySubmitLambda(profileState, messagesViewModel, null), composerImpl, 0);
            Profile profile2 = (Profile) profileState.getValue();
            // Keyed on the profile id, the suggestion list and its loading flag. Any change among
            // the three relaunches SearchQueryDispatchLambda.
            EffectsKt.LaunchedEffect(profile2 != null ? profile2.id : null, ((SocialSearchUiState) searchState.getValue()).suggestedPeople, ((SocialSearchUiState) searchState.getValue()).isLoadingSuggestedPeople, new SearchQueryDispatchLambda(groupViewModel, profileState, searchState, null), composerImpl, 0);
            // A constant key means this effect runs once each time the screen enters composition
            // and is not restarted by recomposition.
            EffectsKt.LaunchedEffect("OneTime", new HideBottomBarLambda(userDataViewModel, null), composerImpl, 0);
            MessagesUiState messagesUiState = (MessagesUiState) messagesState.getValue();
            // Bound function reference to messagesViewModel.onAction. It is built on every
            // recomposition, so MessagesContent always receives actions through the current view
            // model.
            MessagesActionReference onAction = new MessagesActionReference(1, messagesViewModel,
                    MessagesViewModel.class, "onAction",
                    "onAction(Lcom/dalrivo/technologies/Draleto/refactor/ui/social/messages/messages/MessagesActions;)V",
                    0, 18);
            DispatchLambda2 onRefresh = new DispatchLambda2(profileState, messagesViewModel);
            List suggestedPeople = ((SocialSearchUiState) searchState.getValue()).suggestedPeople;
            Set followingProfileIds = ((SocialSearchUiState) searchState.getValue()).followingProfileIds;
            boolean isLoadingSuggestedPeople = ((SocialSearchUiState) searchState.getValue()).isLoadingSuggestedPeople;
            SuggestedProfileLambda onFollowToggle = new SuggestedProfileLambda(groupViewModel, 0);
            // Remaps change bits onto MessagesContent's slots. Shifting popBackstackAction's
            // 0xe000 right by 3 lands on onBack's 0x1c00. Shifting left by 12 moves
            // backStackAction (0xe), backstackPusher (0x70), navigationHandler (0x380) and
            // backStackAction2 (0x1c00) onto onTopBarAction, onOpenProfile, onNavigate and
            // onSuggestionsAction, matching the argument order.
            int shiftedDirty = dirty << 12;
            MessagesContent(messagesUiState, onAction, onRefresh, popBackstackAction, backStackAction, backstackPusher,
                    navigationHandler, backStackAction2, suggestedPeople, followingProfileIds,
                    isLoadingSuggestedPeople, onFollowToggle, composerImpl,
                    dirty >> 3 & 0x1c00 | 0x48000000 | 0xe000 & shiftedDirty | 0x70000 & shiftedDirty
                            | 0x380000 & shiftedDirty | shiftedDirty & 0x1c00000);
            // Shown only while errorFailure is non-null. The two ClearMessagesLambda variants, 0
            // and 1, are the two callbacks ErrorMessage receives.
            SocialFailure socialFailure = ((MessagesUiState) messagesState.getValue()).errorFailure;
            if (socialFailure != null) {
                AppHelpers.ErrorMessage(socialFailure, new ClearMessagesLambda(messagesViewModel, 0),
                        new ClearMessagesLambda(messagesViewModel, 1), composerImpl, 0);
                Unit unit = Unit.INSTANCE;
            }
        }
        // The restart block is given the five navigation arguments and the original changed value,
        // so a re-run repeats the same lookups and effects with the same keys.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda(backStackAction, backstackPusher, navigationHandler, backStackAction2,
                    popBackstackAction, changed, 2));
        }
    }

    /**
     * Full-size Box with a pointer-input handler, placed by MessagesContent over the content while
     * refreshing. It skips when the modifier is unchanged, the force bit is clear and skipping is
     * allowed.
     */
    public static final void BottomSpacer(Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-279842065);
        if ((changed & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Keyed on Unit, the handler is never restarted by a key change. It stays installed
            // for as long as this Box is in composition.
            BoxKt.Box(SuspendingPointerInputFilterKt.pointerInput(modifier, Unit.INSTANCE, AnimationEndReasonInternal.INSTANCE), composerImpl, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableUpdater(modifier, changed, 4));
        }
    }

    /**
     * Centered column with an 88-size image, a title and a subtitle from string resources. The
     * gaps between them come from the 16 and 4 passed to spacerThenString. The title uses the
     * small title style; the subtitle uses the secondary small style and its own resolved color.
     */
    public static final void MessagesEmptyState(Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1733363970);
        if ((changed & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier paddedModifier = PaddingModifiers.padding(modifier, 30, 0.0F, 2);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // Center arrangement with center-horizontal alignment places the whole group in the
            // middle of whatever size the caller's modifier gives.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composerImpl, 54);
            int compositeHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            kotlin.jvm.functions.Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnLocals)) { composerImpl.updateRememberedValue(columnLocals); composerImpl.apply(columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositeHash)) { composerImpl.updateRememberedValue(compositeHash); composerImpl.apply(compositeHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnModifier)) { composerImpl.updateRememberedValue(columnModifier); composerImpl.apply(columnModifier, ComposeUiNode.Companion.getSetModifier()); }
            Painter emptyImage = PainterResources_androidKt.painterResource(2131233168, composerImpl, 0);
            Modifier baseModifier = Modifier.Companion;
            ImageKt.Image(emptyImage, null, SizeModifiers.size(88, baseModifier), null, null, 0.0F, null, composerImpl, 440, 120);
            String title = AnalyticsLogger2.spacerThenString(baseModifier, 16, composerImpl, 2132085878, composerImpl);
            TextStyle baseStyle = TextStyle.Companion.getDefault();
            TextStyle titleStyle = TextStyles.getTitleSmallTextStyle();
            TextComposables.text(title, null, UiHelpersKt.resolveColor(composerImpl, 2131099869), null, 0L, null, null, 0L, null,
                    TextAligns.of(3), 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 130042);
            String subtitle = AnalyticsLogger2.spacerThenString(baseModifier, 4, composerImpl, 2132085852,
                    composerImpl);
            TextStyle subtitleStyle = TextStyles.getSecondarySmallTextStyle();
            TextComposables.text(subtitle, null, UiHelpersKt.resolveColor(composerImpl, 2131102500), null, 0L, null, null, 0L,
                    null, TextAligns.of(3), 0L, 2, false, 1, 0, null, subtitleStyle, composerImpl, 0, 24960, 109562);
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the caller's modifier and changed value, so a re-run emits
            // the same column without a call from the parent.
            scope.updateScope(new ComposableUpdater(modifier, changed, 3));
        }
    }
}
