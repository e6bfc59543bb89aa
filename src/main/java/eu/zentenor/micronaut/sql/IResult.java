package eu.zentenor.micronaut.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Facade for types that provide processing of a {@code ResultSet}.
 **/
@FunctionalInterface
public interface IResult<T> {
    /**
     * Processes the result set.
     *
     * @param rs The current result set.
     * @return Result as a type of choice.
     * @throws SQLException Thrown if an error occured while processing.
     */
    public T result(ResultSet rs) throws SQLException;
}
