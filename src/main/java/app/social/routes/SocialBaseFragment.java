package app.social.routes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.ui.social.SocialFragment;
import androidx.fragment.app.Fragment;

/**
 * Base fragment that wraps its context and builds its component on first use, then injects once.
 */
public abstract class SocialBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created lazily by ensureInjected and reused afterwards; getContext returns this instead of
     * the base context.
     */
    public Ck.o contextWrapper;
    /**
     * Set from the check on the base context when the wrapper is created; getContext reads it to
     * decide whether to return null.
     */
    public boolean contextWrapperReady;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile Ck.j_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against injecting twice when both onAttach overloads run.
     */
    public boolean injected = false;

    public SocialBaseFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, since the component may read the context.
        ensureInjected();
        // Only the first attach injects; later attaches skip.
        if (!this.injected) {
            this.injected = true;
            SocialFragmentInjector injector = (SocialFragmentInjector) generatedComponent();
            SocialFragment fragment =
                    (SocialFragment)this;
            // Fails fast with a NullPointerException if the component is null.
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Ck.o componentContextWrapper = this.contextWrapper;
        // A null wrapper means a first attach; otherwise the wrapper must wrap this same activity.
        boolean attachedToSameContext = componentContextWrapper == null || Ck.j_2.b(componentContextWrapper) == activity;
        // Throws when the fragment is re-attached to a different context, since the wrapper and
        // component would refer to the old one.
        I7.u_2.A(attachedToSameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // Same once-only injection as the Context overload.
        if (!this.injected) {
            this.injected = true;
            SocialFragmentInjector injector = (SocialFragmentInjector) generatedComponent();
            SocialFragment fragment =
                    (SocialFragment)this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check avoids synchronizing on every call once the
        // manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so two threads never create two managers.
                if (this.componentManager == null) {
                    this.componentManager = new Ck.j_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when no base context exists and the wrapper was not marked ready.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        // Creates the wrapper on first access, so callers always get the wrapped context.
        ensureInjected();
        return this.contextWrapper;
    }

    @Override // Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through the component.
        return Bk.c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so inflated views see this fragment's
        // component.
        return baseLayoutInflater.cloneInContext(new Ck.o(baseLayoutInflater, this));
    }

    public final void ensureInjected() {
        // Runs once; later calls keep the first wrapper even if the base context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new Ck.o(super.getContext(), this);
            this.contextWrapperReady = Jm.e_2.Q(super.getContext());
        }
    }
}
