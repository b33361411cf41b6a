package app.json.nio;

import d3.h_2;
import d3.j;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;

import k3.f_2;

import p3.c0_2;

/**
 * Deserializer for {@link Path}: reads {@link String} and converts that
 * to {@link Path} -- either by {@link java.nio.file.Paths#get(String, String...)},
 * or, if the string contains a colon, via {@link java.net.URI} constructor.
 */
public final class PathDeserializer extends c0_2 {
	public PathDeserializer() {
		super(Path.class);
	}

	@Override
	public final Object deserialize(h_2 p, f_2 ctxt) {
		Path result;

		// Any token other than a string is reported through ctxt.z, and null is returned.
		if (p.T0(j.VALUE_STRING)) {
			String str = p.F0();

			// without a colon the string is a plain file path
			if (str.indexOf(':') < 0) {
				result = Paths.get(str);
			} else {
				try {
					// Only URISyntaxException is handled here. Other exceptions from Paths.get
					// propagate.
					result = Paths.get(new URI(str));
				} catch (URISyntaxException e) {
					ctxt.v(handledType(), e);
					return null;
				}
			}
		} else {
			ctxt.z(Path.class, p);
			return null;
		}

		return result;
	}
}
