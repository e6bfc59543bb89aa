/*
 * Single-method contract yielding an IConverter for a Java type and column type name.
 */
package eu.zentenor.micronaut.sql.convert;

import java.lang.reflect.Type;
import java.sql.SQLException;

@FunctionalInterface
public interface IConverterFactory {
    IConverter converter(Type type, String columnType) throws SQLException;
}
