/*
 * Binds and reads values through a single JDBC class. fillPs binds null with setNull and the SQL
 * type, and binds other values after the toJdbc mapping. Each read asks the driver for jdbcClass,
 * maps non-null results with fromJdbc, and turns SQL NULL into nullValue, so the mappings never
 * see null.
 */
package eu.zentenor.micronaut.sql.convert;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Converter that moves a value through one JDBC class, mapping it on the way in and out; SQL NULL
 * reads as the given null value.
 */
final class JdbcConverter implements IConverter {
    /**
     * Maps a value that isn't null.
     */
    @FunctionalInterface
    interface Mapping {
        Object map(Object value) throws SQLException;
    }

    private final Class<?> jdbcClass;
    private final int sqlType;
    private final Object nullValue;
    private final Mapping toJdbc;
    private final Mapping fromJdbc;

    JdbcConverter(Class<?> jdbcClass, int sqlType, Object nullValue, Mapping toJdbc, Mapping fromJdbc) {
        this.jdbcClass = jdbcClass;
        this.sqlType = sqlType;
        this.nullValue = nullValue;
        this.toJdbc = toJdbc;
        this.fromJdbc = fromJdbc;
    }

    /**
     * Identity mappings, for types the driver binds and reads as they are.
     */
    JdbcConverter(Class<?> jdbcClass, int sqlType, Object nullValue) {
        this(jdbcClass, sqlType, nullValue, value -> value, value -> value);
    }

    @Override
    public void fillPs(PreparedStatement ps, int pos, Object value) throws SQLException {
        if (value == null) {
            ps.setNull(pos, sqlType);
        } else {
            ps.setObject(pos, toJdbc.map(value));
        }
    }

    @Override
    public Object readRs(ResultSet rs, int pos) throws SQLException {
        // getObject with a class leaves the column conversion to the driver; the int entries use
        // Integer here, and the value is unboxed when it is set on an int field.
        return read(rs.getObject(pos, jdbcClass));
    }

    @Override
    public Object readRs(ResultSet rs, String name) throws SQLException {
        return read(rs.getObject(name, jdbcClass));
    }

    @Override
    public Object readCs(CallableStatement cs, int pos) throws SQLException {
        return read(cs.getObject(pos, jdbcClass));
    }

    private Object read(Object value) throws SQLException {
        return value == null ? nullValue : fromJdbc.map(value);
    }
}
