/*
 * Connects a bottom sheet to Hilt by hand. Each attach builds a context wrapper around the host
 * and copies four values from the application component into the BaseBottomSheet fields. Both
 * onAttach overloads run the same order: super, then initContextWrapper, then inject. This way the
 * host context exists before the wrapper is built, and the wrapper exists before the component is
 * asked for. The wrapper, the component manager and the injected flag are set once per instance
 * and never cleared, so reattaching to another activity is refused. getContext, the view model
 * factory and the inflater all hand out objects built on that one wrapper or component.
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

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

public abstract class HiltBaseBottomSheet extends BaseBottomSheet implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean usesParentContext;
   /**
    * Volatile because generatedComponent reads it outside the lock, so another thread must see a
    * fully built manager or null, never a half-built one.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Flipped before any field is filled, so whichever onAttach overload runs second finds it true
    * and skips the whole block.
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
      // A null wrapper means this is the first attach and always passes. Otherwise the stored
      // wrapper must lead back to this same activity. A sheet kept across a recreation and
      // attached to the new activity fails here and checkState throws.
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
      // Only the first call builds the wrapper and samples the flag; every later call, including
      // those from getContext, keeps both first values.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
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
      // After detach super.getContext() is null, and the sheet reports null like a plain fragment
      // unless the get-context fix is disabled; then it keeps returning the stored wrapper.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Runs at most once per instance; the casts assume NutritionComposeDialog is the concrete subclass.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         MealEditFragment_GeneratedInjector injector = (MealEditFragment_GeneratedInjector) this.generatedComponent();
         NutritionComposeDialog fragment = (NutritionComposeDialog) this;
         AppComponent singleton = ((FragmentComponentImpl) injector).appComponent;
         // The four values come from the application component held by the fragment component, not
         // from the fragment component itself.
         BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) singleton.supportHelperProvider.get());
         BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(fragment, singleton.analyticsLogger());
         BaseBottomSheet_MembersInjector.injectSharedPreferences(fragment, (AppPreferences) singleton.sharedPreferencesProvider.get());
         BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(fragment, (BottomSheetStateManager) singleton.bottomSheetStateManagerProvider.get());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater into a wrapper tied to this fragment makes views inflated for the
      // sheet carry this fragment's context wrapper instead of the bare host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
