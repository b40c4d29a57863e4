package app.camera2;

import androidx.lifecycle.MutableLiveData;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds camera screen state: two LiveData channels plus loading and image holders.
 */
public final class CameraViewModel extends BaseViewModel {
    public final MutableLiveData resultLiveData;
    public final MutableLiveData errorLiveData;
    public final MutableStateFlow loadingState;
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow imageState;
    public final MutableStateFlow imageFlow;
    /** The checked image's uri (CheckImageFragment): the screen's result, so the same LiveData. */
    public final MutableLiveData imageUri;
    /** Set to true to close the check step; CheckImageFragment resets it when it goes back. */
    public final MutableLiveData<Boolean> navigateBack = new MutableLiveData<>(Boolean.FALSE);

    public CameraViewModel() {
        this.resultLiveData = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // The flow fields are the same objects as the state fields, so both names always show the
        // same value.
        this.loadingFlow = this.loadingState;
        // No image is set until one is produced.
        this.imageState = StateFlowKt.MutableStateFlow(null);
        this.imageFlow = this.imageState;
        this.imageUri = this.resultLiveData;
    }
}
