/*
 * Reads one path shape from JSON into a ShapeData made of a start point, a closed flag and cubic
 * segments. parse matches each key against NAMES and reads the point lists through
 * PointListParser.readPoints with the given scale. It then pairs each vertex with its neighbours'
 * tangents to build the segments. INSTANCE is one shared parser that keeps no state between calls.
 */
package app.shape;

import android.graphics.PointF;

import app.curve.CubicCurveData;
import app.math.PointMath;
import app.model.ShapeData;
import app.parser.JsonReader;
import app.ui.binding.IncludedLayoutBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PathShapeParser implements ActivationStateManager {
    public static final PathShapeParser INSTANCE = new PathShapeParser();
    /**
     * A key's list position is the index selectName returns: 0 is the closed flag, 1 vertices, 2
     * in tangents and 3 out tangents; any other key is skipped.
     */
    public static final IncludedLayoutBinding NAMES = IncludedLayoutBinding.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader reader, float scale) {
        // The shape object may arrive wrapped in an array; this beginArray pairs with the endArray
        // after the object.
        if (reader.peek() == 1) {
            reader.beginArray();
        }
        List vertices = null;
        List inTangents = null;
        List outTangents = null;
        boolean closed = false;
        reader.beginObject();
        while (reader.hasNext()) {
            int nameIndex = reader.selectName(NAMES);
            if (nameIndex != 0) {
                if (nameIndex != 1) {
                    if (nameIndex != 2) {
                        if (nameIndex != 3) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            outTangents = PointListParser.readPoints(reader, scale);
                        }
                    } else {
                        inTangents = PointListParser.readPoints(reader, scale);
                    }
                } else {
                    vertices = PointListParser.readPoints(reader, scale);
                }
            } else {
                closed = reader.nextBoolean();
            }
        }
        reader.endObject();
        if (reader.peek() == 2) {
            reader.endArray();
        }
        // Vertices and both tangent lists are required, while the closed flag is optional and
        // defaults to open.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // An empty vertex list gives an open shape at the origin with no segments, whatever the
        // closed flag said.
        if (vertices.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.EMPTY_LIST);
        }
        int size = vertices.size();
        PointF initialPoint = (PointF) vertices.get(0);
        // A capacity of size fits the size - 1 open segments plus the single closing segment.
        ArrayList curves = new ArrayList(size);
        // Tangents are offsets from their own vertex. Segment i starts at vertex i-1, uses control
        // points previous + out[i-1] and vertex + in[i], and ends at vertex i. Three vertices give
        // 2 segments, or 3 when closed. Both tangent lists must be at least as long as the vertex
        // list.
        for (int i = 1; i < size; i++) {
            PointF vertex = (PointF) vertices.get(i);
            int previous = i - 1;
            PointF previousVertex = (PointF) vertices.get(previous);
            PointF outTangent = (PointF) outTangents.get(previous);
            PointF inTangent = (PointF) inTangents.get(i);
            curves.add(new CubicCurveData(PointMath.add(previousVertex, outTangent), PointMath.add(vertex, inTangent), vertex));
        }
        // The closing segment runs from the last vertex back to the first, using the last out
        // tangent and the first in tangent.
        if (closed) {
            PointF firstVertex = (PointF) vertices.get(0);
            PointF lastVertex = (PointF) vertices.get(size - 1);
            PointF lastOutTangent = (PointF) outTangents.get(size - 1);
            PointF firstInTangent = (PointF) inTangents.get(0);
            curves.add(new CubicCurveData(PointMath.add(lastVertex, lastOutTangent), PointMath.add(firstVertex, firstInTangent), firstVertex));
        }
        return new ShapeData(initialPoint, closed, curves);
    }
}
