/*
 * Makes a converter for each enum class when there is no column type, storing each constant's name
 * as VARCHAR and reading a name back to the matching constant.
 */
package eu.zentenor.micronaut.sql.convert;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Converters for enums without a column type, stored as their constants' names.
 */
public class EnumConverterFactory implements IConverterFactory {
    @Override
    public IConverter converter(Type type, String columnType) {
        if (columnType != null || !(type instanceof Class<?> cls) || !cls.isEnum()) {
            return null;
        }
        return new JdbcConverter(String.class, Types.VARCHAR, null, value -> ((Enum<?>) value).name(), name -> {
            for (Object constant : cls.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return constant;
                }
            }
            // A stored name that matches no constant, such as BLUE for an enum of RED and GREEN,
            // fails the read with an SQLException.
            throw new SQLException("No constant " + name + " in enum " + cls.getName());
        });
    }
}
