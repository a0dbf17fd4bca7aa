/*
 * Lets a type write itself into an Android JsonWriter, propagating any IOException.
 */
package app.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
