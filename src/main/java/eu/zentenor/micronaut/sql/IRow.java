package eu.zentenor.micronaut.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Facade for types that process a result row.
 **/
@FunctionalInterface
public interface IRow<T> {
    /**
     * Maps the current row of the result set.
     *
     * @param rs The current result set.
     * @return Information collected about the current row.
     * @throws SQLException Thrown if an error occured while processing.
     */
    public T row(ResultSet rs) throws SQLException;
}
