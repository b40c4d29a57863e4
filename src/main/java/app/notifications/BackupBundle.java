package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of dialog_reminder_days.xml: ReminderDaysDialogFragment's title, one check box a
 * weekday (Monday first) and its save button.
 */
public final class BackupBundle implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CheckBox checkBoxMonday;

    @NonNull
    public final CheckBox checkBoxTuesday;

    @NonNull
    public final CheckBox checkBoxWednesday;

    @NonNull
    public final CheckBox checkBoxThursday;

    @NonNull
    public final CheckBox checkBoxFriday;

    @NonNull
    public final CheckBox checkBoxSaturday;

    @NonNull
    public final CheckBox checkBoxSunday;

    @NonNull
    public final AppCompatButton saveButton;

    private BackupBundle(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull CheckBox checkBoxMonday, @NonNull CheckBox checkBoxTuesday, @NonNull CheckBox checkBoxWednesday, @NonNull CheckBox checkBoxThursday, @NonNull CheckBox checkBoxFriday, @NonNull CheckBox checkBoxSaturday, @NonNull CheckBox checkBoxSunday, @NonNull AppCompatButton saveButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.checkBoxMonday = checkBoxMonday;
        this.checkBoxTuesday = checkBoxTuesday;
        this.checkBoxWednesday = checkBoxWednesday;
        this.checkBoxThursday = checkBoxThursday;
        this.checkBoxFriday = checkBoxFriday;
        this.checkBoxSaturday = checkBoxSaturday;
        this.checkBoxSunday = checkBoxSunday;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackupBundle inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static BackupBundle inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reminder_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackupBundle bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.checkBoxMonday;
            CheckBox checkBoxMonday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxMonday == null) {
                break missingId;
            }
            id = R.id.checkBoxTuesday;
            CheckBox checkBoxTuesday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTuesday == null) {
                break missingId;
            }
            id = R.id.checkBoxWednesday;
            CheckBox checkBoxWednesday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxWednesday == null) {
                break missingId;
            }
            id = R.id.checkBoxThursday;
            CheckBox checkBoxThursday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxThursday == null) {
                break missingId;
            }
            id = R.id.checkBoxFriday;
            CheckBox checkBoxFriday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFriday == null) {
                break missingId;
            }
            id = R.id.checkBoxSaturday;
            CheckBox checkBoxSaturday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSaturday == null) {
                break missingId;
            }
            id = R.id.checkBoxSunday;
            CheckBox checkBoxSunday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSunday == null) {
                break missingId;
            }
            id = R.id.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            return new BackupBundle((ConstraintLayout) rootView, titleText, checkBoxMonday, checkBoxTuesday, checkBoxWednesday, checkBoxThursday, checkBoxFriday, checkBoxSaturday, checkBoxSunday, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
