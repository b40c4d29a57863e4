package app.priveria;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_plan_food_row.xml, a food, recipe or quick-record row of a meal in the plan
 * list, under the field names MealItemViewHolder2 reads: the row (transportName), its content
 * (extras), the eaten check (autoMetadata), the food icon (payload), the recipe photo (productId),
 * the quantity (encodedPayload), name (eventMillis), brand or category (uptimeMillis), calories
 * (eventCode) and the separator below (code).
 */
public final class MealItemRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout transportName;

    @NonNull
    public final LinearLayout extras;

    @NonNull
    public final CheckBox autoMetadata;

    @NonNull
    public final ImageView payload;

    @NonNull
    public final ImageView productId;

    @NonNull
    public final TextView encodedPayload;

    @NonNull
    public final TextView eventMillis;

    @NonNull
    public final TextView uptimeMillis;

    @NonNull
    public final TextView eventCode;

    @NonNull
    public final View code;

    private MealItemRowBinding(@NonNull ConstraintLayout transportName, @NonNull LinearLayout extras, @NonNull CheckBox autoMetadata, @NonNull ImageView payload, @NonNull ImageView productId, @NonNull TextView encodedPayload, @NonNull TextView eventMillis, @NonNull TextView uptimeMillis, @NonNull TextView eventCode, @NonNull View code) {
        this.transportName = transportName;
        this.extras = extras;
        this.autoMetadata = autoMetadata;
        this.payload = payload;
        this.productId = productId;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.eventCode = eventCode;
        this.code = code;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return transportName;
    }

    @NonNull
    public static MealItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MealItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_food_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealItemRowBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.foodRowContent;
            LinearLayout extras = ViewBindings.findChildViewById(rootView, id);
            if (extras == null) {
                break missingId;
            }
            id = R.id.foodRowEatenCheck;
            CheckBox autoMetadata = ViewBindings.findChildViewById(rootView, id);
            if (autoMetadata == null) {
                break missingId;
            }
            id = R.id.foodRowIcon;
            ImageView payload = ViewBindings.findChildViewById(rootView, id);
            if (payload == null) {
                break missingId;
            }
            id = R.id.foodRowPhoto;
            ImageView productId = ViewBindings.findChildViewById(rootView, id);
            if (productId == null) {
                break missingId;
            }
            id = R.id.foodRowQuantity;
            TextView encodedPayload = ViewBindings.findChildViewById(rootView, id);
            if (encodedPayload == null) {
                break missingId;
            }
            id = R.id.foodRowName;
            TextView eventMillis = ViewBindings.findChildViewById(rootView, id);
            if (eventMillis == null) {
                break missingId;
            }
            id = R.id.foodRowSubtitle;
            TextView uptimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (uptimeMillis == null) {
                break missingId;
            }
            id = R.id.foodRowCalories;
            TextView eventCode = ViewBindings.findChildViewById(rootView, id);
            if (eventCode == null) {
                break missingId;
            }
            id = R.id.foodRowSeparator;
            View code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }
            return new MealItemRowBinding((ConstraintLayout) rootView, extras, autoMetadata, payload, productId,
                    encodedPayload, eventMillis, uptimeMillis, eventCode, code);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
