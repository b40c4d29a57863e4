package app.sync3;

/**
 * Stateless event with a single shared instance; compare by identity.
 */
public final class SingletonOne extends BillingEvent {
    public static final SingletonOne instance = new SingletonOne();
}
