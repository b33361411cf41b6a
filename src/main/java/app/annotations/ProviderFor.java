/*
 * Runtime-retained annotation for types and annotations whose single required value names an
 * Injectable class; it has no default.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import instances.Injectable;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface ProviderFor {
    Class<? extends Injectable> value();
}
