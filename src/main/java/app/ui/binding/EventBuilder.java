/*
 * Serves two uses through one set of untyped public fields. inflate fills every field with a view
 * found in an inflated layout. A builder-style caller instead assigns property values directly,
 * adds metadata through addAutoMetadata and then calls build to produce an EventInternal. On that
 * path autoMetadata must hold a HashMap before addAutoMetadata or build runs. build also needs
 * transportName, encodedPayload, eventMillis and uptimeMillis set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import androidx.viewbinding.ViewBindings;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

// Each field holds either an inflated view or an event property, depending on how the instance is used.
public final class EventBuilder {
    /**
     * Each field is typed Object so it can take either a view from inflate or the value build
     * casts it to. build reads code as the pseudonymous id, payload as the clear experiment ids
     * and extras as the encrypted ones.
     */
    public Object code;
    public Object productId;

    public Object extras;

    public Object uptimeMillis;

    public Object encodedPayload;

    public Object eventCode;
    public Object autoMetadata;
    public Object transportName;

    public Object eventMillis;
    public Object payload;


    /**
     * Leaves every field null; the required ones must be assigned before build.
     */
    public EventBuilder() {
    }

    @NonNull
    public static EventBuilder inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root is neither attached nor given parent layout params.
        View root = inflater.inflate(2131624444, null, false);

        // id follows each of the nine child lookups in turn, so the exception names the first
        // child that returns null.
        int id = 2131429130;
        View autoMetadataView = ViewBindings.findChildViewById(root, 2131429130);
        if (autoMetadataView != null) {
            id = 2131429131;
            View autoMetadataView2 = ViewBindings.findChildViewById(root, 2131429131);
            if (autoMetadataView2 != null) {
                id = 2131429133;
                ConstraintLayout extrasLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131429133);
                if (extrasLayout != null) {
                    id = 2131429134;
                    LinearLayout extrasLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, 2131429134);
                    if (extrasLayout2 != null) {
                        id = 2131431658;
                        TextView tvAutoEventCode = (TextView) ViewBindings.findChildViewById(root, 2131431658);
                        if (tvAutoEventCode != null) {
                            id = 2131431880;
                            TextView tvEncodedPayload = (TextView) ViewBindings.findChildViewById(root, 2131431880);
                            if (tvEncodedPayload != null) {
                                id = 2131431881;
                                TextView tvEventCode = (TextView) ViewBindings.findChildViewById(root, 2131431881);
                                if (tvEventCode != null) {
                                    id = 2131432021;
                                    AppCompatTextView tvTransportName = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131432021);
                                    if (tvTransportName != null) {
                                        id = 2131432022;
                                        AppCompatTextView tvUptimeMillis = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131432022);
                                        if (tvUptimeMillis != null) {
                                            EventBuilder binding = new EventBuilder();
                                            // The root is cast to LinearLayout only after all nine
                                            // children are found. All ten fields then receive a
                                            // view, so build's missing-property check passes on
                                            // this instance.
                                            binding.extras = (LinearLayout) root;
                                            binding.uptimeMillis = autoMetadataView;
                                            binding.autoMetadata = autoMetadataView2;
                                            binding.transportName = extrasLayout;
                                            binding.productId = extrasLayout2;
                                            binding.eventCode = tvAutoEventCode;
                                            binding.encodedPayload = tvEncodedPayload;
                                            binding.eventMillis = tvEventCode;
                                            binding.code = tvTransportName;
                                            binding.payload = tvUptimeMillis;
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public void addAutoMetadata(String key, String value) {
        // The unchecked cast needs autoMetadata to be a HashMap<String, String>. Nothing in this
        // class creates that map, so the caller must assign one first.
        final HashMap<String, String> existingMetadata = (HashMap<String, String>) this.autoMetadata;
        if (existingMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        // put replaces any earlier value for the same key, so the last value added for a duplicate
        // key wins.
        existingMetadata.put(key, value);
    }

    public EventInternal build() {
        // Each absent required property appends a space and its name. With transportName and
        // autoMetadata both null, the message reads "Missing required properties: transportName
        // autoMetadata".
        String missing = "";
        if (this.transportName == null) {
            missing = " transportName";
        }
        if (this.encodedPayload == null) {
            missing += " encodedPayload";
        }
        if (this.eventMillis == null) {
            missing += " eventMillis";
        }
        if (this.uptimeMillis == null) {
            missing += " uptimeMillis";
        }
        if (this.autoMetadata == null) {
            missing += " autoMetadata";
        }
        // eventCode, productId, code, payload and extras are not part of this check and may still
        // be null when the builder is filled.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // The casts assume each field holds the matching property type. On an instance built by
        // inflate, the fields hold views, so this cast throws ClassCastException.
        // The library's builder starts with an empty metadata map (its setter is protected), so
        // the entries are copied in one by one.
        EventInternal.Builder builder = EventInternal.builder().setTransportName((String) this.transportName).setCode((Integer) this.eventCode).setEncodedPayload((EncodedPayload) this.encodedPayload).setEventMillis((Long) this.eventMillis).setUptimeMillis((Long) this.uptimeMillis).setProductId((Integer) this.productId).setPseudonymousId((String) this.code).setExperimentIdsClear((byte[]) this.payload).setExperimentIdsEncrypted((byte[]) this.extras);
        // A HashMap gives no fixed iteration order, so metadata entries reach the library builder
        // in no set order.
        for (java.util.Map.Entry<String, String> entry : ((HashMap<String, String>) this.autoMetadata).entrySet()) {
            builder.addMetadata(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
