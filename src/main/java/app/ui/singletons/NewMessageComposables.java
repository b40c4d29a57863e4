/*
 * Builds a Jetpack Compose screen for starting a new message. NewMessageScreen resolves three view
 * models and turns their LiveData and StateFlow output into Compose state. Two LaunchedEffects
 * keyed on the selected profile's id run on that state, and NewMessageScreen then passes the data
 * to NewMessageContent. NewMessageContent lays out a top bar and the search InputField, followed
 * by either LoadingIndicator or a list built from NewMessageListContent. EmptyState,
 * ShimmerPlaceholder and ContactItem are not called within this file. Every function follows the
 * Compose runtime protocol: open a restart group, decide from the changed bitmask whether to skip,
 * emit layout nodes, close the group and register a restart callback with its own arguments.
 */
package app.ui.singletons;

import app.ui.lambdas.InputTextField;
import androidx.compose.ui.ComposedModifierKt;
import app.ui.lambdas.ScreenRecomposer;

import app.ui.CallbackForwarder;
import app.ui.ComposableUpdater;

import reflection.FunctionReferenceAdapter;

import app.ui.callbacks2.FunctionReferenceHolder;

import androidx.compose.ui.layout.ContentScale;
import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages;

import createfood.AnalyticsLogger2;

import layout.TextAligns;
import layout.TextComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;

import app.feed4.NavigationHandler;

import androidx.compose.ui.text.TextStyle;

import app.ui.compose2.UiHelpersKt;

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

import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;
import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt;
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure;

import app.groups.coroutines.GroupFeedViewModel;
import app.groups.coroutines.SocialSearchUiState;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Alignment;

import androidx.compose.foundation.layout.Arrangement;
import layout.DpValues;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import layout.PaddingModifiers;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import layout.SizeModifiers;
import androidx.compose.foundation.layout.WindowInsetsHolder;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;

import app.paywall4.ActivityContextResolver;

import app.sharedprofile.SharedProfileViewModel;


import app.navigation.BackNavigationCallback;
import app.actions.OpenChatCallback;

import app.newmessage.NewMessageUiState;
import app.newmessage.NewMessageViewModel;

import profilemodel.Profile;

import layout.PainterResources;
import androidx.compose.ui.graphics.painter.Painter;

import unnamed.TextStyles;

import androidx.compose.ui.text.style.TextAlign;

import foundation.Clickable;
import androidx.compose.foundation.ImageKt;
import layout.BackgroundModifier;

import androidx.compose.ui.graphics.RectangleShapeKt;
import graphics.SolidBrush;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;


import coil.request.ImageRequest;

import androidx.compose.foundation.layout.internal.InlineClassHelperKt;

import app.lists.ListContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.hints.HintLambda;

import app.helpers2.StringResources;

import topbar.TopBars;

import flows.ReadableStateFlow;

import livedata.LiveDataAdapters;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelProvider;

import androidx.hilt.navigation.compose.HiltViewModelKt;


import errors.ErrorDialogs;

import app.social.GroupViewModelAction;

import app.restart.ScreenRestarter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SpacerKt;

/**
 * Has no instance state; every member is a static composable whose last two parameters are the
 * current Composer and the changed bitmask used by the Compose runtime to track argument changes.
 */
public abstract class NewMessageComposables {

    // ──────────────────────────────────────────────────────────────
    // 🟡 Estado vacío
    // ──────────────────────────────────────────────────────────────
    public static final void EmptyState(Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        // Opens a restart group under a fixed key. endRestartGroup at the end of the method closes
        // it on both the skip path and the compose path, so the start and end calls must stay
        // paired.
        composerImpl.startRestartGroup(928842518);
        // Skips only when bits 1 to 3 say the modifier is the same (value 2) and bit 0, which
        // forces recomposition, is clear. For example, changed = 2 with skipping allowed jumps to
        // the group end, while changed = 4 or changed = 3 runs the body.
        if ((changed & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Wraps the caller's modifier with the symmetric padding helper, passing 30 and 0 as
            // its two sizes; the caller's modifier stays at the start of the chain.
            Modifier paddedModifier = PaddingModifiers.symmetricPaddingDefault(modifier, 30, 0.0F, 2);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // Column policy that places children in the vertical centre and centres them
            // horizontally. It is built before the node starts so it can be compared with the
            // remembered value below.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally,
                    composerImpl, 54);
            // Key hash, composition locals and the materialized modifier are all captured before
            // the node starts. Each is pushed into the node below only when it differs from what
            // was stored on the previous pass.
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // Starts a reusable layout node. While inserting (first composition) a new
            // ComposeUiNode is created from the constructor; otherwise the existing node is
            // reused. Everything emitted before the matching endNode becomes a child of this
            // column.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // Each of these lines calls a node setter only on insert or when the new value differs
            // from the remembered one. On recomposition, an unchanged policy, locals map, key hash
            // or modifier therefore costs no node update.
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), keyHash)) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            // The deactivated-node assertion runs only for a freshly inserted node, never on
            // reuse.
            if (composerImpl.getInserting()) composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (node, unit) -> ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion().invoke(node));
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materialized)) { composerImpl.updateRememberedValue(materialized); composerImpl.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }
            // Loads a drawable by resource id and shows it at size 88. Because null is passed as
            // the content description, accessibility services get no label for it.
            Painter painter = PainterResources.painterResource(2131233168, composerImpl, 0);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            ImageKt.Image(painter, null, SizeModifiers.size(88, modifierCompanion), null, null, 0.0F, null,
                    composerImpl, 440, 120);
            // The return value of spacerThenString, called with 16, a string resource id and the
            // composer, becomes the title. The subtitle below is obtained the same way with 4 and
            // a different resource id.
            String title = AnalyticsLogger2.spacerThenString(modifierCompanion, 16, composerImpl, 2132085878,
                    composerImpl);
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            TextStyle titleStyle = TextStyles.tertiary16();
            // Title and subtitle use the same TextAligns.of(3) alignment but different colour
            // resources and text styles.
            TextComposables.Text(title, null, UiHelpersKt.colorResource(composerImpl, 2131099869), null, 0L, null,
                    null, 0L, null, TextAligns.of(3), 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 130042);
            String subtitle = AnalyticsLogger2.spacerThenString(modifierCompanion, 4, composerImpl, 2132085852,
                    composerImpl);
            TextStyle subtitleStyle = TextStyles.secondary14();
            TextComposables.Text(subtitle, null, UiHelpersKt.colorResource(composerImpl, 2131102500), null, 0L,
                    null, null, 0L, null, TextAligns.of(3), 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 0,
                    0, 130042);
            // Closes the column node opened by startReusableNode. It sits inside the else branch
            // because the node is only started on that path.
            composerImpl.endNode();
        }
        // endRestartGroup returns a scope only when something read during this pass can invalidate
        // it. The callback given to updateScope holds the same modifier and the caller's original
        // changed value, not a recomputed one.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableUpdater(modifier, changed, 5));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // ⚪ Indicador de carga
    // ──────────────────────────────────────────────────────────────
    public static final void LoadingIndicator(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-2066028228);
        // With no parameters of its own, it can skip whenever changed is 0 (no forced
        // recomposition) and the composer allows skipping.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier fillMaxSize = SizeModifiers.FillMaxSize;
            // The navigation-bar insets of the current window become padding on the full-size
            // modifier, so the content passed with ListContentLambda is kept clear of the system
            // navigation bar.
            WindowInsetsHolder insetsHolder = WindowInsetsHolder.Companion.current(composerImpl, 0);
            com.facebook.appevents.i_2.f(PaddingModifiers.padding(fillMaxSize,
                    PaddingModifiers.asPaddingValues(insetsHolder.getNavigationBars(),
                            composerImpl)),
                    null, null, false, null, null, null, false, null, new ListContentLambda(24), composerImpl,
                    805306368, 510);
        }
        // The restart callback receives the original changed value; recomposing this scope later
        // re-runs the same body.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenRecomposer(changed, 25));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // ✨ Shimmer placeholder para ContactItem
    // ──────────────────────────────────────────────────────────────
    public static final void ShimmerPlaceholder(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1909971906);
        // Same skip rule as LoadingIndicator, since this placeholder also takes no arguments.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The row fills the available width and is passed through the symmetric padding helper
            // with 18 and 10.
            Modifier rowModifier = PaddingModifiers.symmetricPadding(SizeModifiers.fillMaxWidth(1.0F,
                    modifierCompanion), 18, 10);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // rowSpacing serves two roles. It is the 12 gap between the avatar and the text
            // column, and further down it is also the height of the second placeholder line, so
            // changing it resizes that line too.
            float rowSpacing = 12;
            // Row policy that spaces children rowSpacing apart and centres them vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(rowSpacing), centerVertically,
                    composerImpl, 54);
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // The setter functions are read once into locals so the inner column further down can
            // reuse them instead of fetching them again.
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowPolicy)) { composerImpl.updateRememberedValue(rowPolicy); composerImpl.apply(rowPolicy, setMeasurePolicy); }
            kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, setLocals); }
            // Boxing the key hash lets Objects.equals compare it by value against the remembered
            // Object.
            Integer boxedKeyHash = keyHash;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), boxedKeyHash)) { composerImpl.updateRememberedValue(boxedKeyHash); composerImpl.apply(boxedKeyHash, setKeyHash); }
            // The node initializer is also kept in a local so the inner column can hand it to
            // applyCompositeKeyHash.
            Function1<ComposeUiNode, Unit> initializeNode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            if (composerImpl.getInserting()) composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (node, unit) -> initializeNode.invoke(node));
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedRow)) { composerImpl.updateRememberedValue(materializedRow); composerImpl.apply(materializedRow, setModifier); }
            // Avatar circular
            BoxKt.Box(ShimmerLoadingArticleKt.shimmerForegroundEffect(ClipKt.clip(SizeModifiers.size(48,
                    modifierCompanion), RoundedCornerShapeKt.getCircleShape()), null, null, composerImpl, 0, 3), composerImpl, 0);
            // The text column takes the full width it is offered by the row.
            Modifier columnModifier = SizeModifiers.fillMaxWidth(1.0F, modifierCompanion);
            float lineSpacing = 8;
            // Two placeholder lines stacked lineSpacing (8) apart and aligned to the start.
            // lineSpacing also sets the corner size of both line shapes.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(DpValues.spacedBy(lineSpacing),
                    Alignment.Companion.getStart(), composerImpl, 6);
            // The inner column repeats the node protocol with its own key hash, locals and
            // modifier, reusing the constructor and setters fetched for the row.
            int columnKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            // This node is started while the row node is still open, which makes the column a
            // child of the row, next to the avatar box.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, setMeasurePolicy); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnLocalMap)) { composerImpl.updateRememberedValue(columnLocalMap); composerImpl.apply(columnLocalMap, setLocals); }
            // applyCompositeKeyHash receives the column key hash, the composer twice, the key-hash
            // setter and the node initializer that the row applied inline.
            AnalyticsLogger2.applyCompositeKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl,
                    initializeNode);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedColumn)) { composerImpl.updateRememberedValue(materializedColumn); composerImpl.apply(materializedColumn, setModifier); }
            // Líneas de texto simuladas
            BoxKt.Box(ShimmerLoadingArticleKt.shimmerForegroundEffect(ClipKt.clip(SizeModifiers.fillMaxWidth(0.4F,
                    SizeModifiers.height(14, modifierCompanion)), DpValues.roundedShape(lineSpacing)),
                    null, null, composerImpl, 0, 3), composerImpl, 0);
            // Second line: 60% of the width with height rowSpacing (12). The first line is 40%
            // wide and 14 tall, so the two bars differ in both dimensions.
            BoxKt.Box(ShimmerLoadingArticleKt.shimmerForegroundEffect(ClipKt.clip(SizeModifiers.fillMaxWidth(0.6F,
                    SizeModifiers.height(rowSpacing, modifierCompanion)), DpValues.roundedShape(lineSpacing)),
                    null, null, composerImpl, 0, 3), composerImpl, 0);
            // The first endNode closes the text column and the second closes the row. Swapping or
            // dropping one would unbalance the node tree.
            composerImpl.endNode();
            composerImpl.endNode();
        }
        // Re-registers with the original changed value so a later invalidation recomposes the
        // placeholder the same way.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenRecomposer(changed, 24));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // 💬 Contenido principal
    // ──────────────────────────────────────────────────────────────
    public static final void NewMessageContent(NewMessageUiState uiState, Function1 onSearchTextChange,
            Function0 onBackClick, Function1 onProfileSelected, Function1 onCancelSelection, Function0 onSnackbarDismiss,
            List suggestedPeople, Set followingProfileIds, boolean isLoadingSuggestedPeople, Function2 onRetry,
            Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-483789312);
        // dirty gathers a three-bit change state per parameter. When the caller's slot in changed
        // is 0 (unknown), the composer is asked: uiState gets 4 (different) or 2 (same) in bits 1
        // to 3.
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(uiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            // Each following parameter uses the slot three bits further left. onSearchTextChange
            // uses bits 4 to 6 (32 or 16), onBackClick bits 7 to 9 (256 or 128), onProfileSelected
            // bits 10 to 12, and so on.
            dirty |= composerImpl.changedInstance(onSearchTextChange) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onBackClick) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changedInstance(onProfileSelected) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onCancelSelection) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onSnackbarDismiss) ? 131072 : 65536;
        }
        // isLoadingSuggestedPeople is parameter index 8, so its slot is bits 25 to 27. 67108864 is
        // 2 shifted left by 25 (different) and 33554432 is 1 shifted left by 25 (same).
        if ((0xe000000 & changed) == 0) {
            dirty |= composerImpl.changed(isLoadingSuggestedPeople) ? 67108864 : 33554432;
        }
        // onRetry is parameter index 9 at bits 28 to 30. 536870912 is 2 shifted left by 28 and
        // 268435456 is 1 shifted left by 28, following the same different/same pattern as every
        // other slot.
        int dirtyWithRetry = (0x70000000 & changed) == 0
                ? dirty | (composerImpl.changedInstance(onRetry) ? 536870912 : 268435456)
                : dirty;
        // The scroll state is remembered outside both branches of the condition below, so the
        // scroll position is kept while the list is swapped for the loading indicator and back.
        LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier fillMaxSize = SizeModifiers.FillMaxSize;
        // The root column fills the screen with a colour resource painted on a rectangle shape.
        // Its children stack from the top, aligned to the start.
        Modifier rootModifier = BackgroundModifier.background(fillMaxSize,
                UiHelpersKt.colorResource(composerImpl, 2131102751), RectangleShapeKt.getRectangleShape());
        MeasurePolicy rootPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl,
                0);
        int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier materializedRoot = ComposedModifierKt.materializeModifier(composerImpl, rootModifier);
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        // The root node stays open until the endNode after the if/else, so the top bar, spacers,
        // input field and whichever branch runs all become its children.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rootPolicy)) { composerImpl.updateRememberedValue(rootPolicy); composerImpl.apply(rootPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), keyHash)) { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
        if (composerImpl.getInserting()) composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (node, unit) -> ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion().invoke(node));
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedRoot)) { composerImpl.updateRememberedValue(materializedRoot); composerImpl.apply(materializedRoot, ComposeUiNode.Companion.getSetModifier()); }
        // dirtyWithRetry >> 3 & 0x70 moves onBackClick's bits 7 to 9 down to bits 4 to 6, which is
        // the slot of NavigationTopBar's second argument, where onBackClick is passed. For
        // example, a changed onBackClick gives 256 >> 3 = 32.
        TopBars.NavigationTopBar(null, onBackClick, StringResources.stringResource(composerImpl, 2132085775), null,
                null, null, null, null, 0.0F, null, composerImpl, dirtyWithRetry >> 3 & 0x70, 1017);
        // The same 16 gap is used above and below the search field.
        float spacing = 16;
        SpacerKt.Spacer(SizeModifiers.height(spacing, modifierCompanion), composerImpl, 0);
        String searchValue = uiState.searchText;
        // The replace group gives the remembered forwarding callback its own slot in the slot
        // table.
        composerImpl.startReplaceGroup(318195219);
        // True only when onSearchTextChange was reported as different (32 in bits 4 to 6). A new
        // CallbackForwarder is then built; otherwise the remembered one is reused, so InputField
        // receives the same instance and can skip.
        boolean shouldInvalidateLambda = (dirtyWithRetry & 0x70) == 32;
        Object lambdaBox = composerImpl.rememberedValue();
        // Composer.Companion.getEmpty() marks a slot that has never been written, which is the
        // case on first composition.
        if (shouldInvalidateLambda || lambdaBox == Composer.Companion.getEmpty()) {
            lambdaBox = new CallbackForwarder(onSearchTextChange, 15);
            composerImpl.updateRememberedValue(lambdaBox);
        }
        Function1 searchChangeLambda = (Function1) lambdaBox;
        composerImpl.endReplaceGroup();
        // InputField receives the remembered forwarder, not onSearchTextChange itself, together
        // with the current search text from uiState.
        InputField(searchValue, searchChangeLambda, composerImpl, 0);
        SpacerKt.Spacer(SizeModifiers.height(spacing, modifierCompanion), composerImpl, 0);
        // With search text present, the loader depends on isSearchingProfiles alone. Without
        // search text, initialLoadingFollowing and isLoadingProfiles must both be true. Example:
        // empty search, isLoadingProfiles true and initialLoadingFollowing false shows the list,
        // not the loader.
        if (uiState.hasSearchText()
                ? uiState.isSearchingProfiles
                : uiState.initialLoadingFollowing && uiState.isLoadingProfiles) {
            // The two branches use different group keys, so when the condition flips the runtime
            // discards one subtree and builds the other instead of trying to reuse it.
            composerImpl.startReplaceGroup(318200067);
            LoadingIndicator(composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.startReplaceGroup(1274419573);
            WindowInsetsHolder insetsHolder = WindowInsetsHolder.Companion.current(composerImpl, 0);
            // The list area uses the remembered listState and padding from the navigation-bar
            // insets. All list data and callbacks, including onRetry and onSnackbarDismiss, are
            // bundled into one NewMessageListContent instance.
            com.facebook.appevents.i_2.f(fillMaxSize, listState,
                    PaddingModifiers.asPaddingValues(insetsHolder.getNavigationBars(),
                            composerImpl),
                    false, null, Alignment.Companion.getCenterHorizontally(), null, false, null,
                    new NewMessageListContent(uiState, isLoadingSuggestedPeople, suggestedPeople, onProfileSelected,
                            onSearchTextChange, followingProfileIds, onCancelSelection, onRetry, onSnackbarDismiss),
                    composerImpl, 196614, 472);
            composerImpl.endReplaceGroup();
        }
        // Closes the root column. It runs on both branches because the node was opened before the
        // if.
        composerImpl.endNode();
        // The restarter stores every argument plus the original changed value, so a later
        // recomposition of this scope calls NewMessageContent with the same inputs.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NewMessageContentRestarter(uiState, onSearchTextChange, onBackClick, onProfileSelected,
                    onCancelSelection, onSnackbarDismiss, suggestedPeople, followingProfileIds,
                    isLoadingSuggestedPeople, onRetry, changed));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // 🧭 Pantalla principal
    // ──────────────────────────────────────────────────────────────
    public static final void NewMessageScreen(BackNavigationCallback onBackClick, NavigationHandler onProfileSelected,
            NavigationHandler onMessageSent, OpenChatCallback onOpenChat, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-493281886);
        // Unlike NewMessageContent, this method always checks each callback with changedInstance
        // and ORs the result in, whatever the caller's bits say. Slots: onBackClick bits 1 to 3,
        // onProfileSelected bits 4 to 6, onMessageSent bits 7 to 9, onOpenChat bits 10 to 12.
        int dirty = changed | (composerImpl.changedInstance(onBackClick) ? 4 : 2)
                | (composerImpl.changedInstance(onProfileSelected) ? 32 : 16)
                | (composerImpl.changedInstance(onMessageSent) ? 256 : 128)
                | (composerImpl.changedInstance(onOpenChat) ? 2048 : 1024);
        // 0x16db keeps bit 0 plus the lowest and highest bit of each of the four slots. The result
        // equals 1170 (2 + 16 + 128 + 1024) only when every slot reads same and bit 0 is clear; a
        // changed onOpenChat sets 2048 instead of 1024 and the body runs.
        if ((dirty & 0x16db) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Resolves a ComponentActivity from LocalContext. When none is found, each view model
            // below falls back to LocalViewModelStoreOwner.
            ComponentActivity activity = ActivityContextResolver.findActivity(
                    (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));

            // ────────────────────────────────────────────────
            // Primer bloque: ViewModel del perfil compartido
            // (se prefiere la actividad como dueña del ViewModel)
            // ────────────────────────────────────────────────
            composerImpl.startReplaceGroup(-1278585676);
            // First lookup: when an activity exists, SharedProfileViewModel is scoped to it, using
            // the Hilt factory helper and the activity's default creation extras. Any caller that
            // requests it from the same activity therefore gets the same instance.
            SharedProfileViewModel sharedProfileVm;
            if (activity == null) {
                sharedProfileVm = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(SharedProfileViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                sharedProfileVm = (SharedProfileViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1278585967);
            // Fallback when no activity was found: the nearest ViewModelStoreOwner is used with a
            // Hilt factory. An IllegalStateException is thrown if no owner is provided.
            if (sharedProfileVm == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 8);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them on; all other owners get
                // CreationExtras.Empty.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(SharedProfileViewModel.class, current, null, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                sharedProfileVm = (SharedProfileViewModel) model;
            }
            composerImpl.endReplaceGroup();

            // ────────────────────────────────────────────────
            // Segundo bloque: ViewModel de Group
            // ────────────────────────────────────────────────
            composerImpl.startReplaceGroup(-1278582156);
            // GroupFeedViewModel goes through the same two-step lookup: activity first, then
            // LocalViewModelStoreOwner.
            GroupFeedViewModel groupVm;
            if (activity == null) {
                groupVm = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(GroupFeedViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                groupVm = (GroupFeedViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1278582447);
            if (groupVm == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 8);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(GroupFeedViewModel.class, current, null, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                groupVm = (GroupFeedViewModel) model;
            }
            composerImpl.endReplaceGroup();

            // ────────────────────────────────────────────────
            // Tercer bloque: NewMessageViewModel
            // ────────────────────────────────────────────────
            composerImpl.startReplaceGroup(-1278579084);
            // NewMessageViewModel goes through the same lookup. The three blocks differ only in
            // the class and group keys, so a change to how view models are resolved must be made
            // in all three.
            NewMessageViewModel newMessageVm;
            if (activity == null) {
                newMessageVm = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(NewMessageViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                newMessageVm = (NewMessageViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1278579375);
            if (newMessageVm == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl,
                        LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 8);
                composerImpl.startReplaceableGroup(1729797275);
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelKt.viewModel(NewMessageViewModel.class, current, null, factory, extras,
                        composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                newMessageVm = (NewMessageViewModel) model;
            }
            composerImpl.endReplaceGroup();

            // The selectedProfile LiveData becomes Compose state, and both effects below read from
            // it.
            MutableState selectedProfileState = LiveDataAdapters.observeAsState(sharedProfileVm.selectedProfile,
                    composerImpl);
            // Both StateFlows are collected through collectAsStateWithLifecycle, with null passed
            // for owner, minimum state and context, so collection follows the lifecycle instead of
            // running unconditionally.
            State uiState = FlowExtKt.collectAsStateWithLifecycle((ReadableStateFlow) newMessageVm.uiState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8,
                    7);
            State groupUiState = FlowExtKt.collectAsStateWithLifecycle((ReadableStateFlow) groupVm.uiState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8,
                    7);

            // ──────────────────────────────────────────────────────────────
            // 🧩 Sincroniza el perfil seleccionado con NewMessageViewModel
            // ──────────────────────────────────────────────────────────────
            Profile selectedProfile = (Profile) selectedProfileState.getValue();
            // The effect is keyed on the profile id rather than on the Profile object, so it
            // restarts only when the id changes, including to or from null. It is given the state
            // object itself rather than the value read here.
            EffectsKt.LaunchedEffect(composerImpl, selectedProfile != null ? selectedProfile.id : null,
                    new SelectedProfileSyncEffect(newMessageVm, selectedProfileState, null));

            // ──────────────────────────────────────────────────────────────
            // 🧩 Sincroniza el perfil seleccionado con GroupViewModel
            // ──────────────────────────────────────────────────────────────
            Profile selectedProfileForGroup = (Profile) selectedProfileState.getValue();
            // Reads the same state again and keys a second effect on the same id. This effect also
            // receives groupVm and groupUiState.
            EffectsKt.LaunchedEffect(composerImpl,
                    selectedProfileForGroup != null ? selectedProfileForGroup.id : null,
                    new GroupProfileSyncEffect(groupVm, selectedProfileState, groupUiState, null));

            // ──────────────────────────────────────────────────────────────
            // 🧱 NewMessageContent(...)
            // ──────────────────────────────────────────────────────────────
            NewMessageUiState uiStateObj = (NewMessageUiState) uiState.getValue();
            // Wraps newMessageVm.onAction as a one-argument function object. It is passed as
            // NewMessageContent's onSearchTextChange, so text changes reach onAction through the
            // CallbackForwarder.
            FunctionReferenceAdapter onAction = new FunctionReferenceAdapter(1, newMessageVm,
                    NewMessageViewModel.class, "onAction",
                    "onAction(Lcom/dalrivo/technologies/Draleto/refactor/ui/social/messages/newMessage/NewMessageActions;)V",
                    0, 21);
            // Each field is read from groupUiState's current value. isLoadingSuggested is true
            // only when both isLoadingSuggestedPeople and initialLoadingSuggestedPeople are true;
            // for example, a reload with initialLoadingSuggestedPeople false passes false.
            List suggestedList = ((SocialSearchUiState) groupUiState.getValue()).suggestedPeople;
            Set followingIds = ((SocialSearchUiState) groupUiState.getValue()).followingProfileIds;
            boolean isLoadingSuggested = ((SocialSearchUiState) groupUiState.getValue()).isLoadingSuggestedPeople
                    && ((SocialSearchUiState) groupUiState.getValue()).initialLoadingSuggestedPeople;
            GroupViewModelAction onRetry = new GroupViewModelAction(groupVm, 1);
            // Shifting left by 6 moves each callback's bits two slots up: 1 to 3 become 7 to 9, 4
            // to 6 become 10 to 12, 7 to 9 become 13 to 15, and 10 to 12 become 16 to 18. These
            // are the slots of NewMessageContent's third to sixth parameters, where the four
            // callbacks are passed. 0x1200000 adds fixed bits in the seventh and eighth slots.
            int shiftedDirty = dirty << 6;
            NewMessageContent(uiStateObj, onAction, onBackClick, onProfileSelected, onMessageSent, onOpenChat,
                    suggestedList, followingIds, isLoadingSuggested, onRetry, composerImpl,
                    shiftedDirty & 0x70000
                            | (shiftedDirty & 0x380 | 0x1200000 | shiftedDirty & 0x1c00 | 0xe000 & shiftedDirty));

            // ──────────────────────────────────────────────────────────────
            // 🧯 Manejador de errores
            // ──────────────────────────────────────────────────────────────
            SocialFailure errorState = ((NewMessageUiState) uiState.getValue()).errorFailure;
            // The error dialog is composed only while errorFailure is non-null. It receives two
            // ActionCallbacks on newMessageVm, built with 0 and 1.
            if (errorState != null) {
                ErrorDialogs.ErrorMessage(errorState, new ActionCallback(newMessageVm, 0),
                        new ActionCallback(newMessageVm, 1), composerImpl, 0);
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart callback stores the original changed value and all four callbacks, so a
            // recomposition of this scope repeats the lookup and state collection.
            scope.updateScope(new ScreenRestarter(changed, 5, onBackClick, onProfileSelected, onMessageSent, onOpenChat));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // 📝 InputField
    // ──────────────────────────────────────────────────────────────
    public static final void InputField(String text, Function1 onTextChange, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-919964948);
        // text is compared with changed and writes 4 or 2 into bits 1 to 3. onTextChange is
        // compared by instance and writes 32 or 16 into bits 4 to 6.
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2)
                | (composerImpl.changedInstance(onTextChange) ? 32 : 16);
        // 0x5b keeps bit 0 plus the lowest and highest bit of both slots. 18 is 2 + 16, meaning
        // both arguments are the same and nothing is forced; that is the only case that skips.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            // Starts from the secondary14 style and passes a colour resource as the first argument
            // of copyDefault.
            TextStyle textStyle = TextStyle.copyDefault(TextStyles.secondary14(),
                    UiHelpersKt.colorResource(composerImpl, 2131099869), 0L, null, null, 0L, null, 0, 0L, null,
                    null, 16777214);
            // The cursor is drawn with a solid brush made from a different colour resource than
            // the text.
            androidx.compose.ui.graphics.SolidColor cursorBrush = graphics.GraphicsFunctions.solidColor(UiHelpersKt.colorResource(composerImpl, 2131102785));
            // The field is full width and 48 tall. horizontalPadding (18) goes both into the
            // symmetric padding applied before the rounded background and into the later
            // paddingDefault call.
            Modifier sizedModifier = SizeModifiers.height(48, SizeModifiers.fillMaxWidth(1.0F,
                    Modifier.Companion));
            float horizontalPadding = 18;
            // text and onTextChange are also the first two arguments of TextField, so their dirty
            // slots are forwarded unchanged. The hint is a tracked composableLambda built from
            // HintLambda with the current text.
            InputTextField.TextField(text, onTextChange,
                    PaddingModifiers.paddingDefault(BackgroundModifier.background(
                            PaddingModifiers.symmetricPaddingDefault(sizedModifier, horizontalPadding, 0.0F, 2),
                            UiHelpersKt.colorResource(composerImpl, 2131102489), DpValues.roundedShape(100)),
                            4, 0.0F, horizontalPadding, 0.0F, 10),
                    false, textStyle, null, null, true, 0, 0, null, null, null, cursorBrush,
                    ComposableLambdaKt.composableLambda(composerImpl, 77707177, true, new HintLambda(text, 3)),
                    composerImpl, dirty & 0xe | 0x6000000 | dirty & 0x70, 196608, 16088);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart callback receives the text, the callback and the original changed value.
            scope.updateScope(new InputFieldRestarter(text, onTextChange, changed, 0));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // 👤 ContactItem
    // ──────────────────────────────────────────────────────────────
    public static final void ContactItem(Profile profile, Function0 onClick, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-826123252);
        // profile is compared with changed and writes 4 or 2 into bits 1 to 3. onClick is compared
        // by instance and writes 32 or 16 into bits 4 to 6.
        int dirty = (composerImpl.changed(profile) ? 4 : 2) | changed
                | (composerImpl.changedInstance(onClick) ? 32 : 16);
        // Same skip rule as InputField: both slots must read same (2 + 16 = 18) and bit 0 must be
        // clear.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillMod = SizeModifiers.fillMaxWidth(1.0F, modifierCompanion);
            composerImpl.startReplaceGroup(1652105043);
            // The FunctionReferenceHolder around onClick is rebuilt only when onClick was reported
            // as different (32) or on first composition. Otherwise the clickable modifier keeps
            // the same lambda instance.
            boolean shouldInvalidateClick = (dirty & 0x70) == 32;
            Object clickBox = composerImpl.rememberedValue();
            if (shouldInvalidateClick || clickBox == Composer.Companion.getEmpty()) {
                clickBox = new FunctionReferenceHolder(29, onClick);
                composerImpl.updateRememberedValue(clickBox);
            }
            Function0 clickLambda = (Function0) clickBox;
            composerImpl.endReplaceGroup();
            Modifier clickPadding = PaddingModifiers.symmetricPadding(Clickable.clickableDefault(fillMod, false, null,
                    clickLambda, 15), 18, 10);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // A row holding the avatar and the text column, 12 apart and centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(DpValues.spacedBy(12), centerVertically,
                    composerImpl, 54);
            // The row node stays open until the last of the two endNode calls, so the image and
            // the column emitted next become its children.
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMod = ComposedModifierKt.materializeModifier(composerImpl, clickPadding);
            Function0<ComposeUiNode> ctor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(ctor);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowPolicy)) { composerImpl.updateRememberedValue(rowPolicy); composerImpl.apply(rowPolicy, setMeasurePolicy); }
            kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), locals)) { composerImpl.updateRememberedValue(locals); composerImpl.apply(locals, setLocals); }
            Integer boxedHash = hash;
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), boxedHash)) { composerImpl.updateRememberedValue(boxedHash); composerImpl.apply(boxedHash, setKeyHash); }
            Function1<ComposeUiNode, Unit> initializeNode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            if (composerImpl.getInserting()) composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (node, unit) -> initializeNode.invoke(node));
            kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowMod)) { composerImpl.updateRememberedValue(rowMod); composerImpl.apply(rowMod, setModifier); }
            // The Coil request is built from the Android context and the profile's photoURL.
            // buildConfigured receives the same drawable resource id three times, along with true.
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(
                    (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            requestBuilder.data(profile.photoURL);
            ImageRequest request = AppUtilsKt.buildConfigured(requestBuilder, 2131233649, 2131233649, 2131233649,
                    true);
            ContentScale crop = ContentScale.Companion.getCrop();
            // The avatar is clipped to a 48-sized circle and cropped to fill it. The fixed Spanish
            // string is its content description for accessibility services.
            AsyncImages.asyncImage(request, "Foto del contacto",
                    ClipKt.clip(SizeModifiers.size(48, modifierCompanion), RoundedCornerShapeKt.getCircleShape()), crop, null,
                    composerImpl, 1572920, 4024);
            if (!(1.0F > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill set to true gives the text column all the row width left after
            // the 48 avatar and the 12 gap.
            LayoutWeightElement layoutWeight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(DpValues.spacedBy(2), Alignment.Companion.getStart(),
                    composerImpl, 6);
            // The inner column repeats the node protocol with its own key hash, locals and
            // modifier, reusing the constructor and setters fetched for the row.
            int columnHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localsCol = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMod = ComposedModifierKt.materializeModifier(composerImpl, layoutWeight);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(ctor);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, setMeasurePolicy); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localsCol)) { composerImpl.updateRememberedValue(localsCol); composerImpl.apply(localsCol, setLocals); }
            AnalyticsLogger2.applyCompositeKeyHash(columnHash, composerImpl, setKeyHash, composerImpl,
                    initializeNode);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnMod)) { composerImpl.updateRememberedValue(columnMod); composerImpl.apply(columnMod, setModifier); }
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            TextStyle primary = TextStyles.primary14();
            long nameColor = UiHelpersKt.colorResource(composerImpl, 2131099869);
            // The username is shown in the primary14 style with one colour resource. The nickname
            // below uses secondary14, a second colour and the extra arguments 2 and 1.
            TextComposables.Text(profile.username, null, nameColor, null, 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, primary, composerImpl, 0, 0, 131066);
            TextStyle secondary = TextStyles.secondary14();
            long subColor = UiHelpersKt.colorResource(composerImpl, 2131102500);
            TextComposables.Text(profile.nickname, null, subColor, null, 0L, null, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, secondary, composerImpl, 0, 24960, 110586);
            // The first endNode closes the text column and the second closes the row. They must
            // stay in this order because the column is nested inside the row.
            composerImpl.endNode();
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart callback receives the profile, onClick and the original changed value,
            // so a recomposition redraws the same item.
            scope.updateScope(new ContactItemRestarter(profile, onClick, changed, 0));
        }
    }
}
