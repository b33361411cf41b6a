package app.json.nio;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Deserializer for {@link Path}: reads {@link String} and converts that
 * to {@link Path} -- either by {@link java.nio.file.Paths#get(String, String...)},
 * or, if the string contains a colon, via {@link java.net.URI} constructor.
 */
public final class PathDeserializer extends StdScalarDeserializer<Path> {
	public PathDeserializer() {
		super(Path.class);
	}

	@Override
	public final Path deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		Path result;

		// Any token other than a string is reported through ctxt.handleUnexpectedToken, and null is
		// returned.
		if (p.hasToken(JsonToken.VALUE_STRING)) {
			String str = p.getText();

			// without a colon the string is a plain file path
			if (str.indexOf(':') < 0) {
				result = Paths.get(str);
			} else {
				try {
					// Only URISyntaxException is handled here. Other exceptions from Paths.get
					// propagate.
					result = Paths.get(new URI(str));
				} catch (URISyntaxException e) {
					return (Path) ctxt.handleInstantiationProblem(handledType(), str, e);
				}
			}
		} else {
			ctxt.handleUnexpectedToken(Path.class, p);
			return null;
		}

		return result;
	}
}
