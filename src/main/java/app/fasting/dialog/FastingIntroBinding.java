package app.fasting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_fasting_intro.xml, the "what is fasting" sheet
 * (FastingIntroDialogFragment), which shows fixed content only.
 */
public final class FastingIntroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    private FastingIntroBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates the sheet without a parent. */
    @NonNull
    public static FastingIntroBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_fasting_intro, (ViewGroup) null, false);
        return new FastingIntroBinding((ConstraintLayout) view);
    }
}
