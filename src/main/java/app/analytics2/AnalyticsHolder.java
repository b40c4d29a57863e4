/*
 * Keeps one analytics logger in a public final field so callers can reach it; whichever
 * constructor is used, the field is set from its AnalyticsLogger argument.
 */
package app.analytics2;

import app.sync3.AnalyticsLogger;
import app.sync3.PurchaseRepository;
import app.sync3.UserRepository2;

public final class AnalyticsHolder {
    public final AnalyticsLogger analytics;

    public AnalyticsHolder(AnalyticsLogger analyticsLogger, UserRepository2 userRepository2) {
        this.analytics = analyticsLogger;
    }

    public AnalyticsHolder(PurchaseRepository purchaseRepository, AnalyticsLogger analyticsLogger) {
        this.analytics = analyticsLogger;
    }

    public AnalyticsHolder(AnalyticsLogger analyticsLogger) {
        this.analytics = analyticsLogger;
    }
}
