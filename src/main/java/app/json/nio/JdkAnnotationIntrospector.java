package app.json.nio;

import java.beans.ConstructorProperties;
import java.beans.Transient;
import java.nio.file.Path;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;
import com.fasterxml.jackson.databind.introspect.AnnotatedWithParams;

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
	public final PropertyName findImplicitPropertyName(AnnotatedParameter param) {
		AnnotatedWithParams owner;
		

		ConstructorProperties props;
		// The owner is read from getOwner(). A parameter with no owner gets no implicit name.
		if ((owner = param.getOwner()) != null) {
			if ((props = owner.getAnnotation(ConstructorProperties.class)) != null) {
                String[] names = props.value();
                int ix = param.getIndex();
                // An index past the annotation's names gives null, not an exception. With 3 names,
                // index 3 returns null.
                if (ix < names.length) {
                    return PropertyName.construct(names[ix]);
                }
			}
		}
		return null;
	}

	@Override
	public final Boolean hasCreatorAnnotation(Annotated annotated) {
		// Any ConstructorProperties marks a creator. Null, not FALSE, is returned when it is
		// absent.
		if (annotated.getAnnotation(ConstructorProperties.class) != null) {
			return Boolean.TRUE;
		}
		return null;
	}

	@Override
	public final Boolean findTransient(Annotated a) {
		Transient t = a.getAnnotation(Transient.class);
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
	public final JsonDeserializer<?> findDeserializer(Class<?> type) {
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
	public final JsonSerializer<?> findSerializer(Class<?> type) {
		if (Path.class.isAssignableFrom(type)) {
			return new PathSerializer();
		}
		return null;
	}
}
