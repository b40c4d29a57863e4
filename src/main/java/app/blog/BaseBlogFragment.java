/*
 * Base class for the blog fragment, built on Hilt. It lazily builds one fragment component and
 * wraps the host context so that getContext and inflated views see that component. It also routes
 * default ViewModel factories through Hilt. Both onAttach overloads call ensureContext and then
 * run a one-time injection step guarded by the injected flag, so whichever overload runs first
 * does the work. The context wrapper and the component manager are created once and never reset
 * here, which is why re-attaching to a different activity is rejected.
 */
package app.blog;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment;

public abstract class BaseBlogFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Context wrapper carrying this fragment's component; null until ensureContext first runs,
     * then returned by getContext in place of the host context.
     */
    public ContextWrapper componentContext;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, recorded when the
     * wrapper is built; when true, getContext keeps returning the wrapper even after the host
     * context has become null.
     */
    public boolean contextInjected;

    /**
     * Built lazily under lock; volatile so the double-checked read in generatedComponent sees a
     * fully constructed manager from any thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set before the entry point is fetched, so the injection step runs at most once even when
     * both onAttach overloads are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);
        // Builds the wrapper first, so getContext returns it from this point on.
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            BlogFragmentEntryPoint entryPoint = (BlogFragmentEntryPoint) generatedComponent();
            BlogFragment fragment = (BlogFragment) this;
            // The cast throws ClassCastException if the component does not implement
            // BlogFragmentEntryPoint, and getClass throws on a null component; the entry point
            // declares no members, so nothing further is injected.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Must run before ensureContext: an existing wrapper has to belong to this same activity,
        // so a fragment kept across activities fails fast instead of holding a wrapper for the old
        // one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            BlogFragmentEntryPoint entryPoint = (BlogFragmentEntryPoint) generatedComponent();
            BlogFragment fragment = (BlogFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {

        // Double-checked locking: the outer check avoids taking lock on every call, and the inner
        // check stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {

        // Before attach super.getContext is null; unless contextInjected is true, the fragment
        // reports no context instead of wrapping a null one.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Lets Hilt's DefaultViewModelFactories wrap the default factory, so ViewModels owned by
        // this fragment get the Hilt-aware factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {

        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapper built from it and this fragment, so views inflated
        // through it get a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext() {

        // Only the first call builds the wrapper; later calls, including those from getContext,
        // reuse it even if super.getContext has changed since.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
