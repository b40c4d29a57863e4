package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of dialog_simple_progress.xml (SimpleProgressDialog); {@link #c} is the percentage
 * text.
 */
public final class SimpleProgressDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView c;

    private SimpleProgressDialogBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressView,
            @NonNull TextView c) {
        this.root = root;
        this.progressView = progressView;
        this.c = c;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimpleProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_simple_progress, (ViewGroup) null, false);
        return new SimpleProgressDialogBinding((LinearLayout) view, view.findViewById(R.id.progressView),
                view.findViewById(R.id.percentView));
    }
}
