/*
 * Marker interface that extends IInterface and adds no methods of its own.
 */
package app.remote;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
