/*
 * Contract for moving single values across JDBC: binding them into prepared statements and reading
 * them back from result sets or callable statements.
 */
package eu.zentenor.micronaut.sql.convert;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface IConverter {
    /**
     * pos follows the JDBC parameter index convention, which counts from 1.
     */
    void fillPs(PreparedStatement ps, int pos, Object value) throws SQLException;

    Object readRs(ResultSet rs, int pos) throws SQLException;

    Object readRs(ResultSet rs, String name) throws SQLException;

    Object readCs(CallableStatement cs, int pos) throws SQLException;
}
