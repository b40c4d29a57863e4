package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of path_sections.xml, the manual fast entry sheet: its fast's times
 * (path_sections_fast_times.xml, [FastTimes]) and the button that logs the fast.
 */
public final class PathSections implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FastTimes fastTimes;

    @NonNull
    public final Button logFast;

    private PathSections(@NonNull LinearLayout rootView, @NonNull FastTimes fastTimes, @NonNull Button logFast) {
        this.rootView = rootView;
        this.fastTimes = fastTimes;
        this.logFast = logFast;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PathSections inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PathSections inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.path_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PathSections bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.fastTimes;
            View fastTimesView = ViewBindings.findChildViewById(rootView, id);
            if (fastTimesView == null) {
                break missingId;
            }
            FastTimes fastTimes = FastTimes.bind(fastTimesView);
            id = R.id.logFast;
            Button logFast = ViewBindings.findChildViewById(rootView, id);
            if (logFast == null) {
                break missingId;
            }
            return new PathSections((LinearLayout) rootView, fastTimes, logFast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** View binding of path_sections_fast_times.xml: the fast's duration, start and end. */
    public static final class FastTimes implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final TextView duration;

        @NonNull
        public final TextView startTime;

        @NonNull
        public final TextView endTime;

        private FastTimes(@NonNull LinearLayout rootView, @NonNull TextView duration, @NonNull TextView startTime,
                @NonNull TextView endTime) {
            this.rootView = rootView;
            this.duration = duration;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static FastTimes bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.duration;
                TextView duration = ViewBindings.findChildViewById(rootView, id);
                if (duration == null) {
                    break missingId;
                }
                id = R.id.startTime;
                TextView startTime = ViewBindings.findChildViewById(rootView, id);
                if (startTime == null) {
                    break missingId;
                }
                id = R.id.endTime;
                TextView endTime = ViewBindings.findChildViewById(rootView, id);
                if (endTime == null) {
                    break missingId;
                }
                return new FastTimes((LinearLayout) rootView, duration, startTime, endTime);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
