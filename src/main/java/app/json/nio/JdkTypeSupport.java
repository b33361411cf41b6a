/*
 * Declares the hooks used to look up annotation handling and Path serializers, and creates the
 * single implementation once, when the class initializes. JdkAnnotationIntrospector is created
 * reflectively. Any Throwable, including a linkage error from a class that cannot be loaded, is
 * logged as a warning and leaves instance null. Callers such as ClassSupport must therefore check
 * for null before calling any hook.
 */
package app.json.nio;

import java.util.logging.Logger;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;

/**
 * Base class that defines an interface for accessing handlers that deal with
 * Java 7 types; {@link #instance} is null when they cannot be loaded.
 */
public abstract class JdkTypeSupport {
	/**
	 * Assigned exactly once in the static block below: the JdkAnnotationIntrospector instance, or
	 * null if creating it threw.
	 */
	public final static JdkTypeSupport instance;

	abstract public Boolean findTransient(Annotated memberInfo);
	abstract public PropertyName findImplicitPropertyName(AnnotatedParameter member);
	abstract public Boolean hasCreatorAnnotation(Annotated member);
	abstract public JsonDeserializer<?> findDeserializer(Class<?> raw);
	abstract public JsonSerializer<?> findSerializer(Class<?> raw);

	static {
		JdkTypeSupport support;

		try {
			support = (JdkTypeSupport) JdkAnnotationIntrospector.class.newInstance();
		} catch (Throwable t) {
			Logger.getLogger(JdkTypeSupport.class.getName()).warning("Unable to load JDK7 types (annotations, java.nio.file.Path): no Java7 support added");
			support = null;
		}

		instance = support;
	}

}
