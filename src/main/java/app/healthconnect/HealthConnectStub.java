/*
 * Final class with no declared fields or methods, so it holds no state.
 */
package app.healthconnect;

public final class HealthConnectStub {
}
