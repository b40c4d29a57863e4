/*
 * Builds one string from a list by writing a prefix, each element with separators between, then a
 * postfix, with bit flags choosing defaults for omitted arguments. Two helpers throw standard
 * collection exceptions with a given message.
 */
package util.text;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public abstract class TextJoinKt {
    // Set bits in flags pick defaults: 1 separator ", ", 2 empty prefix, 4 empty postfix, 32 no transform.
    public static String joinToString(List list, String separator, Function1 transform, int flags) {
        String prefix;
        String postfix;
        if ((flags & 1) != 0) {
            separator = ", ";
        }
        if ((flags & 2) != 0) {
            prefix = "";
        } else {
            prefix = "[\n\t";
        }
        if ((flags & 4) != 0) {
            postfix = "";
        } else {
            postfix = "\n]";
        }
        if ((flags & 32) != 0) {
            transform = null;
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append(prefix);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);
            count++;
            // The separator precedes every element but the first, so an empty list gives only
            // prefix plus postfix; with flags 7, ["a", 1, 'c'] gives "a, 1, c".
            if (count > 1) {
                buffer.append(separator);
            }
            if (transform != null) {
                buffer.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                buffer.append((CharSequence) element);
            } else if (element instanceof Character) {
                buffer.append(((Character) element).charValue());
            } else {
                buffer.append((CharSequence) element.toString());
            }
        }
        buffer.append(postfix);
        String result = buffer.toString();
        return result;
    }

    /**
     * Declared to return Void but always throws, so a call can stand where a value is expected.
     */
    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
