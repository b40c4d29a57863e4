/*
 * Supplies Hilt-style dependency injection to a bottom sheet by hand: on attach it wraps the host
 * context, lazily builds a fragment component and pushes app-level bindings into the sheet's
 * fields. Both onAttach overloads call ensureComponentManager before inject, so the wrapper exists
 * before the component is requested. The component manager is created once per instance under
 * componentLock, and the injected flag makes later attaches skip injection. getContext and the
 * layout inflater hand out the wrapper, and the default ViewModel factory comes from
 * DefaultViewModelFactories.
 */
package app.sheet;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.format.PermissionChecker;
import app.format.SupportHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.migrations.AppPreferences;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

public abstract class HiltBottomSheet extends BaseBottomSheet
    implements GeneratedComponentManager<Object> {
  /**
   * Context wrapper around the base context, built once by ensureComponentManager and returned
   * from getContext; null until the first attach or getContext call that needs it.
   */
  public ContextWrapper    componentManager;

  /**
   * Result of the flag check made when the wrapper is built; when true, getContext keeps returning
   * the wrapper even after the base context has become null.
   */
  public boolean           contextProvided;

  /**
   * Volatile so the double-checked read in generatedComponent sees a fully constructed manager
   * published by another thread.
   */
  public volatile FragmentComponentManager    generatedComponentCache;

  /**
   * Set at the start of inject so the bindings are applied at most once per instance, even across
   * repeated attaches.
   */
  public boolean           injected = false;

  /**
   * Guards creation of generatedComponentCache; being final, every thread locks the same object.
   */
  public final Object      componentLock = new Object();

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // Rejects a second attach to a different activity: the wrapper from the first attach stays in
    // place, so reattaching elsewhere throws IllegalStateException instead of silently keeping the
    // old activity's context.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");

    ensureComponentManager();
    inject();
  }

  /**
   * Idempotent: only the first call builds the wrapper and samples the flag, and later calls leave
   * both untouched even if the base context has since changed.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextProvided = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unsynchronized read avoids locking once the manager exists, and
    // the second read inside the lock stops two racing threads from each creating one.
    if (generatedComponentCache == null) {
      synchronized (componentLock) {
        if (generatedComponentCache == null) {
          generatedComponentCache = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentCache.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the base fragment has no context and the flag is false; with the flag
    // set, the wrapper is built or returned regardless.
    if (super.getContext() == null && !contextProvided) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Every binding goes through casts to ComponentOwner, FragmentComponentImpl and
   * NotificationPermissionBottomSheet, so this succeeds only for that subclass with that component
   * type; any other type throws ClassCastException.
   */
  public final void inject() {
    if (!injected) {
      // The flag is set before the lookups, so if one of them throws, a later call will not retry
      // the injection.
      injected = true;
     AppComponent appComponent = ((FragmentComponentImpl) ((ComponentOwner)
          generatedComponent())).appComponent;

     BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor((NotificationPermissionBottomSheet) this,
          (SupportHelper)appComponent.supportHelperProvider.get());

     BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager((NotificationPermissionBottomSheet) this,
          appComponent.analyticsLogger());

     BaseBottomSheet_MembersInjector.injectSharedPreferences((NotificationPermissionBottomSheet) this,
          (AppPreferences)appComponent.sharedPreferencesProvider.get());

     BaseBottomSheet_MembersInjector.injectBottomSheetStateManager((NotificationPermissionBottomSheet)
          this, (BottomSheetStateManager)appComponent.bottomSheetStateManagerProvider.get());

     ((NotificationPermissionBottomSheet) this).permissionsManager =
          (PermissionChecker)appComponent.permissionCheckerProvider.get();
     ((NotificationPermissionBottomSheet) this).analyticsManager =
          appComponent.analyticsLogger();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the base inflater with a context wrapper tied to this sheet, so views inflated
    // through it receive that wrapper rather than the plain host context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
