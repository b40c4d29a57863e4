/*
 * Abstract Binder base for NotificationSideChannel, declaring a transaction constant of zero.
 */
package app.support.notify;

import android.os.Binder;

public abstract class NotificationSideChannelStub extends Binder implements NotificationSideChannel {
    public static final int DEFAULT_TRANSACTION = 0;
}
