/*
 * Builds insert, update and delete commands from an entity's fields. It only handles methods with
 * a single entity argument that return void, int or Integer. Other methods get null so a later
 * factory can take them. The SQL is laid out once into SqlParts, and each field becomes a
 * placeholder read from the argument when the command runs.
 */
package eu.zentenor.micronaut.sql.aop.factories;

import eu.zentenor.micronaut.sql.Dbc;
import eu.zentenor.micronaut.sql.ISqlCmd;
import eu.zentenor.micronaut.sql.aop.IMethodCmdFactory;
import eu.zentenor.micronaut.sql.aop.Query;

import io.micronaut.core.type.Argument;
import io.micronaut.inject.ExecutableMethod;

import java.sql.SQLException;
import java.util.List;

/**
 * Makes the commands of methods without {@link Query} named insert, update or delete that take one
 * entity: its table is the class's simple name, its key the field {@code id}.
 **/
public class EntityMethodFactory implements IMethodCmdFactory {
	private static final List<String> METHODS = List.of("insert", "update", "delete");

	@Override
	public ISqlCmd<?> create(final ExecutableMethod<Object, Object> meth, final Dbc dbc) {
		Argument<?>[] args = meth.getArguments();
		Class<?> returned = meth.getReturnType().getType();
		// count decides whether the command returns the affected row count (int or Integer) or
		// null for void.
		boolean count = returned == int.class || returned == Integer.class;
		if (meth.hasAnnotation(Query.class) || !METHODS.contains(meth.getMethodName()) || args.length != 1
			|| !(count || meth.getReturnType().isVoid())) {
			return null;
		}
		try {
			// An argument whose type a converter takes is a plain value, not an entity, so of
			// returns null and the method is left to other factories.
			EntityType entity = EntityType.of(args[0], dbc::converter);
			if (entity == null) {
				return null;
			}
			String table = entity.type().getSimpleName();
			SqlParts parts = new SqlParts();
			SqlParts.Value id = entity.column("id");
			// insert lists every field and needs no key, but update and delete end in where id =
			// ?, so they fail here when there is no id field.
			if (id == null && !meth.getMethodName().equals("insert")) {
				throw new IllegalArgumentException("Entity " + entity.type().getName() + " has no field id");
			}
			switch (meth.getMethodName()) {
				case "insert" -> {
					String separator = "insert into " + table + " (";
					for (SqlParts.Value column : entity.columns()) {
						parts.text(separator + column.field().getName());
						separator = ", ";
					}
					separator = ") values (";
					for (SqlParts.Value column : entity.columns()) {
						parts.text(separator).value(column);
						separator = ", ";
					}
					parts.text(")");
				}
				case "update" -> {
					String separator = "update " + table + " set ";
					for (SqlParts.Value column : entity.columns()) {
						// The key is left out of the set list and bound only in the where clause;
						// with fields id and name, update writes update T set name = ? where id =
						// ?.
						if (column != id) {
							parts.text(separator + column.field().getName() + " = ").value(column);
							separator = ", ";
						}
					}
					parts.text(" where id = ").value(id);
				}
				default -> parts.text("delete from " + table + " where id = ").value(id);
			}
			return parts.update(count);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
