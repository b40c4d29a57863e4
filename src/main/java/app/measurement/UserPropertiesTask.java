/*
 * Reads user properties from the connector's measurement service and delivers them in one of two
 * ways, chosen by which constructor was used. In mode 0 each property is flattened into a Bundle,
 * and the finally block hands a Bundle to the zzcu callback through the result sender; the Bundle
 * is empty when the service is missing or the remote call fails. In mode 1 the list, or an empty
 * list on failure, is set into an AtomicReference and one thread waiting on its monitor is
 * notified. Both modes call flushPending only after a successful read.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzcu;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
    public final Object callback;
    public final AppMeasurementConnector connector;
    public final UserPropertyFilter filter;
    public final boolean includeInternal;
    public final String origin;
    public final String packageName;
    // 0: results go to a zzcu callback as a Bundle, 1: results are stored in an AtomicReference
    public final int mode;

    public UserPropertiesTask(AppMeasurementConnector manager, String packageName, String origin, UserPropertyFilter filter, boolean includeInternal, zzcu callback) {
        this.mode = 0;
        this.packageName = packageName;
        this.origin = origin;
        this.filter = filter;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.connector = manager;
    }

    public UserPropertiesTask(AppMeasurementConnector manager, AtomicReference atomicReference, String packageName, String origin, UserPropertyFilter filter, boolean includeInternal) {
        this.mode = 1;
        this.callback = atomicReference;
        this.packageName = packageName;
        this.origin = origin;
        this.filter = filter;
        this.includeInternal = includeInternal;
        this.connector = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Starts empty and is replaced only after the loop finishes, so the finally block
                // sends an empty Bundle when the service is null or getUserProperties throws.
                Bundle bundle = new Bundle();
                try {
                    MeasurementService measurementService = this.connector.measurementService;
                    if (measurementService != null) {
                        List userProperties = measurementService.getUserProperties(this.packageName, this.origin, this.includeInternal, this.filter);
                        Bundle properties = new Bundle();
                        // A null list from the service yields an empty Bundle rather than an
                        // error.
                        if (userProperties != null) {
                            Iterator it = userProperties.iterator();
                            while (it.hasNext()) {
                                UserProperty userProperty = (UserProperty) it.next();
                                String stringValue = userProperty.stringValue;
                                String name = userProperty.name;
                                // Values are tried in the order string, long, double, and only the
                                // first non-null one is stored; a property whose three values are
                                // all null is left out. For example, name "level" with stringValue
                                // null and longValue 5 becomes putLong("level", 5), even if
                                // doubleValue is also set.
                                if (stringValue != null) {
                                    properties.putString(name, stringValue);
                                } else {
                                    Long longValue = userProperty.longValue;
                                    if (longValue != null) {
                                        properties.putLong(name, longValue.longValue());
                                    } else {
                                        Double doubleValue = userProperty.doubleValue;
                                        if (doubleValue != null) {
                                            properties.putDouble(name, doubleValue.doubleValue());
                                        }
                                    }
                                }
                            }
                        }
                        // From here on, a failure still reports the collected properties
                        bundle = properties;
                        // Called only when the service answered; the not-connected path skips it.
                        this.connector.flushPending();
                    } else {
                        MeasurementLogger logger = ((AppMeasurementImpl) this.connector.appMeasurementImpl).logger;
                        AppMeasurementImpl.checkLogger(logger);
                        logger.log.error("Failed to get user properties; not connected to service", this.packageName, this.origin);
                    }
                } catch (RemoteException e) {
                    MeasurementLogger logger = ((AppMeasurementImpl) this.connector.appMeasurementImpl).logger;
                    AppMeasurementImpl.checkLogger(logger);
                    logger.log.error("Failed to get user properties; remote exception", this.packageName, e);
                } finally {
                    // The finally block runs on every path out of the try, so the callback
                    // receives a Bundle whether the read succeeded, found no service or threw.
                    ResultSender resultSender = ((AppMeasurementImpl) this.connector.appMeasurementImpl).resultSender;
                    AppMeasurementImpl.checkResultSender(resultSender);
                    resultSender.sendResult((zzcu) this.callback, bundle);
                }
                return;
            }
            default: {
                AtomicReference atomicReference = (AtomicReference) this.callback;
                // Holding the reference's monitor is required for the notify call in the finally
                // block, which would otherwise throw IllegalMonitorStateException; a waiter
                // synchronized on the same object cannot resume until this block exits.
                synchronized (atomicReference) {
                    try {
                        MeasurementService measurementService = this.connector.measurementService;
                        if (measurementService != null) {
                            if (TextUtils.isEmpty(null)) {
                                UserPropertyFilter userPropertyFilter = this.filter;
                                atomicReference.set(measurementService.getUserProperties(this.packageName, this.origin, this.includeInternal, userPropertyFilter));
                            } else {
                                atomicReference.set(measurementService.getUserPropertiesLegacy(null, this.packageName, this.origin, this.includeInternal));
                            }
                            this.connector.flushPending();
                        } else {
                            MeasurementLogger logger = ((AppMeasurementImpl) this.connector.appMeasurementImpl).logger;
                            AppMeasurementImpl.checkLogger(logger);
                            logger.log.errorLegacy("(legacy) Failed to get user properties; not connected to service", null, this.packageName, this.origin);
                            // Stores a list even when no service is connected, so the reference
                            // holds a result for the waiter instead of its previous value.
                            atomicReference.set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException e) {
                        MeasurementLogger logger = ((AppMeasurementImpl) this.connector.appMeasurementImpl).logger;
                        AppMeasurementImpl.checkLogger(logger);
                        logger.log.errorLegacy("(legacy) Failed to get user properties; remote exception", null, this.packageName, e);
                        ((AtomicReference) this.callback).set(Collections.EMPTY_LIST);
                    } finally {
                        ((AtomicReference) this.callback).notify();
                    }
                }
                return;
            }
        }
    }
}
