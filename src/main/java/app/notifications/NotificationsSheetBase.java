/*
 * Base for NotificationsFragment that builds and owns its Hilt fragment component and injects six
 * members: the four BaseBottomSheet dependencies plus a permission checker and a reminder
 * scheduler. Both onAttach overloads create the fragment-bound context wrapper before calling
 * inject, and later attaches skip injection through the injected flag. generatedComponent creates
 * one FragmentComponentManager lazily under a lock, and inject reaches the app component by
 * casting that result to NotificationsEntryPoint and then FragmentComponentImpl. getContext,
 * onGetLayoutInflater and the view-model factory all route through Hilt's wrappers.
 */
package app.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.di.FragmentComponentImpl;
import app.di.AppComponent;
import app.format.PermissionChecker;

public abstract class NotificationsSheetBase extends BaseBottomSheet implements GeneratedComponentManager<Object> {
  /**
   * Null until generatedComponent first runs; volatile so readers outside the lock see the
   * finished object.
   */
  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapper componentManager;

  /**
   * Copied from Hilt's getContext-fix flag; decides whether getContext may return the wrapper once
   * the fragment has no context.
   */
  public boolean hasContext;

  public NotificationsSheetBase() {
    super();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An activity-level reattach must match the activity behind the existing wrapper, or
    // checkState throws IllegalStateException.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null after detach unless the fix is disabled, in which case the wrapper created at
    // attach is returned.
    if (super.getContext() == null && !hasContext) {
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
   * Idempotent; the cast throws if a subclass is not NotificationsFragment. Besides the shared
   * base members, it also sets permissionsManager.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      NotificationsEntryPoint entryPoint = (NotificationsEntryPoint) generatedComponent();
      NotificationsFragment fragment = (NotificationsFragment) (this);
      AppComponent appComponent = ((FragmentComponentImpl) entryPoint).appComponent;
      BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(fragment,
          appComponent.supportHelperProvider.get());
      BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(fragment,
          appComponent.analyticsLogger());
      BaseBottomSheet_MembersInjector.injectSharedPreferences(fragment,
          appComponent.sharedPreferencesProvider.get());
      BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(fragment,
          appComponent.bottomSheetStateManagerProvider.get());
      // The provider result is cast to PermissionChecker, so a provider yielding any other type
      // throws here.
      fragment.permissionsManager = (PermissionChecker) appComponent.permissionCheckerProvider.get();
      // mReminderScheduler comes from a direct app-component method rather than a provider field.
      fragment.mReminderScheduler = appComponent.reminderScheduler();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
