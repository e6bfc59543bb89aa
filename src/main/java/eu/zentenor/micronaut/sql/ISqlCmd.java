package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.convert.IConverterFactory;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Interface for objects that execute an SQL command.
 **/
@FunctionalInterface
public interface ISqlCmd<R> {
    /**
     * Executes the command on the given connection with the given arguments.
     *
     * @param factory Converter factory for the values.
     * @param con Connection to execute on.
     * @param args Arguments of the command.
     * @return Command result as {@code R}.
     * @throws SQLException Thrown if an error occurs during execution.
     */
    public R exec(
        final IConverterFactory factory,
        final Connection con,
        final Object[] args
    ) throws SQLException;
}
