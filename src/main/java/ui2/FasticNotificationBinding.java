package ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of fastic_notification.xml: the fasting notification switches and their save button. */
public final class FasticNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Header header;

    @NonNull
    public final SwitchCompat startTimeSwitch;

    @NonNull
    public final SwitchCompat endTimeSwitch;

    @NonNull
    public final SwitchCompat liveActivitySwitch;

    @NonNull
    public final Button saveButton;

    private FasticNotificationBinding(@NonNull LinearLayout rootView, @NonNull Header header, @NonNull SwitchCompat startTimeSwitch, @NonNull SwitchCompat endTimeSwitch, @NonNull SwitchCompat liveActivitySwitch, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.header = header;
        this.startTimeSwitch = startTimeSwitch;
        this.endTimeSwitch = endTimeSwitch;
        this.liveActivitySwitch = liveActivitySwitch;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FasticNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FasticNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fastic_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FasticNotificationBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            Header header = Header.bind(headerView);
            id = R.id.startTimeSwitch;
            SwitchCompat startTimeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (startTimeSwitch == null) {
                break missingId;
            }
            id = R.id.endTimeSwitch;
            SwitchCompat endTimeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (endTimeSwitch == null) {
                break missingId;
            }
            id = R.id.liveActivitySwitch;
            SwitchCompat liveActivitySwitch = ViewBindings.findChildViewById(rootView, id);
            if (liveActivitySwitch == null) {
                break missingId;
            }
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            return new FasticNotificationBinding((LinearLayout) rootView, header, startTimeSwitch, endTimeSwitch, liveActivitySwitch, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** View binding of fastic_notification_header.xml: the back row. */
    public static final class Header implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final LinearLayout clickableRoot;

        private Header(@NonNull FrameLayout rootView, @NonNull LinearLayout clickableRoot) {
            this.rootView = rootView;
            this.clickableRoot = clickableRoot;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static Header bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.clickableRoot;
                LinearLayout clickableRoot = ViewBindings.findChildViewById(rootView, id);
                if (clickableRoot == null) {
                    break missingId;
                }
                return new Header((FrameLayout) rootView, clickableRoot);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
