/*
 * A checked exception that carries only a message string.
 */
package ui.types;

public final class TypeException extends Exception {
   public TypeException(String message) {
      super(message);
   }
}
