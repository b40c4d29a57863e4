/*
 * Immutable holder for a single notification scheduler, set at construction.
 */
package mealplan.builder;

import app.sync3.NotificationSchedulerImpl;

public final class Holder {
    public final NotificationSchedulerImpl model ;
    public Holder(NotificationSchedulerImpl model) { this.model= model; }
}
