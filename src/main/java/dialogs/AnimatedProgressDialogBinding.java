package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of dialog_animated_progress.xml (AnimatedProgressDialog).
 */
public final class AnimatedProgressDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LottieAnimationView statusView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final TextView percentView;

    private AnimatedProgressDialogBinding(@NonNull LinearLayout root, @NonNull LottieAnimationView statusView,
            @NonNull AppCompatTextView titleView, @NonNull TextView percentView) {
        this.root = root;
        this.statusView = statusView;
        this.titleView = titleView;
        this.percentView = percentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AnimatedProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_animated_progress, (ViewGroup) null, false);
        return new AnimatedProgressDialogBinding((LinearLayout) view, view.findViewById(R.id.statusView),
                view.findViewById(R.id.titleView), view.findViewById(R.id.percentView));
    }
}
