package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of animation_viewbinding.xml.
 */
public final class AnimationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The plan member's name (ObvaBexDialogFragment). */
    @NonNull
    public final TextView tvName;

    /** The accept action of the member's prepared plan. */
    @NonNull
    public final TextView tvObvaBexPrepared;

    /** The reject (keep personalized) action. */
    @NonNull
    public final TextView tvPersonalized;

    /** The included loading indicator, shown and hidden with the actions. */
    @NonNull
    public final IncludeLoadingActionBinding includeLoadingAction;

    private AnimationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvObvaBexPrepared, @NonNull TextView tvPersonalized,
            @NonNull IncludeLoadingActionBinding includeLoadingAction) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvObvaBexPrepared = tvObvaBexPrepared;
        this.tvPersonalized = tvPersonalized;
        this.includeLoadingAction = includeLoadingAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.animation_viewbinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimationBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvObvaBexPrepared;
            TextView tvObvaBexPrepared = ViewBindings.findChildViewById(rootView, id);
            if (tvObvaBexPrepared == null) {
                break missingId;
            }

            id = R.id.tvPersonalized;
            TextView tvPersonalized = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalized == null) {
                break missingId;
            }

            id = R.id.includeLoadingAction;
            View includeLoadingAction = ViewBindings.findChildViewById(rootView, id);
            if (includeLoadingAction == null) {
                break missingId;
            }

            return new AnimationBinding((LinearLayout) rootView, tvName, tvObvaBexPrepared, tvPersonalized,
                    IncludeLoadingActionBinding.bind(includeLoadingAction));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * View binding of include_loading_action.xml, the loading indicator that ObvaBexDialogFragment
     * includes as includeLoadingAction and toggles through its group.
     */
    public static final class IncludeLoadingActionBinding implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        /** The group of the loading indicator (ObvaBexDialogFragment.setActionsEnabled). */
        @NonNull
        public final Group gIncludeLoadingAction;

        private IncludeLoadingActionBinding(@NonNull ConstraintLayout rootView, @NonNull Group gIncludeLoadingAction) {
            this.rootView = rootView;
            this.gIncludeLoadingAction = gIncludeLoadingAction;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static IncludeLoadingActionBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        @NonNull
        public static IncludeLoadingActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
            View root = inflater.inflate(R.layout.include_loading_action, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static IncludeLoadingActionBinding bind(@NonNull View rootView) {
            Group gIncludeLoadingAction = ViewBindings.findChildViewById(rootView, R.id.gIncludeLoadingAction);
            if (gIncludeLoadingAction == null) {
                String missingId = rootView.getResources().getResourceName(R.id.gIncludeLoadingAction);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            return new IncludeLoadingActionBinding((ConstraintLayout) rootView, gIncludeLoadingAction);
        }
    }
}
