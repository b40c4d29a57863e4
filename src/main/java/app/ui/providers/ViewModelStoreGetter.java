/*
 * Supplies either the activity's view model store or its default creation extras, chosen by
 * classId, so one class can serve as both suppliers a view model lookup needs.
 */
package app.ui.providers;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreGetter implements Function0 {
    public final int classId;
    public final ChangeProviderActivity activity;

    public ViewModelStoreGetter(ChangeProviderActivity resultFragment, int classId) {
        this.classId = classId;
        activity = resultFragment;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return activity.getViewModelStore();
            case 1:
                return activity.getDefaultViewModelCreationExtras();
            case 2:
                return activity.getViewModelStore();
            // Any classId other than 0, 1 and 2, such as 3, lands here and returns the creation
            // extras as 1 does; 0 and 2 return the store.
            default: {
                return activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
