/*
 * Implementations write into a caller-supplied StringBuilder and value list shared across
 * conditions.
 */
package eu.zentenor.micronaut.sql.where;

import java.util.List;

public interface ICondition {
	boolean render(StringBuilder sql, List<Object> values);
}
