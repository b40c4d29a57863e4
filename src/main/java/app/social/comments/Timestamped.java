/*
 * Contract for objects that report a single long timestamp.
 */
package app.social.comments;

public interface Timestamped {
    long getTimestamp();
}
