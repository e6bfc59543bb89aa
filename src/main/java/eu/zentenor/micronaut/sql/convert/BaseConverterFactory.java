/*
 * Maps a fixed set of Java types to JdbcConverter instances, used only when no column type is
 * given; any column type, or a type not in the table, gives null so other factories can answer.
 */
package eu.zentenor.micronaut.sql.convert;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import static java.util.Map.entry;

/**
 * Converters for strings, numbers, booleans and dates without a column type.
 */
public class BaseConverterFactory implements IConverterFactory {
    /**
     * Primitive types read SQL NULL as 0, 0L, 0.0 or false, while their wrappers and the other
     * classes read it as null. Instant is bound through Timestamp.from and read back through
     * Timestamp.toInstant, so the driver only ever sees a Timestamp.
     */
    private static final Map<Class<?>, IConverter> CONVERTERS = Map.ofEntries(
            entry(String.class, new JdbcConverter(String.class, Types.VARCHAR, null)),
            entry(int.class, new JdbcConverter(Integer.class, Types.INTEGER, 0)),
            entry(Integer.class, new JdbcConverter(Integer.class, Types.INTEGER, null)),
            entry(long.class, new JdbcConverter(Long.class, Types.BIGINT, 0L)),
            entry(Long.class, new JdbcConverter(Long.class, Types.BIGINT, null)),
            entry(double.class, new JdbcConverter(Double.class, Types.DOUBLE, 0.0)),
            entry(Double.class, new JdbcConverter(Double.class, Types.DOUBLE, null)),
            entry(boolean.class, new JdbcConverter(Boolean.class, Types.BOOLEAN, false)),
            entry(Boolean.class, new JdbcConverter(Boolean.class, Types.BOOLEAN, null)),
            entry(BigDecimal.class, new JdbcConverter(BigDecimal.class, Types.DECIMAL, null)),
            entry(LocalDate.class, new JdbcConverter(LocalDate.class, Types.DATE, null)),
            entry(LocalDateTime.class, new JdbcConverter(LocalDateTime.class, Types.TIMESTAMP, null)),
            entry(Instant.class, new JdbcConverter(Timestamp.class, Types.TIMESTAMP, null,
                    value -> Timestamp.from((Instant) value), value -> ((Timestamp) value).toInstant())));

    @Override
    public IConverter converter(Type type, String columnType) {
        // Lookup is by exact type, so a subclass or a parameterized type such as List<String>
        // finds no entry.
        return columnType == null ? CONVERTERS.get(type) : null;
    }
}
