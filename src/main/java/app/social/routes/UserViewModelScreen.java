/*
 * Composable screen that hosts the app's navigation and the view models it needs. It looks up four
 * view models, scoping each to the activity found from the local context or, if there is none, to
 * the local ViewModelStoreOwner. It remembers a coroutine scope and a ToastController, turns
 * several view model flows into Compose state, and builds a back stack whose first entry is
 * LoadingRoute. Effects keyed on the user ID, the back stack, a constant key and the current
 * selection carry the navigation logic. The result is a Box: the surface with the navigation
 * content fills it, and the toast sits at its bottom.
 */
package app.social.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import layout.NodeUpdaters;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import app.ui.lambdas.DispatchFunction0;
import app.chat.PremiumComposables;
import androidx.compose.ui.layout.MeasurePolicy;
import app.feed.PopBackstackAction;
import app.feed.FeedViewModel;
import app.social.comments.CommentViewModel;
import app.groups.coroutines.GroupFeedViewModel;
import app.format.ToastController;
import app.format.ToastState;
import app.paywall4.ActivityContextResolver;
import app.segmented.SwitchLambda;
import vision.detector.BottomSheetFactory;
import profilemodel.Profile;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import app.material.SurfaceContainer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.content.ContentLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import app.actions.ActionHandler;
import androidx.navigation3.runtime.NavBackStack;
import androidx.navigation3.runtime.NavKey;
import androidx.activity.ComponentActivity;
import app.ui.singletons.HiltFactoryGroups;
import app.recompose.ScreenRecomposer;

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

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Holder for the static composable function; it declares no fields or instances of its own.
 */
public abstract class UserViewModelScreen {
    /**
     * The changed bits say which arguments the caller knows are unchanged. In the defaults bits, 2
     * means startDestination was omitted and 4 means dispatch was omitted; each omitted argument
     * becomes null. The composer must be the current one, because every start call here is paired
     * with an end call on it.
     */
    public static final void UserViewModelScreen(Modifier modifier, StartDestination startDestination, DispatchFunction0 dispatch, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1047588597);
        // Compose gives each parameter three bits, starting at bit 1. ORing in 6 fills the
        // modifier's slot so that the skip test below treats the modifier as unchanged.
        int dirty = changed | 6;
        StartDestination currentDestination = startDestination;
        if ((defaults & 2) != 0) {
            // An omitted destination gets 48, which sets bit 4 just as "unchanged" does, so a
            // defaulted argument never blocks skipping.
            dirty |= 48;
        } else {
            // 32 means the destination differs from the value stored in the last composition and
            // 16 means it is the same. Only the 16 bit is kept by the skip mask.
            dirty |= composerImpl.changed(currentDestination) ? 32 : 16;
        }
        DispatchFunction0 currentDispatch = dispatch;
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else {
            // changedInstance compares the dispatch function by instance. 256 means a new instance
            // and 128 means the same one, so a fresh lambda from the caller forces recomposition.
            dirty |= composerImpl.changedInstance(currentDispatch) ? 256 : 128;
        }
        Modifier currentModifier;
        // 731 masks the force bit (bit 0) together with the deciding bits of the three slots, and
        // 146 is the pattern in which all three are unchanged. For example, with dispatch changed,
        // dirty holds 256 but not 128, so bit 7 is clear, the masked value is not 146 and the body
        // runs.
        if ((dirty & 731) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // When skipping, the incoming modifier is kept so the restart lambda can pass it back
            // unchanged.
            currentModifier = modifier;
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            if ((defaults & 2) != 0) {
                currentDestination = null;
            }
            if ((defaults & 4) != 0) {
                currentDispatch = null;
            }
            // Reading the context here subscribes this group to changes of LocalContext.
            // findActivity may return null, and that null selects the fallback branches below.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ComponentActivity activityRef = ActivityContextResolver.findActivity(context);
            // Each view model is scoped to the activity when there is one, otherwise to the local store owner.
            composerImpl.startReplaceGroup(1692470089);
            FeedViewModel2 feedViewModel2;
            if (activityRef == null) {
                feedViewModel2 = null;
            } else {
                // Requesting a class from the activity's store returns the instance already held
                // there, if there is one. That lets the same FeedViewModel2 be shared with any
                // other caller in that activity.
                ViewModel model = ViewModelKt.viewModel(FeedViewModel2.class, activityRef, null, HiltFactoryGroups.createFactory(composerImpl, 1890788296, activityRef, composerImpl, 1729797275), activityRef.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                feedViewModel2 = (FeedViewModel2) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1692469798);
            // Fallback when no activity was found: the current local owner is used, and without
            // one the screen cannot run, so it throws.
            if (feedViewModel2 == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner governance = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (governance == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(governance, composerImpl, 8);
                composerImpl.startReplaceableGroup(1729797275);
                // An owner that does not implement HasDefaultViewModelProviderFactory has no
                // default extras, so CreationExtras.Empty is passed instead.
                feedViewModel2 = (FeedViewModel2) ViewModelKt.viewModel(FeedViewModel2.class, governance, null, factory, governance instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) governance).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1692473097);
            // FeedViewModel is resolved the same way, activity first and then the local owner. It
            // is a separate instance from FeedViewModel2 because the class key differs.
            FeedViewModel feedViewModel;
            if (activityRef == null) {
                feedViewModel = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(FeedViewModel.class, activityRef, null, HiltFactoryGroups.createFactory(composerImpl, 1890788296, activityRef, composerImpl, 1729797275), activityRef.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                feedViewModel = (FeedViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1692472806);
            if (feedViewModel == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner governance2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (governance2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory2 = HiltViewModelKt.createHiltViewModelFactory(governance2, composerImpl, 8);
                composerImpl.startReplaceableGroup(1729797275);
                feedViewModel = (FeedViewModel) ViewModelKt.viewModel(FeedViewModel.class, governance2, null, factory2, governance2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) governance2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1692476617);
            // CommentViewModel is resolved with the same two-step lookup. Among the effects below,
            // only the selection effect receives it.
            CommentViewModel commentViewModel;
            if (activityRef == null) {
                commentViewModel = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(CommentViewModel.class, activityRef, null, HiltFactoryGroups.createFactory(composerImpl, 1890788296, activityRef, composerImpl, 1729797275), activityRef.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                commentViewModel = (CommentViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1692476326);
            if (commentViewModel == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner governance3 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (governance3 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory3 = HiltViewModelKt.createHiltViewModelFactory(governance3, composerImpl, 8);
                composerImpl.startReplaceableGroup(1729797275);
                commentViewModel = (CommentViewModel) ViewModelKt.viewModel(CommentViewModel.class, governance3, null, factory3, governance3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) governance3).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            // The scope is created once and stored in the composition slot, so every recomposition
            // reuses it. A scope made by createCompositionCoroutineScope is cancelled when this
            // call leaves the composition.
            Object rememberedScope = composerImpl.rememberedValue();
            Object composerEmpty = Composer.Companion.getEmpty();
            if (rememberedScope == composerEmpty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            composerImpl.startReplaceGroup(1692480211);
            // The toast controller is remembered in its own replace group and built on the shared
            // scope. The effects and the toast renderer therefore all talk to one controller.
            Object rememberedToast = composerImpl.rememberedValue();
            if (rememberedToast == composerEmpty) {
                rememberedToast = new ToastController(coroutineScope);
                composerImpl.updateRememberedValue(rememberedToast);
            }
            ToastController toastController = (ToastController) rememberedToast;
            composerImpl.endReplaceGroup();
            // Lifecycle-aware collection: the toast flow is collected only while the lifecycle is
            // at least STARTED, which is the default when the state argument is null.
            State toastState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) toastController.state, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8, 7);
            // The explicit null is the initial value, so userState reads null until the flow emits
            // a user.
            State userState = FlowExtKt.collectAsStateWithLifecycle(feedViewModel2.user, (Object) null, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 56, 14);
            MutableState selectedUser = BottomSheetFactory.collectState(feedViewModel2.selectedUser, composerImpl);
            // The content map and selected tab are read both as effect keys and inside several
            // effect lambdas. Passing the State objects instead of their values lets those lambdas
            // read the latest value.
            State contentMapState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) feedViewModel2.contentMap, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8, 7);
            State selectedTabState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) feedViewModel2.selectedTab, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composerImpl, 8, 7);
            composerImpl.startReplaceGroup(1692498025);
            // GroupFeedViewModel is looked up after the state collection, using the same
            // activity-first scoping. Only the content lambda receives it.
            GroupFeedViewModel groupFeedViewModel;
            if (activityRef == null) {
                groupFeedViewModel = null;
            } else {
                ViewModel model = ViewModelKt.viewModel(GroupFeedViewModel.class, activityRef, null, HiltFactoryGroups.createFactory(composerImpl, 1890788296, activityRef, composerImpl, 1729797275), activityRef.getDefaultViewModelCreationExtras(), composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                groupFeedViewModel = (GroupFeedViewModel) model;
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1692497734);
            if (groupFeedViewModel == null) {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner governance4 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (governance4 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory4 = HiltViewModelKt.createHiltViewModelFactory(governance4, composerImpl, 8);
                composerImpl.startReplaceableGroup(1729797275);
                groupFeedViewModel = (GroupFeedViewModel) ViewModelKt.viewModel(GroupFeedViewModel.class, governance4, null, factory4, governance4 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) governance4).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            // The back stack starts with LoadingRoute as its single entry. Every effect and the
            // content lambda receive this same instance.
            NavBackStack backStack = PremiumComposables.rememberNavSavedState(ActionHandler.create(new SwitchLambda(7)), new NavKey[]{LoadingRoute.INSTANCE}, composerImpl);
            // dispatch may be null here when the caller omitted it; the action is built from
            // whatever value the call received.
            PopBackstackAction popBackstackAction = new PopBackstackAction(currentDispatch, backStack);
            // The consumer gets the State for the content map, not a snapshot, so it sees updates
            // made after this composition.
            PendingNavigationConsumer pendingNavigationConsumer = new PendingNavigationConsumer(feedViewModel, backStack, feedViewModel2, contentMapState, null);
            User user = (User) userState.getValue();
            // The key is the loaded user's ID, or null while no user is present. A change in that
            // ID, such as the first user being loaded, changes the key.
            EffectsKt.mountPairedEffect(composerImpl, user != null ? user.getUserID() : null, new AnimatedArcContent(feedViewModel2, backStack, currentDestination, pendingNavigationConsumer, toastController, context, feedViewModel, userState, contentMapState, null));
            // Keyed on the back stack instance, so this key changes only if the remembered back
            // stack itself is replaced.
            EffectsKt.mountPairedEffect(composerImpl, backStack, new ChatUiState(backStack, null));
            // Unit is a constant key and never changes between recompositions, so the key never
            // causes this effect to restart.
            EffectsKt.mountPairedEffect(composerImpl, Unit.INSTANCE, new ComposerScope(feedViewModel2, toastController, null));
            Profile profile = (Profile) selectedUser.getValue();
            // Three keys are used: the selected profile's ID (null when nothing is selected), the
            // current content map, and the selected tab read as an int. A change in any of them,
            // such as switching from tab 0 to tab 1, changes the key set.
            EffectsKt.mountTripleKeyEffect(profile != null ? profile.id : null, (BaseViewModelUtils) contentMapState.getValue(), ((Number) selectedTabState.getValue()).intValue(), new CameraViewModel(commentViewModel, backStack, feedViewModel2, toastController, context, contentMapState, selectedUser, selectedTabState, null), composerImpl);
            // Box holding the navigation content, with the toast aligned at its bottom.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The hash, the local map and the modifier are captured before the node starts, so
            // each can be written into the new or reused layout node.
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, modifierCompanion);
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            // On the first composition a node is created; on later ones the existing node is
            // reused, and the setters below only write values that changed.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdaters.set(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdaters.set(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            NodeUpdaters.setCompositeKeyHash(composerImpl, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            NodeUpdaters.init(composerImpl, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            NodeUpdaters.set(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // matchParentSize makes the surface take the Box's size without affecting how the Box
            // is measured. The content lambda is remembered under a fixed key, so recomposition
            // can update it rather than rebuild it.
            SurfaceContainer.render(boxScope.matchParentSize(modifierCompanion), ComposableLambdaKt.composableLambda(composerImpl, 378153137, true, new ContentLambda(backStack, popBackstackAction, groupFeedViewModel, feedViewModel2, selectedUser, coroutineScope, pendingNavigationConsumer, feedViewModel)), composerImpl, 48, 0);
            // The toast is aligned to bottom-center of the Box and given padding on top of that
            // alignment.
            Modifier toastModifier = layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.Companion.getBottomCenter()), 40, 0.0F, 2);
            // Being emitted after the surface, the toast is drawn above the navigation content. It
            // shows whatever ToastState the controller last published.
            PremiumComposables.renderBottomSheet((ToastState) toastState.getValue(), toastModifier, 120, composerImpl, 384, 0);
            // Closes the Box node; it must match the startReusableNode call above, or the
            // composer's group structure breaks.
            composerImpl.endNode();
            currentModifier = modifierCompanion;
        }
        // endRestartGroup returns null when nothing in this call read state that can invalidate
        // it. Otherwise ScreenRecomposer receives the modifier, destination, dispatch and the
        // original masks so the call can be repeated.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ScreenRecomposer(currentModifier, currentDestination, currentDispatch, changed, defaults));
        }
    }
}
