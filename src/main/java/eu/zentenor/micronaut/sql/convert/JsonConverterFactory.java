/*
 * Answers only the column type json, in any letter case. Its converter writes values as JSON text
 * bound as VARCHAR and reads that text back into the requested Java type with the injected
 * ObjectMapper.
 */
package eu.zentenor.micronaut.sql.convert;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Converters for the column type {@code json}: any Java type, stored as JSON text.
 */
public class JsonConverterFactory implements IConverterFactory {
    private final ObjectMapper mapper;

    public JsonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public IConverter converter(Type type, String columnType) {
        if (!"json".equalsIgnoreCase(columnType)) {
            return null;
        }
        // The JavaType is built once per converter, so generic types such as List<Part> read back
        // with their element types instead of as plain maps.
        JavaType javaType = mapper.constructType(type);
        return new JdbcConverter(String.class, Types.VARCHAR, null, value -> {
            try {
                return mapper.writeValueAsString(value);
            } catch (JsonProcessingException e) {
                throw new SQLException("Cannot write " + type.getTypeName() + " as JSON: " + e.getOriginalMessage(), e);
            }
        }, text -> {
            try {
                return mapper.readValue((String) text, javaType);
            } catch (JsonProcessingException e) {
                throw new SQLException("Cannot read " + type.getTypeName() + " from JSON: " + e.getOriginalMessage(), e);
            }
        });
    }
}
