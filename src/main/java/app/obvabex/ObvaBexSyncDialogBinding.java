package app.obvabex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of obva_bex_sync_dialog.xml: the plan sync dialogs (ObvaBexConfirmFragment,
 * ObvaBexRetryFragment) and their one button, btnWorks.
 */
public final class ObvaBexSyncDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnWorks;

    private ObvaBexSyncDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnWorks) {
        this.rootView = rootView;
        this.btnWorks = btnWorks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObvaBexSyncDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObvaBexSyncDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.obva_bex_sync_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObvaBexSyncDialogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.btn_works;
            Button btnWorks = ViewBindings.findChildViewById(rootView, id);
            if (btnWorks == null) {
                break missingId;
            }

            return new ObvaBexSyncDialogBinding((LinearLayout) rootView, btnWorks);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
