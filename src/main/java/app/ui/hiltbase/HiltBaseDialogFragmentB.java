/*
 * Gives a dialog fragment Hilt support by hand. It wraps the host context, creates a fragment
 * component on demand and uses its application component to fill two BaseDialogFragment fields.
 * Each onAttach overload runs super, then initContextWrapper, then inject; the Activity overload
 * first checks that a repeat attach targets the same activity. The wrapper, component manager and
 * injected flag are created once and kept for the instance's lifetime. The overrides of
 * getContext, the view model factory and the inflater are final, so subclasses cannot route around
 * the wrapper.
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

/**
 * Hilt dialog base whose inject fills the BaseDialogFragment fields, for ProgressDialogFragment.
 */
public abstract class HiltBaseDialogFragmentB extends BaseDialogFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   /**
    * Sampled together with the wrapper from the get-context fix flag. When true, getContext keeps
    * answering with the wrapper even after detach.
    */
   public boolean usesParentContext;
   public volatile FragmentComponentManager componentManager;
   /**
    * Private monitor for generatedComponent, so creating the manager never contends with locks
    * taken on the fragment itself.
    */
   public final Object componentLock = new Object();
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
      // Passes when no wrapper exists yet or when it resolves to this activity. A different
      // activity makes checkState throw before any injection runs.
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
      // Double-checked locking: once the manager exists no lock is taken, and the inner test keeps
      // a single manager even if two threads race here.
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
      // usesParentContext is only set alongside the wrapper, so reaching initContextWrapper with a
      // null host context means the wrapper already exists and nothing new is built.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory handles the view models it knows and falls back to the default
      // factory passed in.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Idempotent through injected; the casts assume ProgressDialogFragment is the concrete subclass.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         HomeFragment_GeneratedInjector injector = (HomeFragment_GeneratedInjector) this.generatedComponent();
         ProgressDialogFragment fragment = (ProgressDialogFragment) this;
         // The application component is reached through the fragment component's appComponent
         // field, and both injected values are taken from it.
         AppComponent singleton = ((FragmentComponentImpl) injector).appComponent;
         BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) singleton.supportHelperProvider.get());
         BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(fragment, singleton.analyticsLogger());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning rather than reusing the inflater leaves the original untouched while views for
      // this dialog see the wrapped context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initContextWrapper() {
      // Guarded by a null check, so the first successful attach fixes both the wrapper and the
      // flag for good.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
