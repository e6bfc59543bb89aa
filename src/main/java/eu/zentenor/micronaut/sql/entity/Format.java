/*
 * Annotation kept at run time, so reflection can read its single required string from fields,
 * methods or parameters.
 */
package eu.zentenor.micronaut.sql.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Format {
    String value();
}
