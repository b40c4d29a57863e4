/*
 * Binder callback interface that receives a Status, one method for success and one for failure.
 */
package app.auth;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatus(Status status);
    void onStatusFailure(Status status);
}
