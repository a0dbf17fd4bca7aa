/*
 * Gson adapter that reads a Boolean from a JSON boolean, number, string or null, and writes it
 * back as a JSON boolean or null.
 */
package app.comment;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.IOException;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

	@Override
	public Boolean read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		switch (peek) {
			case STRING:
				// Text goes through parseBoolean, so "1" or "yes" read as true.
				return parseBoolean(reader.nextString());
			case NULL:
				reader.nextNull();
				return null;
			case NUMBER:
				// Any nonzero integer is true; nextInt throws if the number has a fraction or does
				// not fit an int.
				return reader.nextInt() != 0;
			case BOOLEAN:
				return reader.nextBoolean();
			default:
				// Arrays, objects and names stop parsing with this exception.
				throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
		}
	}

	@Override
	public void write(JsonWriter writer, Boolean value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.value(value);
	}

	/**
	 * Any other non-empty text, such as "yes" or "2", gives true; "true" and "false" match in any
	 * case, "0" only exactly.
	 */
	public static boolean parseBoolean(String value) {
		// Null or empty text gives false, and "0" or "false" gives false.
		return !TextUtils.isEmpty(value) && (value.equalsIgnoreCase("true") || (!value.equals("0") && !value.equalsIgnoreCase("false")));
	}

}
