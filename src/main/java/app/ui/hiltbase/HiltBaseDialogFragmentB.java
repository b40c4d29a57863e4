package app.ui.hiltbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;
import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hiltviewmodel.HiltViewModelFactories;
import app.util.Preconditions;
import app.viewutil.ViewFinder;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment_MembersInjector;

/**
 * Hilt dialog base whose inject fills the BaseDialogFragment fields, for HomeFragment.
 */
public abstract class HiltBaseDialogFragmentB extends BaseDialogFragment implements GeneratedComponentManager<Object> {
   public ComponentContextWrapper contextWrapper;
   public boolean usesParentContext;
   public volatile ComponentManager componentManager;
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
      ComponentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // Guards against a retained instance moving to a new activity while it keeps the old
      // wrapper.
      if (wrapper != null && ComponentManager.findActivity(wrapper) != activity) {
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
      // Double-checked lazy creation; volatile publishes the manager safely across threads.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Null when detached unless parent-context mode is set.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Idempotent through injected; the casts assume HomeFragment is the concrete subclass.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         HomeFragment_GeneratedInjector injector = (HomeFragment_GeneratedInjector) this.generatedComponent();
         HomeFragment fragment = (HomeFragment) this;
         ApplicationComponentImpl singleton = ((FragmentComponentImpl) injector).singletonComponent;
         BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) singleton.supportHelperProvider.get());
         BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(fragment, singleton.analyticManager());
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Gives inflated views a context tied to this fragment's component.
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
   }

   public final void initContextWrapper() {
      // One wrapper per instance, made from the first host context.
      if (this.contextWrapper == null) {
         this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
         this.usesParentContext = ViewFinder.usesParentContext(super.getContext());
      }
   }
}
