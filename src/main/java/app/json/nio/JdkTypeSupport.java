package app.json.nio;

import java.util.logging.Logger;

import k3.i_2;
import k3.l_2;
import k3.t_2;

import r3.g_2;

/**
 * Base class that defines an interface for accessing handlers that deal with
 * Java 7 types; {@link #instance} is null when they cannot be loaded.
 */
public abstract class JdkTypeSupport {
	public final static JdkTypeSupport instance;

	abstract public Boolean findTransient(android.support.v4.media.c_2 memberInfo);
	abstract public t_2 findImplicitPropertyName(g_2 member);
	abstract public Boolean hasCreatorAnnotation(android.support.v4.media.c_2 member);
	abstract public i_2<?> findDeserializer(Class<?> raw);
	abstract public l_2<?> findSerializer(Class<?> raw);

	static {
		JdkTypeSupport support;

		// Throwable is caught so that a missing class or linkage error leaves instance null.
		// Without this, loading this class would fail.
		try {
			support = (JdkTypeSupport) JdkAnnotationIntrospector.class.newInstance();
		} catch (Throwable t) {
			Logger.getLogger(JdkTypeSupport.class.getName()).warning("Unable to load JDK7 types (annotations, java.nio.file.Path): no Java7 support added");
			support = null;
		}

		// Null means no JDK 7 support. Callers must check before use.
		instance = support;
	}

}
