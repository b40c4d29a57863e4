/*
 * Immutable value holding one int id; equality and hash depend only on that id, so two instances
 * created with id 7 are equal and hash alike.
 */
package app.adapters.viewholders;

import unnamed.StringFormatter;

public final class SearchDatabaseLoadingItem {
  public final int id;
  public SearchDatabaseLoadingItem(int id) {
    this.id = id;
  }
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // A null argument fails instanceof, so equals(null) returns false.
    if (!(other instanceof SearchDatabaseLoadingItem)) return false;
    SearchDatabaseLoadingItem item = (SearchDatabaseLoadingItem)other;
    if (this.id == item.id) return true;
    return false;
  }
  @Override
  public int hashCode() {
    return Integer.hashCode(this.id);
  }
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SearchDatabaseLoadingItem(id=");
    return StringFormatter.appendAndBuild(this.id, ")", builder);
  }
}
