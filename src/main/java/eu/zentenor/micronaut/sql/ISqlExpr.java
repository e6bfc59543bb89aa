package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.convert.IConverter;

import java.lang.reflect.Type;
import java.sql.SQLException;

/**
 * Part of an SQL query with its type and converter.
 **/
public interface ISqlExpr
{
	/**
	 * Parses the expression with the given parameters.
	 * @param params Parameters of the call.
	 * @return The parsed value.
	 * @throws SQLException Thrown if parsing fails.
	 */
	Object parse(final Object[] params) throws SQLException;
	/**
	 * Java type of the value this expression yields from parse, as declared for the SQL part.
	 */
	Type type();
	/**
	 * Converter used to handle this expression's value.
	 */
	IConverter converter();
}
