package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of dialog_week_days.xml, the week-day picker dialog (FenroMexDialog): its title,
 * one check box per day, the progress bar shown while it saves and the save button (whose text
 * says delete all, delete from or save). DailyRecordSync uses the same name for a collection of
 * inserted record ids, which is not this class.
 */
public final class BackupBundle implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CheckBox checkSunday;
    @NonNull
    public final CheckBox checkMonday;
    @NonNull
    public final CheckBox checkTuesday;
    @NonNull
    public final CheckBox checkWednesday;
    @NonNull
    public final CheckBox checkThursday;
    @NonNull
    public final CheckBox checkFriday;
    @NonNull
    public final CheckBox checkSaturday;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatButton saveButton;
    /** The save button under the name ClickDispatcher (kind 10, the repeat-meal save) uses. */
    @NonNull
    public final AppCompatButton confirmButton;

    private BackupBundle(@NonNull LinearLayout root, @NonNull View[] views) {
        this.root = root;
        this.titleText = (TextView) views[0];
        this.checkSunday = (CheckBox) views[1];
        this.checkMonday = (CheckBox) views[2];
        this.checkTuesday = (CheckBox) views[3];
        this.checkWednesday = (CheckBox) views[4];
        this.checkThursday = (CheckBox) views[5];
        this.checkFriday = (CheckBox) views[6];
        this.checkSaturday = (CheckBox) views[7];
        this.progressBar = (ProgressBar) views[8];
        this.saveButton = (AppCompatButton) views[9];
        this.confirmButton = this.saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the layout without attaching it to parent. */
    @NonNull
    public static BackupBundle inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.dialog_week_days, parent, false));
    }

    /** Looks the views up in field order; throws naming the first one that is missing. */
    @NonNull
    public static BackupBundle bind(@NonNull View rootView) {
        int[] ids = {R.id.titleText, R.id.checkSunday, R.id.checkMonday, R.id.checkTuesday, R.id.checkWednesday, R.id.checkThursday, R.id.checkFriday, R.id.checkSaturday, R.id.progressBar, R.id.saveButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new BackupBundle((LinearLayout) rootView, views);
    }
}
