/*
 * Binder interface whose DESCRIPTOR is built at class load by replacing '$' with '.'.
 */
package app.support.notify;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
