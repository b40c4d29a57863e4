/*
 * Connects a rounded bottom sheet to Hilt manually. Attaching wraps the host context and, once per
 * instance, copies four values from the application component into the BaseBottomSheetRounded
 * fields. Both onAttach overloads call super, initContextWrapper and inject in that order, and the
 * Activity overload first requires any repeat attach to use the same activity. The component
 * manager is created lazily under a dedicated lock. The wrapper, manager and injected flag are
 * never reset. getContext, the view model factory and the layout inflater all draw on them, so
 * subclasses see one consistent context and component.
 */
package app.ui.hiltbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.migrations.AppPreferences;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

public abstract class HiltBaseRoundedBottomSheet extends BaseBottomSheetRounded implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean usesParentContext;
   /**
    * Volatile so the lock-free read in generatedComponent sees either null or a complete manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set on first injection and never cleared, so a recreated host cannot trigger a second round
    * of field filling on this instance.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // With no wrapper the check passes. With one, its activity must be the activity now passed.
      // A sheet retained across recreation fails here and checkState throws.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(
         sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContextWrapper();
      this.inject();
   }

   public final void initContextWrapper() {
      // The null check makes the first attach decide both the wrapper and the flag; later calls,
      // including those from getContext, reuse them.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Locks only while the manager is still null, then rechecks so racing threads still build
      // just one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Null only when detached and the fix is not disabled. If the fix is disabled,
      // usesParentContext is true and the wrapper is still returned.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory is placed in front of the default factory, which remains the
      // fallback.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Guarded by injected so both onAttach overloads fill the fields only once; the casts assume
    * the subclass is PlanSheetFragment.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         HideFragmentLazyLoad_GeneratedInjector injector = (HideFragmentLazyLoad_GeneratedInjector) this.generatedComponent();
         PlanSheetFragment fragment = (PlanSheetFragment) this;
         // All four values come from the application component held inside the fragment component,
         // not from the fragment component itself.
         AppComponent singleton = ((FragmentComponentImpl) injector).appComponent;
         BaseBottomSheetRounded_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) singleton.supportHelperProvider.get());
         BaseBottomSheetRounded_MembersInjector.injectDraletoAnalyticManager(fragment, singleton.analyticsLogger());
         BaseBottomSheetRounded_MembersInjector.injectSharedPreferences(fragment, (AppPreferences) singleton.sharedPreferencesProvider.get());
         BaseBottomSheetRounded_MembersInjector.injectBottomSheetStateManager(fragment,
            (BottomSheetStateManager) singleton.bottomSheetStateManagerProvider.get());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // A clone bound to the fragment's context wrapper serves this sheet's inflation and leaves
      // the original inflater unchanged.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
