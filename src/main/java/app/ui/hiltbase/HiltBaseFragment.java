/*
 * Makes a plain fragment take part in Hilt without injecting any fields. On attach it wraps the
 * host context and, the first time, obtains the fragment component. Unlike the sibling bases there
 * is no separate inject method; both onAttach overloads carry the same guarded block inline, and
 * the Activity overload first checks that a repeat attach is to the same activity. The wrapper,
 * the component manager and the injected flag are set once per instance. getContext, the view
 * model factory and the inflater are all built on them.
 */
package app.ui.hiltbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean usesParentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Guards the one-time component lookup so the second onAttach overload does not repeat it.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      // Flag set before the lookup so a repeated attach skips it. The cast to
      // HostFragment_GeneratedInjector checks that the component has the expected type.
      if (!this.injected) {
         this.injected = true;
         HostFragment_GeneratedInjector injector = (HostFragment_GeneratedInjector) this.generatedComponent();
         HostFragment fragment = (HostFragment) this;
         // fails if the component is missing
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // No wrapper yet means first attach and a pass. Otherwise the wrapper must resolve to this
      // activity, or checkState throws.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(
         sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         HostFragment_GeneratedInjector injector = (HostFragment_GeneratedInjector) this.generatedComponent();
         HostFragment fragment = (HostFragment) this;
         // fails if the component is missing
         injector.getClass();
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation: the manager is built once under componentLock, and later calls
      // skip the lock.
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
      // Detached with the fix active returns null. Otherwise it returns the wrapper, never the
      // unwrapped host context.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The default factory from super is kept as Hilt's fallback.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated for this fragment see its context wrapper.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initContextWrapper() {
      // First call only: it fixes the wrapper and the fix flag, relying on super.onAttach having
      // set the host context.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
