/*
 * Connects a dialog fragment to Hilt without generated base classes, then fills the two
 * BaseDialogFragment fields from the application component on first attach. Each onAttach overload
 * calls super, then initContextWrapper, then inject, and the Activity overload also rejects
 * reattachment to a different activity. The component manager is created lazily under a lock. The
 * wrapper, manager and injected flag are per-instance state set once. getContext, the default view
 * model factory and the layout inflater all work from that same wrapper or component.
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

public abstract class HiltBaseDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean usesParentContext;
   /**
    * Read on the fast path without the lock, which is why it must be volatile for the
    * double-checked creation in generatedComponent.
    */
   public volatile FragmentComponentManager componentManager;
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
      // First attach has no wrapper yet and passes. A later attach passes only when the stored
      // wrapper resolves to the very activity now given.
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
      // The unlocked test skips the lock once the manager exists. The second test, inside the
      // lock, stops two threads that both saw null from building two managers.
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
      // Detached with the fix not disabled gives null. In every other case the stored wrapper is
      // returned, never the raw host context.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory is put in front of the default one, which is passed in as the fallback for
      // view models it does not handle.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated for the dialog get a context wrapper bound to this fragment rather than the
      // plain inflater context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initContextWrapper() {
      // Relies on super.onAttach having run so super.getContext() is the host. Both onAttach
      // overloads guarantee that before calling here.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final void inject() {
      if (!this.injected) {
         // The flag is set before the component is touched, so a second onAttach skips the block.
         // The casts assume MealPopupHelper is the concrete subclass and throw ClassCastException
         // for any other.
         this.injected = true;
         MealPopupHelper_GeneratedInjector injector = (MealPopupHelper_GeneratedInjector) this.generatedComponent();
         MealPopupHelper fragment = (MealPopupHelper) this;
         AppComponent singleton = ((FragmentComponentImpl) injector).appComponent;
         BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) singleton.supportHelperProvider.get());
         BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(fragment, singleton.analyticsLogger());
      }
   }
}
