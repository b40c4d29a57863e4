/*
 * RationaleDialog resolves a GroupFeedViewModel from the local ViewModelStoreOwner, and a
 * UserDataViewModel from the host activity or, failing that, from the local owner. It collects
 * both view models' state flows in a lifecycle-aware way. When showDialog is true it starts a
 * one-shot ShowSheetEffect and shows a modal bottom sheet; the sheet's content is a
 * ProgressWidgetLambda fed both states, the view model, a remembered coroutine scope, the sheet
 * state and both callbacks. Every start/end group call must stay paired and in this order, since
 * the composer matches slots by position and key.
 */
package app.permission.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import app.ui.singletons.HiltFactoryGroups;
import androidx.compose.ui.platform.InspectionModeKt;

import androidx.compose.material3.SheetState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

import app.ui.lambdas2.SheetActionLauncher;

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

import app.paywall4.ActivityContextResolver;

import app.groups.coroutines.GroupFeedViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

import app.progress.widget.ProgressWidgetLambda;

import recompose.RecomposeBlock;

import layout.SizeModifiers;

import sheets.BottomSheets;

import app.ui.compose2.UiHelpersKt;

import app.menu.coroutines.UserDataViewModel;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

public abstract class PermissionRationale {

    /**
     * onDismiss is never compared for changes, so its change bits come only from $changed.
     */
    public static final void RationaleDialog(boolean showDialog, Function0 onDismiss, Function1 onAction, Composer $composer, int $changed) {
        Composer composer = (Composer) $composer;
        composer.startRestartGroup(-357957270);
        // Each parameter's slot is tested for "same". For example, with $changed = 16 (the
        // onDismiss slot) and both other arguments unchanged, 16 | 2 | 128 = 146 and the call may
        // skip. If showDialog changed, 4 replaces 2, the masked value becomes 144, and the body
        // reruns.
        if ((($changed | (composer.changed(showDialog) ? 4 : 2) | (composer.changedInstance(onAction) ? 256 : 128)) & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1890788296);
            LocalViewModelStoreOwner localOwner = LocalViewModelStoreOwner.INSTANCE;
            int ownerStable = LocalViewModelStoreOwner.$stable;
            ViewModelStoreOwner current = localOwner.getCurrent(composer, ownerStable);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composer, 0);
            composer.startReplaceableGroup(1729797275);
            // The owner's default creation extras are used when it supplies them; otherwise empty
            // extras are used.
            CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            // viewModel returns the instance already in the owner's store when one exists, so
            // recompositions share a single GroupFeedViewModel.
            ViewModel model = ViewModelKt.viewModel(GroupFeedViewModel.class, current, null, factory, extras, composer, 36936, 0);
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            GroupFeedViewModel viewModel = (GroupFeedViewModel) model;
            State uiState$delegate = FlowExtKt.collectAsStateWithLifecycle((StateFlow) viewModel.uiState, (LifecycleOwner) null,
                    (Lifecycle.State) null, (CoroutineContext) null, (Composer) composer, 8, 7);
            // The resolved activity may be null, and in that case the activity-scoped lookup below
            // is skipped.
            androidx.activity.ComponentActivity activity = ActivityContextResolver.resolve(
                    (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            // Prefer the activity-scoped view model, fall back to the local owner
            composer.startReplaceGroup(209530339);
            UserDataViewModel userPreferences = null;
            if (activity != null) {
                // Scoping to the activity lets this dialog share one UserDataViewModel with other
                // screens of the same activity. The two endReplaceGroup calls close groups
                // belonging to the factory lookup and must stay paired with it.
                ViewModel activityModel = ViewModelKt.viewModel(UserDataViewModel.class, activity, null,
                        HiltFactoryGroups.createFactory(composer, 1890788296, activity, composer, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composer, 36936, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                userPreferences = (UserDataViewModel) activityModel;
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(209530048);
            // This runs only when no activity was found. It repeats the local-owner lookup used
            // for the feed model and throws the same IllegalStateException if no owner exists.
            if (userPreferences == null) {
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner fallbackOwner = localOwner.getCurrent(composer, ownerStable);
                if (fallbackOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory fallbackFactory = HiltViewModelKt.createHiltViewModelFactory(fallbackOwner, composer, 0);
                composer.startReplaceableGroup(1729797275);
                CreationExtras fallbackExtras = fallbackOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) fallbackOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel fallbackModel = ViewModelKt.viewModel(UserDataViewModel.class, fallbackOwner, null, fallbackFactory,
                        fallbackExtras, composer, 36936, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                userPreferences = (UserDataViewModel) fallbackModel;
            }
            composer.endReplaceGroup();
            // userPreferences is non-null by this point, because both branches either assign it or
            // throw.
            State isSaving$delegate = FlowExtKt.collectAsStateWithLifecycle((StateFlow) userPreferences.pendingSaveState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (Composer) composer, 8, 7);
            // Passing true skips the partially expanded state, so the sheet is either hidden or
            // fully expanded.
            SheetState sheetState = androidx.compose.material3.ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2);
            boolean isOnTablet = (Boolean) composer.consume(InspectionModeKt.getLocalInspectionMode());
            // The scope is created on the first composition only and then reused from the slot on
            // every pass, so coroutines launched from it survive recomposition.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(rememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) rememberedValue;
            // When hidden, the function ends its restart group early and returns without composing
            // the effect or the sheet. Registering the restart block lets a later true value rerun
            // it.
            if (!showDialog) {
                ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.updateScope(new RecomposeBlock(showDialog, onDismiss, onAction, $changed, 2));
                    return;
                }
                return;
            }
            // The effect is keyed on a constant, so it runs each time this branch enters
            // composition and is not restarted on recomposition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, new ShowSheetEffect(showDialog, viewModel, sheetState, null), composer, 0);
            Modifier companion = Modifier.Companion;
            Modifier modifier = WindowInsetsPadding_androidKt.navigationBarsPadding(companion);
            // When the composition-local flag read into isOnTablet is true, a heightIn constraint
            // with 500 is stacked on top of the navigation-bar padding.
            Modifier sheetModifier = isOnTablet ? modifier.then(SizeModifiers.heightIn(companion, 500, 0.0F, 2)) : modifier;
            long containerColor = UiHelpersKt.resolveColor(composer, 2131099995);
            // Dismiss requests go through SheetActionLauncher, which receives the scope, the sheet
            // state and onDismiss.
            SheetActionLauncher onDismissRequest = new SheetActionLauncher(scope, sheetState, onDismiss, 9);
            ContentLambda contentLambda = ContentLambda.PreviewPage;
            // The content is a tracked composable lambda remembered under its key. It captures
            // both collected states, so their updates recompose only the sheet content.
            ComposableLambda content = ComposableLambdaKt.composableLambda(composer, -355575648, true, new ProgressWidgetLambda(onDismiss, isSaving$delegate, uiState$delegate,
                    viewModel, scope, sheetState, onAction, 1));
            BottomSheets.ModalBottomSheet(onDismissRequest, sheetState, sheetModifier, contentLambda, containerColor, null, null,
                    content, composer, 805306368, 408);
        }
        // This path is reached after the skip or after the sheet is composed, and it registers the
        // block that reruns this call with the same arguments.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new RecomposeBlock(showDialog, onDismiss, onAction, $changed, 3));
        }
    }
}
