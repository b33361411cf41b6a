package app.json.nio;

import java.beans.ConstructorProperties;
import java.beans.Transient;
import java.nio.file.Path;

import k3.i_2;
import k3.l_2;
import k3.t_2;

import r3.g_2;

/**
 * Handles Java 7 specific annotations and pseudo-annotations, and supplies
 * handlers for {@link Path}.
 */
public class JdkAnnotationIntrospector extends JdkTypeSupport {
	/**
	 * Let's recognize JDK “pseudo-annotations”:
	 *
	 * <ul>
	 *  <li>{@link ConstructorProperties} that allows naming of creator
	 *      constructor parameters.
	 *   </li>
	 * </ul>
	 */
	@Override
	public final t_2 findImplicitPropertyName(g_2 param) {
		r3.d_2 owner;
		

		ConstructorProperties props;
		// The owner is read from h. A parameter with no owner gets no implicit name.
		if ((owner = param.h) != null) {
			if ((props = owner.L0(ConstructorProperties.class)) != null) {
                String[] names = props.value();
                int ix = param.j;
                // An index past the annotation's names gives null, not an exception. With 3 names,
                // index 3 returns null.
                if (ix < names.length) {
                    return t_2.a(names[ix]);
                }
			}
		}
		return null;
	}

	@Override
	public final Boolean hasCreatorAnnotation(android.support.v4.media.c_2 annotated) {
		// Any ConstructorProperties marks a creator. Null, not FALSE, is returned when it is
		// absent.
		if (((ConstructorProperties) annotated.L0(ConstructorProperties.class)) != null) {
			return Boolean.TRUE;
		}
		return null;
	}

	@Override
	public final Boolean findTransient(android.support.v4.media.c_2 a) {
		Transient t = (Transient) a.L0(Transient.class);
		if (t != null) {
			// The annotation's value is honored, so @Transient(false) yields FALSE rather than
			// null.
			return t.value();
		}
		return null;
	}

	/**
	 * Returns a deserializer for exactly {@link Path}.
	 *
	 * @param type The most specific type
	 * @return Deserializer for {@link Path}; or {@code null} for any other type
	 */
	@Override
	public final i_2<?> findDeserializer(Class<?> type) {
		// Deserializer for the exact declared type Path only. The serializer below also covers any
		// class implementing Path.
		if (type == Path.class) {
			return new PathDeserializer();
		}

		return null;
	}

	/**
	 * Returns a serializer for {@link Path} and its subtypes.
	 *
	 * @param type The most specific type
	 * @return Serializer for {@link Path} types; or {@code null} for any other type
	 */
	@Override
	public final l_2<?> findSerializer(Class<?> type) {
		if (Path.class.isAssignableFrom(type)) {
			return new PathSerializer();
		}
		return null;
	}
}
