package app.json;

import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.JsonTreeReader;
import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;

import java.util.Iterator;
import java.util.Map;

/*
 * Promotes the reader's next name token so that it can be read as a string value.
 */
public final class JsonPromotions {

    public static JsonPromotions instance;

    /**
     * Treats the next object member name as a string value. A tree reader gets the member's value
     * and then the key pushed onto its stack, so the key is read first. Any other reader only has
     * its peeked state switched.
     */
    public static void promoteNameToValue(JsonTokenReader reader) {
        if (reader instanceof JsonTreeReader) {
            JsonTreeReader treeReader = (JsonTreeReader) reader;
            treeReader.l0(5);
            Map.Entry member = (Map.Entry) ((Iterator) treeReader.p0()).next();
            treeReader.r0(member.getValue());
            treeReader.r0(new JsonPrimitive((String) member.getKey()));
            return;
        }
        int peeked = reader.peeked;
        // A peeked state of zero means nothing has been peeked yet, so the next token is peeked
        // before it is mapped.
        if (peeked == 0) {
            peeked = reader.doPeek();
        }
        // turn the peeked name state into the matching value state
        if (peeked == 13) {
            reader.peeked = 9;
        } else if (peeked == 12) {
            reader.peeked = 8;
        } else if (peeked == 14) {
            reader.peeked = 10;
        } else {
            // Any state other than the three name states is rejected, so this fails when the next
            // token is not a name.
            throw new IllegalStateException("Expected a name but was " + AppUtilsKt.jsonTokenName(reader.peek()) + reader.locationString());
        }
    }
}
