package database;

/**
 * Mutable box for a SqlDatabase; it starts empty until callback is assigned.
 */
public final class Holder {
  public SqlDatabase callback;

  public Holder() {
    this.callback = null;
  }
}
