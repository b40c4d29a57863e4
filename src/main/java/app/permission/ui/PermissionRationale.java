package app.permission.ui;

import O1.y0_2;

import S0.b2_2;
import S0.b3;

import X0.Q_2;
import X0.v1_2;
import X0.v_2;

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

import mm.F0_2;

import app.progress.widget.ProgressWidgetLambda;

import recompose.RecomposeBlock;

import s0.N0_2;

import sheets.BottomSheets;

import app.ui.compose2.UiHelpersKt;

import app.menu.coroutines.UserDataViewModel;

public abstract class PermissionRationale {

    /**
     * Shows the rationale bottom sheet while showDialog is true; the hidden case emits nothing but
     * still re-registers so that a later change can show it.
     */
    public static final void RationaleDialog(boolean showDialog, Function0 onDismiss, Function1 onAction, X0.q_2 $composer, int $changed) {
        v_2 composer = (v_2) $composer;
        composer.l0(-357957270);
        // Only showDialog and onAction feed the changed mask here; onDismiss does not, so a new
        // onDismiss alone lets the body be skipped.
        if ((($changed | (composer.h(showDialog) ? 4 : 2) | (composer.i(onAction) ? 256 : 128)) & 0x2db) == 146 && composer.J()) {
            composer.d0();
        } else {
            composer.k0(1890788296);
            LocalViewModelStoreOwner localOwner = LocalViewModelStoreOwner.INSTANCE;
            int ownerStable = LocalViewModelStoreOwner.$stable;
            ViewModelStoreOwner current = localOwner.getCurrent(composer, ownerStable);
            // A ViewModel needs a store owner; without one in the composition the dialog fails at
            // once rather than creating an unscoped model.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            Bk.i_2 factory = X3.a_2.a(current, composer);
            composer.k0(1729797275);
            CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            ViewModel model = ViewModelKt.viewModel(GroupFeedViewModel.class, current, null, factory, extras, composer, 36936, 0);
            // Closes the two groups opened by k0 above; each k0 or j0 must be matched by one
            // r(false) or the composition groups go out of step.
            composer.r(false);
            composer.r(false);
            GroupFeedViewModel viewModel = (GroupFeedViewModel) model;
            v1_2 uiState$delegate = FlowExtKt.collectAsStateWithLifecycle((F0_2) viewModel.uiState, (LifecycleOwner) null,
                    (Lifecycle.State) null, (CoroutineContext) null, (X0.q_2) composer, 8, 7);
            g.m_2 activity = ActivityContextResolver.resolve(
                    (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext()));
            // Prefer the activity-scoped view model, fall back to the local owner
            composer.j0(209530339);
            UserDataViewModel userPreferences = null;
            // When the context resolves to an activity, the preferences model is shared at
            // activity scope, so screens in that activity see the same instance.
            if (activity != null) {
                ViewModel activityModel = ViewModelKt.viewModel(UserDataViewModel.class, activity, null,
                        rb.d_2.c(composer, 1890788296, activity, composer, 1729797275),
                        activity.getDefaultViewModelCreationExtras(), composer, 36936, 0);
                composer.r(false);
                composer.r(false);
                userPreferences = (UserDataViewModel) activityModel;
            }
            composer.r(false);
            composer.j0(209530048);
            // The fallback runs only when no activity was found; it uses the local owner and, like
            // the first lookup, throws when none is provided.
            if (userPreferences == null) {
                composer.k0(1890788296);
                ViewModelStoreOwner fallbackOwner = localOwner.getCurrent(composer, ownerStable);
                if (fallbackOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Bk.i_2 fallbackFactory = X3.a_2.a(fallbackOwner, composer);
                composer.k0(1729797275);
                CreationExtras fallbackExtras = fallbackOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) fallbackOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel fallbackModel = ViewModelKt.viewModel(UserDataViewModel.class, fallbackOwner, null, fallbackFactory,
                        fallbackExtras, composer, 36936, 0);
                composer.r(false);
                composer.r(false);
                userPreferences = (UserDataViewModel) fallbackModel;
            }
            composer.r(false);
            v1_2 isSaving$delegate = FlowExtKt.collectAsStateWithLifecycle((F0_2) userPreferences.pendingSaveState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, (X0.q_2) composer, 8, 7);
            b3 sheetState = b2_2.f(true, composer, 6, 2);
            boolean isOnTablet = (Boolean) composer.k(y0_2.a);
            // The coroutine scope is created once on first composition and then reused, so
            // launches from callbacks outlive individual recompositions.
            Object rememberedValue = composer.V();
            if (rememberedValue == X0.p_2.a) {
                rememberedValue = Q_2.j(EmptyCoroutineContext.INSTANCE, composer);
                composer.u0(rememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) rememberedValue;
            // Every read of state and view models happens before this return, so the group
            // structure is the same whether or not the sheet is shown.
            if (!showDialog) {
                X0.F0_2 scopeUpdateScope = composer.w();
                if (scopeUpdateScope != null) {
                    // The final argument 2 differs from the 3 used at the end, which tells
                    // RecomposeBlock which exit path registered it.
                    scopeUpdateScope.d = new RecomposeBlock(showDialog, onDismiss, onAction, $changed, 2);
                    return;
                }
                return;
            }
            Q_2.e(composer, Unit.INSTANCE, new ShowSheetEffect(showDialog, viewModel, sheetState, null));
            n1.o companion = n1.o.a;
            n1.r_2 modifier = s0.f_2.E(companion);
            // On tablets the sheet width is limited to 500; on phones it keeps the base modifier.
            n1.r_2 sheetModifier = isOnTablet ? modifier.S0(N0_2.j(companion, 500, 0.0F, 2)) : modifier;
            long containerColor = UiHelpersKt.resolveColor(composer, 2131099995);
            // Dismissing goes through the launcher with the scope and sheet state, so onDismiss is
            // reached through it rather than called directly.
            SheetActionLauncher onDismissRequest = new SheetActionLauncher(scope, sheetState, onDismiss, 9);
            ContentLambda contentLambda = ContentLambda.PreviewPage;
            f1.e_2 content = f1.f_2.e(-355575648, new ProgressWidgetLambda(onDismiss, isSaving$delegate, uiState$delegate,
                    viewModel, scope, sheetState, onAction, 1), composer);
            BottomSheets.ModalBottomSheet(onDismissRequest, sheetState, sheetModifier, contentLambda, containerColor, null, null,
                    content, composer, 805306368, 408);
        }
        // Registers how to recompose this function with the same arguments after a change; this is
        // skipped when the composer returns no scope.
        X0.F0_2 scopeUpdateScope = composer.w();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = new RecomposeBlock(showDialog, onDismiss, onAction, $changed, 3);
        }
    }
}
