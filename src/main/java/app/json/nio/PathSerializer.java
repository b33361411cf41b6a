/*
 * Writes a Path as the string form of its URI. A relative path such as a/b becomes an absolute
 * file URI resolved against the working directory, and PathDeserializer reads that form back
 * through its branch for strings that contain a colon.
 */
package app.json.nio;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Serializer for {@link Path}: writes its URI as a string.
 */
public final class PathSerializer extends StdScalarSerializer<Path> {
	public PathSerializer() {
		super(Path.class);
	}

	@Override
	public final void serialize(Path value, JsonGenerator g, SerializerProvider provider) throws IOException {
		String str = value.toUri().toString();
		g.writeString(str);
	}
}
