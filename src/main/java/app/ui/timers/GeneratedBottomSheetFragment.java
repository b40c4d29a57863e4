package app.ui.timers;

import I7.u_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

import app.di.ApplicationComponentImpl;

import app.format.PermissionChecker;
import app.format.SupportHelper;

import app.migrations.AppPreferences;

public abstract class GeneratedBottomSheetFragment extends BaseBottomSheet
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile Ck.j_2 componentManager;

    public final Object componentLock = new Object();
    public Ck.o contextWrapper;
    public boolean contextAvailable;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject, which reaches the component through
        // generatedComponent.
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Ck.o contextWrapper = this.contextWrapper;
        // Fails if a wrapper already exists for a different activity, since the fragment may only
        // be attached to one.
        u_2.A(
                contextWrapper == null || Ck.j_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created once; later attaches reuse it, which is what the check in onAttach(Activity)
            // relies on.
            contextWrapper = new Ck.o(super.getContext(), this);
            contextAvailable = Jm.e_2.Q(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before attach; otherwise callers always get the wrapper, never the raw
        // context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Second null check inside the lock keeps two threads from building separate managers.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new Ck.j_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bk.c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The flag makes injection run once even though both onAttach overloads call this.
        if (!injected) {
            injected = true;
            TallariaVoiceFragment_GeneratedInjector injector = ((TallariaVoiceFragment_GeneratedInjector) this.generatedComponent());
            // Assumes the only subclass is TallariaVoiceFragment; any other subclass fails this cast.
            TallariaVoiceFragment fragment = (TallariaVoiceFragment) this;
            ApplicationComponentImpl component = (ApplicationComponentImpl) injector;
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) component.singletonComponent.preferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(fragment, component.singletonComponent.createAnalytics());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(fragment, (AppPreferences) component.singletonComponent.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(fragment, (BottomSheetStateManager) component.singletonComponent.remoteConfigProvider.get());
            fragment.permissionsManager = (PermissionChecker) component.singletonComponent.dietProvider.get();
        }
    }

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so inflated views see the same wrapped context as getContext.
        return inflater.cloneInContext(new Ck.o(inflater, this));
    }


}
