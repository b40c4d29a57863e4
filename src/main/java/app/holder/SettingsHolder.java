/*
 * Holds one FeedbackRepository in a final field set by the constructor.
 */
package app.holder;

import app.sync3.FeedbackRepository;

public final class SettingsHolder {
    public final FeedbackRepository settings;
    public SettingsHolder(FeedbackRepository settings) { this.settings = settings; }
}
