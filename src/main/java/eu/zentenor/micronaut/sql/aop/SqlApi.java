package eu.zentenor.micronaut.sql.aop;

import io.micronaut.aop.Introduction;

import jakarta.inject.Singleton;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This enables a dynamic implementation for interfaces that run SQL queries.
 **/
@Introduction
@Singleton
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SqlApi
{
	/**
	 * This is the name of the Dbc instance that will be used to run the queries.
	 *
	 * @return Name of the Dbc to execute the SQL queries on.
	 */
	String value() default "default";
}
