package eu.zentenor.micronaut.sql.aop.factories;

import eu.zentenor.micronaut.sql.ISqlCmd;
import eu.zentenor.micronaut.sql.ISqlExpr;
import eu.zentenor.micronaut.sql.convert.IConverter;
import eu.zentenor.micronaut.sql.convert.IConverterFactory;
import eu.zentenor.micronaut.sql.where.ICondition;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * SQL split into its text and the placeholders that take a call's values.
 **/
final class SqlParts {
	/**
	 * Placeholder for the call's argument at an index, or for a field of that argument; a
	 * placeholder without a converter stands for an {@link ICondition}.
	 */
	record Value(int index, Field field, Type type, IConverter converter) implements ISqlExpr {
		@Override
		public Object parse(final Object[] params) throws SQLException {
			try {
				// A null field means the argument itself. Otherwise the field is read from that
				// argument, which must not be null.
				return field == null ? params[index] : field.get(params[index]);
			} catch (IllegalAccessException e) {
				throw new SQLException(e.getMessage(), e);
			}
		}
	}

	private final List<Object> parts = new ArrayList<>();

	SqlParts text(final String text) {
		parts.add(text);
		return this;
	}

	SqlParts value(final ISqlExpr value) {
		parts.add(value);
		return this;
	}

	/**
	 * Splits SQL at each {@code :name} outside quotes; {@code ::} casts stay as written.
	 *
	 * @param sql The SQL.
	 * @param placeholders Gives the placeholder of a name.
	 * @return The parts of the SQL.
	 */
	static SqlParts parse(final String sql, final Function<String, ISqlExpr> placeholders) {
		SqlParts parts = new SqlParts();
		StringBuilder text = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			int end = i + 1;
			// A doubled quote ('') toggles twice, so the quoted state stays right.
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted && c == ':' && end < sql.length() && sql.charAt(end) == ':') {
				text.append(c);
				i = end;
			} else if (!quoted && c == ':' && end < sql.length() && Character.isJavaIdentifierStart(sql.charAt(end))) {
				// In "id = :id and" the name is id: end stops at the space.
				while (end < sql.length() && Character.isJavaIdentifierPart(sql.charAt(end))) {
					end++;
				}
				parts.text(text.toString()).value(placeholders.apply(sql.substring(i + 1, end)));
				text.setLength(0);
				// Set to end - 1 because the loop's i++ moves on to end; continue keeps the
				// placeholder text itself out of the SQL.
				i = end - 1;
				continue;
			}
			text.append(c);
		}
		// The last text is added even when empty.
		return parts.text(text.toString());
	}

	/**
	 * Writes the SQL of a call, a {@code ?} for each value and the SQL of each condition, and binds
	 * the values.
	 *
	 * @param factory Converters for the values of conditions.
	 * @param con Connection to prepare the statement on.
	 * @param args Arguments of the call.
	 * @param keys Columns of generated keys to return, or null.
	 * @return The statement, ready to run.
	 * @throws SQLException Thrown if preparing or binding fails.
	 */
	PreparedStatement prepare(final IConverterFactory factory, final Connection con, final Object[] args,
			final String[] keys) throws SQLException {
		StringBuilder sql = new StringBuilder();
		List<IConverter> converters = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		for (Object part : parts) {
			if (part instanceof String text) {
				sql.append(text);
				continue;
			}
			ISqlExpr expr = (ISqlExpr) part;
			Object value = expr.parse(args);
			if (expr.converter() != null) {
				sql.append('?');
				converters.add(expr.converter());
				values.add(value);
				continue;
			}
			int first = values.size();
			// A null condition, or one that renders nothing, writes 1=1, so "where :cond" stays
			// valid SQL.
			if (value == null || !((ICondition) value).render(sql, values)) {
				sql.append("1=1");
			}
			for (Object conditionValue : values.subList(first, values.size())) {
				// Conditions bind their values by each value's runtime class. Null values get no
				// converter and are bound with setObject(null) below.
				converters.add(conditionValue == null ? null : factory.converter(conditionValue.getClass(), null));
			}
		}
		PreparedStatement ps = keys == null ? con.prepareStatement(sql.toString()) : con.prepareStatement(sql.toString(), keys);
		try {
			for (int i = 0; i < values.size(); i++) {
				if (converters.get(i) == null) {
					ps.setObject(i + 1, null);
				} else {
					converters.get(i).fillPs(ps, i + 1, values.get(i));
				}
			}
			return ps;
		} catch (SQLException | RuntimeException e) {
			// Closed here because the caller gets no statement it could close.
			ps.close();
			throw e;
		}
	}

	/**
	 * @param count True to return the rows affected, false for none.
	 * @return Command that runs the statement as an update.
	 */
	ISqlCmd<Object> update(final boolean count) {
		return (factory, con, args) -> {
			try (PreparedStatement ps = prepare(factory, con, args, null)) {
				int rows = ps.executeUpdate();
				// Boxed, so int and Integer methods both get the count.
				return count ? rows : null;
			}
		};
	}
}
