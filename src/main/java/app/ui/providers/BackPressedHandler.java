/*
 * Handles the system back press for two account screens, with classId chosen at construction
 * deciding what happens. With classId 0 the fragment is used as a
 * CheckYourEmailVerificationFragment, and back either finishes its activity or pops its navigation
 * stack. Any other classId uses it as an UpdatePasswordFragment and finishes the activity.
 */
package app.ui.providers;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.CheckYourEmailVerificationFragment;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment;

import androidx.navigation.NavDestination;

import app.ui.compose2.UiHelpersKt;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedHandler extends OnBackPressedCallback
{
	public final int classId;
	public final BaseFragment fragment;

	public BackPressedHandler(BaseFragment resultFragment, int classId)
	{
		// Passing true makes the callback enabled from the start, so it intercepts back presses as
		// soon as it is registered.
		super(true);
		this.classId = classId;
		fragment = resultFragment;
	}

	@Override
	public final void handleOnBackPressed()
	{
		switch (classId) {
			case 0: {
				// The cast throws ClassCastException if the fragment is not of this type, so
				// classId must match the fragment passed to the constructor.
				Fragment accountFragment = (CheckYourEmailVerificationFragment) fragment;
				NavDestination navigationDestination = UiHelpersKt.findNavController(accountFragment).getCurrentDestination();
				// A null destination also takes the pop branch; only a current destination with
				// this one id finishes the activity.
				if (navigationDestination != null && navigationDestination.getId() == 2131428182) {
					Activity activity = accountFragment.getActivity();
					if (activity != null) {
						activity.finish();
					}

				} else
					{
						UiHelpersKt.findNavController(accountFragment).popBackStack();
					}
				return;
			}
			default:
				Activity activity = ((UpdatePasswordFragment) fragment).getActivity();
				if (activity != null)
				{
					activity.finish();
				}
		}
	}
}
