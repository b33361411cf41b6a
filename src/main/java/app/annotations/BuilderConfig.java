/*
 * Runtime-retained annotation, usable on types and on other annotations, that names a build method
 * and a setter prefix, defaulting to "build" and "with"; the nested Values class copies both into
 * plain final fields.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface BuilderConfig {
    String buildMethodName() default "build";
    String withPrefix() default "with";

    final class Values {

        public final String buildMethod;
        public final String prefix;

        /**
         * Reads both attributes once, so later code can use the strings without going back to the
         * annotation.
         */
        public Values(BuilderConfig builderConfig) {
            this.buildMethod = builderConfig.buildMethodName();
            this.prefix = builderConfig.withPrefix();
        }
    }
}
