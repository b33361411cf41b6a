/*
 * Runtime-retained annotation for types and annotations that holds one NetworksAdapter class,
 * which is NetworksAdapter itself when no value is given.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.popup.NetworksAdapter;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface DefaultProvider {
    Class<? extends NetworksAdapter> value() default NetworksAdapter.class;
}
