package eu.zentenor.micronaut.sql.aop;

import eu.zentenor.micronaut.sql.Dbc;
import eu.zentenor.micronaut.sql.ISqlCmd;

import io.micronaut.inject.ExecutableMethod;

/**
 * Interface to create SQL related commands for intercepted methods.
 *
 * @see ISqlCmd
 **/
public interface IMethodCmdFactory
{
	/**
	 * Creates a command for the given method.
	 *
	 * @see ISqlCmd
	 * @param meth The method that was intercepted.
	 * @param dbc The Dbc to run the command on.
	 * @return The command for the method.
	 */
	ISqlCmd<?> create(
		final ExecutableMethod<Object, Object> meth,
		final Dbc dbc);
}
