/*
 * Function0 whose invoke fetches the held activity's default ViewModel provider factory afresh on
 * every call and returns it as an Object.
 */
package app.camera2;

import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity;

import kotlin.jvm.functions.Function0;

public final class CameraFactoryProvider implements Function0 {
    public final CameraDefaultActivity activity;

    public CameraFactoryProvider(CameraDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
