/*
 * Turns the SQL of a Query method into a command. Named placeholders are resolved to argument or
 * entity-field values once, when the command is built. The first word of the SQL, together with
 * the return type, picks the kind of command. A select reads rows into a List, an Optional, or a
 * single value or entity. An insert with autoIdName returns the generated key, and other
 * statements return nothing or the row count. Methods without Query get null so other factories
 * can try them.
 */
package eu.zentenor.micronaut.sql.aop.factories;

import eu.zentenor.micronaut.sql.Dbc;
import eu.zentenor.micronaut.sql.IResult;
import eu.zentenor.micronaut.sql.IRow;
import eu.zentenor.micronaut.sql.ISqlCmd;
import eu.zentenor.micronaut.sql.ISqlExpr;
import eu.zentenor.micronaut.sql.aop.IMethodCmdFactory;
import eu.zentenor.micronaut.sql.aop.Query;
import eu.zentenor.micronaut.sql.convert.IConverter;
import eu.zentenor.micronaut.sql.convert.IConverterFactory;
import eu.zentenor.micronaut.sql.entity.Format;
import eu.zentenor.micronaut.sql.where.ICondition;

import io.micronaut.core.type.Argument;
import io.micronaut.inject.ExecutableMethod;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Makes the commands of methods annotated with {@link Query}.
 **/
public class QueryMethodFactory implements IMethodCmdFactory {
	@Override
	public ISqlCmd<?> create(final ExecutableMethod<Object, Object> meth, final Dbc dbc) {
		String sql = meth.stringValue(Query.class).orElse(null);
		if (sql == null) {
			return null;
		}
		IConverterFactory converters = dbc::converter;
		try {
			Argument<?>[] args = meth.getArguments();
			// A single argument that is not an ICondition and that no converter takes is treated
			// as an entity; its fields then become the only placeholders, and the argument's own
			// name is not one.
			EntityType entity = args.length == 1 && !ICondition.class.isAssignableFrom(args[0].getType())
				? EntityType.of(args[0], converters) : null;
			SqlParts parts = SqlParts.parse(sql, name -> placeholder(meth, args, entity, converters, name));
			// The verb is the first whitespace-separated word, lowercased, so "  SELECT * from t"
			// gives select.
			String verb = sql.trim().split("\\s+", 2)[0].toLowerCase(Locale.ROOT);
			Argument<?> returned = meth.getReturnType().asArgument();
			String autoIdName = meth.stringValue(Query.class, "autoIdName").orElse("");
			if (verb.equals("select") && !returned.isVoid()) {
				return select(parts, returned, meth.stringValue(Format.class).orElse(null), converters);
			}
			// For an insert with autoIdName whose return type has a converter, the driver is asked
			// for that generated column, and the first key of the first row is returned, or null
			// with no row; when the return type has no converter, the method falls through to the
			// exception below.
			if (verb.equals("insert") && !autoIdName.isEmpty()) {
				IConverter key = EntityType.converterOrNull(converters, returned.asType(), null);
				if (key != null) {
					return (factory, con, params) -> {
						try (PreparedStatement ps = parts.prepare(factory, con, params, new String[] {autoIdName})) {
							ps.executeUpdate();
							try (ResultSet rs = ps.getGeneratedKeys()) {
								return rs.next() ? key.readRs(rs, 1) : null;
							}
						}
					};
				}
			} else if (returned.isVoid() || returned.getType() == int.class || returned.getType() == Integer.class) {
				return parts.update(!returned.isVoid());
			}
			throw new IllegalArgumentException("Unsupported signature of method " + describe(meth));
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private static ISqlCmd<?> select(final SqlParts parts, final Argument<?> returned, final String format,
			final IConverterFactory converters) throws SQLException {
		// For List or Optional, the row type is the first type argument, or Object when none is
		// given; any other return type is itself the row type.
		Argument<?> item = returned.getType() == List.class || returned.getType() == Optional.class
			? returned.getFirstTypeVariable().orElse(Argument.OBJECT_ARGUMENT) : returned;
		IConverter converter = EntityType.converterOrNull(converters, item.asType(), format);
		IRow<?> row;
		// A row type that a converter takes is read from the first column; any other type is read
		// as an entity, with column labels matched to field names.
		if (converter != null) {
			row = rs -> converter.readRs(rs, 1);
		} else {
			row = new EntityType(item.getType(), converters)::row;
		}
		IResult<?> result;
		if (returned.getType() == List.class) {
			result = rs -> {
				List<Object> rows = new ArrayList<>();
				while (rs.next()) {
					rows.add(row.row(rs));
				}
				return rows;
			};
		} else if (returned.getType() == Optional.class) {
			// Only the first row is read, and a row read as null becomes an empty Optional through
			// ofNullable.
			result = rs -> rs.next() ? Optional.ofNullable(row.row(rs)) : Optional.empty();
		} else {
			result = rs -> rs.next() ? row.row(rs) : null;
		}
		return (factory, con, params) -> {
			try (PreparedStatement ps = parts.prepare(factory, con, params, null); ResultSet rs = ps.executeQuery()) {
				return result.result(rs);
			}
		};
	}

	private static ISqlExpr placeholder(final ExecutableMethod<Object, Object> meth, final Argument<?>[] args,
			final EntityType entity, final IConverterFactory converters, final String name) {
		if (entity != null && entity.column(name) != null) {
			return entity.column(name);
		}
		for (int i = 0; entity == null && i < args.length; i++) {
			if (args[i].getName().equals(name)) {
				// An ICondition argument gets a placeholder without a converter, which SqlParts
				// renders as SQL text instead of a ?.
				if (ICondition.class.isAssignableFrom(args[i].getType())) {
					return new SqlParts.Value(i, null, args[i].getType(), null);
				}
				try {
					return new SqlParts.Value(i, null, args[i].asType(), converters.converter(args[i].asType(), EntityType.format(args[i])));
				} catch (SQLException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		}
		throw new IllegalArgumentException("Unknown placeholder :" + name + " in method " + describe(meth));
	}

	private static String describe(final ExecutableMethod<Object, Object> meth) {
		return meth.getDeclaringType().getSimpleName() + "." + meth.getMethodName();
	}
}
