package app.sheet;

import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentManager;

import app.checks.Preconditions;

import app.misc.ViewFinder;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.AppComponent;
import app.di.ApplicationComponentImpl;

import app.factory.HiltViewModelFactories;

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

/**
 * Base sheet that builds its own injection component and fills dependencies once, on first attach.
 */
public abstract class HiltBottomSheet extends BaseBottomSheet
    implements GeneratedComponentManager<Object> {
  public ComponentContextWrapper    componentManager;

  public boolean           contextProvided;

  public volatile ComponentManager    generatedComponentCache;

  public boolean           injected = false;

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

    // A retained fragment reattached to another activity would keep a wrapper bound to the old
    // one, so attaching with a different activity fails here.
    Preconditions.checkState(
        componentManager == null
            || ComponentManager.getActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");

    ensureComponentManager();
    inject();
  }

  /**
   * Creates the context wrapper only once; later calls keep the first wrapper and the first
   * provided-context flag.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new ComponentContextWrapper(super.getContext(), this);
      contextProvided = ViewFinder.isContextProvided(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked lazy creation: the volatile cache plus the lock ensure only one component
    // manager is ever built, even with concurrent callers.
    if (generatedComponentCache == null) {
      synchronized (componentLock) {
        if (generatedComponentCache == null) {
          generatedComponentCache = new ComponentManager(this);
        }
      }
    }
    return generatedComponentCache.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach there is no base context, and unless one was provided at creation this reports
    // null instead of building a wrapper around nothing.
    if (super.getContext() == null && !contextProvided) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created for this sheet can receive injected
    // dependencies.
    return HiltViewModelFactories.createFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs only once even though both onAttach overloads call it; the flag is set before injecting
   * so a second attach is a no-op.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
     // The casts assume the component is an application component and that this instance is a
     // NotificationPermissionBottomSheet; any other subclass fails with ClassCastException.
     AppComponent appComponent = ((ApplicationComponentImpl) ((ComponentOwner)
          generatedComponent())).appComponent;

     BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor((NotificationPermissionBottomSheet) this,
          (SupportHelper)appComponent.provideSupportHelperProvider.get());

     BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager((NotificationPermissionBottomSheet) this,
          appComponent.createAnalytics());

     BaseBottomSheet_MembersInjector.injectSharedPreferences((NotificationPermissionBottomSheet) this,
          (AppPreferences)appComponent.appPreferencesProvider.get());

     BaseBottomSheet_MembersInjector.injectBottomSheetStateManager((NotificationPermissionBottomSheet)
          this, (BottomSheetStateManager)appComponent.permissionsCheckerProvider.get());

     ((NotificationPermissionBottomSheet) this).permissionsManager =
          (PermissionChecker)appComponent.init1Provider.get();
     ((NotificationPermissionBottomSheet) this).analyticsManager =
          appComponent.createAnalytics();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so views inflated by this sheet see the component-aware context.
    return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
  }
}
