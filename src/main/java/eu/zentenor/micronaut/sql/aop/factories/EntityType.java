package eu.zentenor.micronaut.sql.aop.factories;

import eu.zentenor.micronaut.sql.convert.IConverter;
import eu.zentenor.micronaut.sql.convert.IConverterFactory;
import eu.zentenor.micronaut.sql.entity.Format;

import io.micronaut.core.type.Argument;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps an entity class to its columns: the class's non-static fields by name, ignoring case, each
 * with its converter.
 **/
final class EntityType {
	private final Class<?> type;
	private final Map<String, SqlParts.Value> columns = new LinkedHashMap<>();

	EntityType(final Class<?> type, final IConverterFactory factory) throws SQLException {
		this.type = type;
		// Only fields declared on this class become columns; inherited fields are not mapped.
		for (Field field : type.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				// Lets private fields be read when binding and set when reading rows.
				field.setAccessible(true);
				Format format = field.getAnnotation(Format.class);
				// Every field needs a converter; if one field has none, the whole entity fails
				// with SQLException.
				IConverter converter = factory.converter(field.getGenericType(), format == null ? null : format.value());
				// Keys are lower case, so the labels ID and id both find field id. Where two
				// fields differ only in case, the last one put wins.
				columns.put(field.getName().toLowerCase(Locale.ROOT), new SqlParts.Value(0, field, field.getGenericType(), converter));
			}
		}
	}

	/**
	 * @return The entity of an argument whose type no converter takes, with its {@code @Format}, or
	 *         null where one takes it.
	 */
	static EntityType of(final Argument<?> arg, final IConverterFactory factory) throws SQLException {
		// Any type that no converter takes is treated as an entity, so a mistyped value argument
		// ends up mapped by its fields.
		return converterOrNull(factory, arg.asType(), format(arg)) == null ? new EntityType(arg.getType(), factory) : null;
	}

	/**
	 * @return The column type that the argument's {@code @Format} names, or null.
	 */
	static String format(final Argument<?> arg) {
		return arg.getAnnotationMetadata().stringValue(Format.class).orElse(null);
	}

	/**
	 * @return The converter that the factory has for the type, or null where it has none.
	 */
	static IConverter converterOrNull(final IConverterFactory factory, final Type type, final String format) {
		try {
			return factory.converter(type, format);
		} catch (SQLException e) {
			// A factory that takes no such type throws; null lets the caller fall back to an
			// entity.
			return null;
		}
	}

	Class<?> type() {
		return type;
	}

	/**
	 * @return The placeholders of the columns, each for its field of the call's first argument.
	 */
	Collection<SqlParts.Value> columns() {
		return columns.values();
	}

	/**
	 * @param name Column name.
	 * @return The placeholder of that column, or null where the entity has no such field.
	 */
	SqlParts.Value column(final String name) {
		return columns.get(name.toLowerCase(Locale.ROOT));
	}

	/**
	 * Reads the current row into a new entity: the fields named like columns are set, other columns
	 * are left alone.
	 *
	 * @param rs The result set.
	 * @return The entity.
	 * @throws SQLException Thrown if reading fails.
	 */
	Object row(final ResultSet rs) throws SQLException {
		try {
			// The class needs a constructor without arguments; without one, reading fails as
			// SQLException.
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object entity = constructor.newInstance();
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				String label = meta.getColumnLabel(i);
				SqlParts.Value column = column(label);
				if (column != null) {
					// Columns without a matching field are skipped, and fields without a column
					// keep their default.
					column.field().set(entity, column.converter().readRs(rs, label));
				}
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new SQLException("Cannot read a row into " + type.getName() + ": " + e, e);
		}
	}
}
