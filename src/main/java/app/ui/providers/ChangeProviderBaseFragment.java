/*
 * Base for ChangeProviderFragment that wraps the fragment's context and fills its injected fields
 * when it is attached. Both onAttach overloads call initContextWrapper before inject, so the
 * wrapper exists before anything is set. getContext and onGetLayoutInflater then hand out wrapped
 * contexts instead of the bare host context. inject reaches the AppComponent through the component
 * from generatedComponent and sets the analytics logger, the support helper and the Google sign-in
 * options.
 */
package app.ui.providers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment;

import app.format.SupportHelper;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

public abstract class ChangeProviderBaseFragment extends BaseFragment
{
	/**
	 * Makes inject run its body once, so a second onAttach does not fill the fields again.
	 */
	public boolean injected = false;
	public ContextWrapper contextWrapper;
	public boolean hasBaseContext;

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// The wrapper built on the first attach is kept, so a later attach must be to the same
		// activity or checkState throws.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		inject();
	}

	@Override
	public final 

	Context getContext()
	{
		// Returns null only when the base context is missing and hasBaseContext, recorded when the
		// wrapper was built, is false; otherwise the wrapper is built if needed and returned.
		if (super.getContext() == null && !hasBaseContext)
		{
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final void inject()
	{
		if (!injected)
		{
			injected = true;
			// The component object must be both a ProviderComponentD and a FragmentComponentImpl,
			// or one of these casts throws.
			ProviderComponentD component = (ProviderComponentD) generatedComponent();
			ChangeProviderFragment provider = (ChangeProviderFragment) this;
			AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
			BaseFragment_MembersInjector.injectDraletoAnalyticsManager(provider, appComponent.analyticsLogger());
			BaseFragment_MembersInjector.injectDraletoUtilsRefactor(provider, (SupportHelper) appComponent.supportHelperProvider.get());
			provider.signInOptions = (GoogleSignInOptions) appComponent.googleSignInOptionsProvider.get();
		}
	}

	@Override
	public final 

	LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated for this fragment get a context wrapped around this fragment rather than
		// the plain host context.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	public final void initContextWrapper()
	{
		if (contextWrapper == null)
		{
			// Uses super.getContext, not the overridden getContext, which would call back into
			// this method.
			Context context = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
