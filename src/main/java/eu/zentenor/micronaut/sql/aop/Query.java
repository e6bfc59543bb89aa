package eu.zentenor.micronaut.sql.aop;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SQL query of an annotated method.
 **/
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Query {
	/**
	 * SQL query string.
	 *
	 * @return SQL query string.
	 */
	String value();

	/**
	 * Name for the auto id.
	 *
	 * @return Name for the auto id, or empty for none.
	 */
	String autoIdName() default "";
}
