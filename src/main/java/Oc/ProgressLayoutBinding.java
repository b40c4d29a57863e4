package Oc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of progress_layout.xml, the progress box of the data migration screen
 * (MigrationLoadingActivity includes it as progressLayout; SwitchLambda's case 25 writes the
 * migration's percentage into progressText).
 */
public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView progressText;

    private ProgressLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
        if (progressText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.progressText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ProgressLayoutBinding((LinearLayout) rootView, progressText);
    }
}
