package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

import bindings.LoadingOverlayBinding;

/**
 * View binding of dialog_response_loading.xml (ResponseLoadingDialog).
 */
public final class ResponseLoadingDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LoadingOverlayBinding statusView;

    private ResponseLoadingDialogBinding(@NonNull LinearLayout root, @NonNull LoadingOverlayBinding statusView) {
        this.root = root;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ResponseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_response_loading, (ViewGroup) null, false);
        return new ResponseLoadingDialogBinding((LinearLayout) view,
                LoadingOverlayBinding.bind(view.findViewById(R.id.statusView)));
    }
}
