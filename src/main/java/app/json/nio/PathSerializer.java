package app.json.nio;

import d3.f_2;

import java.nio.file.Path;

import k3.x_2;

import y3.r0_2;

/**
 * Serializer for {@link Path}: writes its URI as a string.
 */
public final class PathSerializer extends r0_2 {
	public PathSerializer() {
		super(Path.class);
	}

	@Override
	public final void f(Object value, f_2 g, x_2 provider) {
		String str = ((Path) value).toUri().toString();
		g.U0(str);
	}
}
