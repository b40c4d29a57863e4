/*
 * Adds Hilt wiring to a dialog fragment manually. On attach it builds a context wrapper around the
 * host and, the first time only, sets two BaseDialogFragment fields from the application
 * component. Both onAttach overloads share one order: super, initContextWrapper, inject; the
 * Activity overload adds a same-activity check. The component manager is built lazily under its
 * own lock. getContext, the default view model factory and the layout inflater all reuse the
 * single stored wrapper or component.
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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment_MembersInjector;

public abstract class HiltBaseDialogFragmentC extends BaseDialogFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean usesParentContext;
   /**
    * Volatile so the unlocked null test in generatedComponent never sees a partly constructed
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Per-instance guard set on first injection and never reset, so fields are filled once even if
    * onAttach runs twice.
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
      // If a wrapper already exists it must map back to this activity. Reattaching a retained
      // dialog to a new activity therefore fails checkState and throws.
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

   @Override
   public final Object generatedComponent() {
      // Only the first caller, checked again inside the lock, constructs the manager; every later
      // call goes straight to its generatedComponent.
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
      // Returns null only when detached and the fix is active. With the fix disabled the wrapper
      // outlives the detach.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The default factory from super becomes the fallback inside Hilt's fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void inject() {
      if (!this.injected) {
         // Setting the flag before doing the work makes re-entry skip the block. The casts require
         // HomeFragmentB as the concrete subclass.
         this.injected = true;
         HomeFragmentB_GeneratedInjector injector = (HomeFragmentB_GeneratedInjector) this.generatedComponent();
         HomeFragmentB fragment = (HomeFragmentB) this;
         AppComponent singleton = ((FragmentComponentImpl) injector).appComponent;
         BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) singleton.supportHelperProvider.get());
         BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(fragment, singleton.analyticsLogger());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context wrapper tied to this fragment instead of the inflater's
      // original context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initContextWrapper() {
      // Both the wrapper and the flag are fixed by the first call; later calls do nothing, so the
      // wrapper keeps pointing at the first host.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
