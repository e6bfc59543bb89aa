package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.convert.IConverter;
import eu.zentenor.micronaut.sql.convert.IConverterFactory;

import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * What every command runs on: connections of one DataSource and the converters for its values.
 **/
public abstract class Dbc {
    private final IConverterFactory[] converterFactories;

    /**
     * @param converterFactories Converter factories, asked in their order.
     */
    protected Dbc(final IConverterFactory[] converterFactories) {
        this.converterFactories = converterFactories;
    }

    /**
     * Picks the converter of the first factory that takes the type; commands get this choice as
     * their converter factory.
     *
     * @param type Java type of the value.
     * @param columnType Column type, or null.
     * @return The converter.
     * @throws SQLException Thrown if no factory takes the type.
     */
    public IConverter converter(final Type type, final String columnType) throws SQLException {
        // Order matters: the first factory that returns a converter wins, so more specific
        // factories have to come before general ones.
        for (IConverterFactory factory : converterFactories) {
            IConverter converter = factory.converter(type, columnType);
            if (converter != null) {
                return converter;
            }
        }
        // Also reached when the array is empty.
        throw new SQLException("No converter for type " + type.getTypeName()
            + (columnType == null ? "" : " with column type " + columnType));
    }

    /**
     * Runs the command on a connection and gives the connection back, also when the command throws.
     *
     * @param cmd Command to run.
     * @param args Arguments of the command.
     * @return Result of the command.
     * @throws SQLException Thrown if the command or the connection fails.
     */
    public <R> R exec(final ISqlCmd<R> cmd, final Object[] args) throws SQLException {
        Connection con = connection();
        try {
            // The converter method is handed to the command as its converter factory, so a command
            // sees the factories in the same order.
            return cmd.exec(this::converter, con, args);
        } finally {
            // Runs in finally so the connection goes back even when the command throws. An
            // exception from release then replaces the command's exception.
            release(con);
        }
    }

    /**
     * @return The connection for the next command.
     * @throws SQLException Thrown if no connection can be had.
     */
    protected abstract Connection connection() throws SQLException;

    /**
     * Gives back a connection taken with {@link #connection()}.
     *
     * @param con The connection.
     * @throws SQLException Thrown if giving it back fails.
     */
    protected abstract void release(Connection con) throws SQLException;
}
