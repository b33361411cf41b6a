package app.json.nio;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class ClassSupport implements Serializable {

	final public static ClassSupport INSTANCE;

	/**
	 * Reference to DOM {@link Node} class, if available
	 */
	final public static Class<?> nodeClass;

	/**
	 * Reference to DOM {@link Document} class, if available
	 */
	final public static Class<?> documentClass;

	/**
	 * Java 7 helper types
	 */
	final public static JdkTypeSupport jdk7Support;

	/**
	 * Creates an instance of the named class, or returns null if it cannot
	 * be loaded or created.
	 */
	public Object instantiate(String clsName) {
		try {
			// LinkageError is caught as well, so a missing or broken class gives null instead of
			// failing.
			return Class.forName(clsName).newInstance();
		} catch (LinkageError | Exception e) { }
		return null;
	}

	/**
	 * Whether a superclass of the given class, below {@link Object}, is in a
	 * {@code javax.xml.} package.
	 */
	public boolean hasXmlSuperclass(Class<?> cls) {
		// Starts at the superclass, so cls itself is never tested. Interfaces are not checked, and
		// the walk stops at Object.
		while ((cls = cls.getSuperclass()) != null) {
			if (cls == Object.class) {
				return false;
			}
			if (cls.getName().startsWith("javax.xml.")) {
				return true;
			}
		}
		return false;
	}

	static {
		INSTANCE = new ClassSupport();

		Class<?> doc = null;
		Class<?> node = null;

		// If either DOM class fails to load, both fields stay null.
		try {
			node = Node.class;
			doc = Document.class;
		} catch (Exception e) {
			Logger.getLogger(ClassSupport.class.getName()).log(
					Level.INFO,
					"Could not load DOM `Node` and/or `Document` classes: no DOM support");
		}
		nodeClass = node;
		documentClass = doc;

		JdkTypeSupport tmpSupport = null;

		// Reading instance may run JdkTypeSupport's static initializer. Any Throwable from it
		// leaves jdk7Support null.
		try {
			tmpSupport = JdkTypeSupport.instance;
		} catch (Throwable t) {}

		jdk7Support = tmpSupport;
	}

}
