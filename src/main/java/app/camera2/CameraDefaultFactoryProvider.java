/*
 * Function0 that, on each invoke, returns the held activity's default ViewModel provider factory;
 * nothing is cached between calls.
 */
package app.camera2;

import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity;

import kotlin.jvm.functions.Function0;

public final class CameraDefaultFactoryProvider implements Function0 {
    public final CameraDefaultActivity activity;

    public CameraDefaultFactoryProvider(CameraDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
