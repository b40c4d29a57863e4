/*
 * Lazily supplies one ViewModel input from the activity, chosen by kind. Kinds 0 and 2 return its
 * ViewModelStore, while 1 and any other value return its default creation extras. Each invoke
 * reads the activity again rather than caching.
 */
package app.camera2;

import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity;

import kotlin.jvm.functions.Function0;

public final class CameraStoreProvider implements Function0 {
    public final int kind;
    public final CameraDefaultActivity activity;

    public CameraStoreProvider(CameraDefaultActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
