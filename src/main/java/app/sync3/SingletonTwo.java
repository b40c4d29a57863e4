package app.sync3;

/**
 * Stateless event with a single shared instance; compare by identity.
 */
public final class SingletonTwo extends BillingEvent {
    public static final SingletonTwo instance = new SingletonTwo();
}
