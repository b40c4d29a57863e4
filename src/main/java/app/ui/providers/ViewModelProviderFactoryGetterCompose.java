/*
 * Gives the ChangeProviderActivity's default view model factory every time invoke runs, exactly as
 * ViewModelProviderFactoryGetter does.
 */
package app.ui.providers;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelProviderFactoryGetterCompose implements Function0
{
	public final ChangeProviderActivity activity;

	public ViewModelProviderFactoryGetterCompose(ChangeProviderActivity resultFragment)
	{
		activity = resultFragment;
	}

	@Override
	public final Object invoke()
	{
		return activity.getDefaultViewModelProviderFactory();
	}
}
