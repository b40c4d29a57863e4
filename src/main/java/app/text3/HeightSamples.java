/*
 * Holds sample text for height measurement: one line from StringReplacer.repeat, and two copies of
 * it joined by a newline.
 */
package app.text3;

import app.text.lines.StringReplacer;

public abstract class HeightSamples {
    public static final String doubleLine;
    public static final String singleLine = StringReplacer.repeat(10, "H");

    static {
        // Static initializers run in textual order, so singleLine is already set when this runs.
        doubleLine = singleLine+"\n"+singleLine;
    }
}
