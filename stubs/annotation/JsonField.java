// Stand-in for Kochava's JSON field annotation (the tracker is not served), as app.json.JsonMapper
// reads it: the key, whether null is allowed, and a concrete class for an interface-typed field
// (void.class when not set). Java, since a Kotlin annotation cannot default to void.class.
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String key();

    boolean allowNull() default false;

    Class<?> interfaceImplType() default void.class;
}
