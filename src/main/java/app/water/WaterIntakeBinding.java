package app.water;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of dialog_water_intake.xml (WaterIntakeDialog).
 */
public final class WaterIntakeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView totalWaterText;

    private WaterIntakeBinding(@NonNull LinearLayout root, @NonNull TextView totalWaterText) {
        this.root = root;
        this.totalWaterText = totalWaterText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WaterIntakeBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_water_intake, (ViewGroup) null, false);
        return new WaterIntakeBinding((LinearLayout) view, view.findViewById(R.id.totalWaterText));
    }
}
