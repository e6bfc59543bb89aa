package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.convert.IConverterFactory;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The Dbc of a DataSource: each command gets its own connection and closes it.
 **/
public class BaseDbc extends Dbc {
    private final DataSource ds;

    public BaseDbc(final DataSource ds, final IConverterFactory[] converterFactories) {
        super(converterFactories);
        this.ds = ds;
    }

    @Override
    protected Connection connection() throws SQLException {
        return ds.getConnection();
    }

    @Override
    protected void release(final Connection con) throws SQLException {
        // Each command's connection is closed as soon as the command ends, so this Dbc holds no
        // connection between commands.
        con.close();
    }
}
