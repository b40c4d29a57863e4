package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of rechange_fastic.xml.
 */
public final class RechangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView completedCountText;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RechangeHeaderBinding header;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final Button button1;

    @NonNull
    public final LinearLayout layout3;

    @NonNull
    public final LinearLayout layout9;

    @NonNull
    public final LinearLayout layout7;

    @NonNull
    public final LinearLayout layout8;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout activeLayout;

    @NonNull
    public final LinearLayout inactiveLayout;

    @NonNull
    public final TextView fastingLabelText;

    /** The start/end fast action, dimmed while a fast is being created or ended. */
    @NonNull
    public final LinearLayout fastActionLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout fastingContent;

    private RechangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView descriptionText, @NonNull TextView completedCountText, @NonNull TextView startTimeText, @NonNull TextView endTimeText, @NonNull TextView statusText, @NonNull TextView timeText, @NonNull ComposeView composeView, @NonNull RechangeHeaderBinding header, @NonNull Button button, @NonNull LinearLayout layout, @NonNull Button button1, @NonNull LinearLayout layout3, @NonNull LinearLayout layout9, @NonNull LinearLayout layout7, @NonNull LinearLayout layout8, @NonNull LinearLayout layout1, @NonNull LinearLayout activeLayout, @NonNull LinearLayout inactiveLayout, @NonNull TextView fastingLabelText, @NonNull LinearLayout fastActionLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout fastingContent) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.completedCountText = completedCountText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.composeView = composeView;
        this.header = header;
        this.button = button;
        this.layout = layout;
        this.button1 = button1;
        this.layout3 = layout3;
        this.layout9 = layout9;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout1 = layout1;
        this.activeLayout = activeLayout;
        this.inactiveLayout = inactiveLayout;
        this.fastingLabelText = fastingLabelText;
        this.fastActionLayout = fastActionLayout;
        this.recyclerView = recyclerView;
        this.fastingContent = fastingContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rechange_fastic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechangeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.completedCountText;
            TextView completedCountText = ViewBindings.findChildViewById(rootView, id);
            if (completedCountText == null) {
                break missingId;
            }

            id = R.id.startTimeText;
            TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.endTimeText;
            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            RechangeHeaderBinding header = RechangeHeaderBinding.bind(headerView);

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.layout3;
            LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout9;
            LinearLayout layout9 = ViewBindings.findChildViewById(rootView, id);
            if (layout9 == null) {
                break missingId;
            }

            id = R.id.layout7;
            LinearLayout layout7 = ViewBindings.findChildViewById(rootView, id);
            if (layout7 == null) {
                break missingId;
            }

            id = R.id.layout8;
            LinearLayout layout8 = ViewBindings.findChildViewById(rootView, id);
            if (layout8 == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.activeLayout;
            LinearLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeLayout == null) {
                break missingId;
            }

            id = R.id.inactiveLayout;
            LinearLayout inactiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (inactiveLayout == null) {
                break missingId;
            }

            id = R.id.fastingLabelText;
            TextView fastingLabelText = ViewBindings.findChildViewById(rootView, id);
            if (fastingLabelText == null) {
                break missingId;
            }

            id = R.id.fastActionLayout;
            LinearLayout fastActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastActionLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.fastingContent;
            LinearLayout fastingContent = ViewBindings.findChildViewById(rootView, id);
            if (fastingContent == null) {
                break missingId;
            }

            return new RechangeBinding((LinearLayout) rootView, contentLayout, descriptionText, completedCountText, startTimeText, endTimeText, statusText, timeText, composeView, header, button, layout, button1, layout3, layout9, layout7, layout8, layout1, activeLayout, inactiveLayout, fastingLabelText, fastActionLayout, recyclerView, fastingContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
