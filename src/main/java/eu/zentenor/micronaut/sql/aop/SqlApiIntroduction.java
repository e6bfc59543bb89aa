/*
 * Backs the methods of SqlApi interfaces at run time. On the first call of a method, it finds the
 * Dbc bean named by the SqlApi value seen on that method, or "default" when the value is absent.
 * It then asks the factories in order for a command and caches the Dbc and command together for
 * that method. Each call runs the cached command on that Dbc with the call's arguments, and an
 * SQLException comes out wrapped in a RuntimeException.
 */
package eu.zentenor.micronaut.sql.aop;

import eu.zentenor.micronaut.sql.Dbc;
import eu.zentenor.micronaut.sql.ISqlCmd;

import io.micronaut.aop.MethodInterceptor;
import io.micronaut.aop.MethodInvocationContext;
import io.micronaut.context.BeanLocator;
import io.micronaut.inject.ExecutableMethod;
import io.micronaut.inject.qualifiers.Qualifiers;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the methods of {@link SqlApi} interfaces: each runs the command that the first factory
 * makes for it on the interface's Dbc.
 **/
public class SqlApiIntroduction implements MethodInterceptor<Object, Object> {
	private record Call(Dbc dbc, ISqlCmd<?> cmd) {
	}

	private final BeanLocator locator;
	private final IMethodCmdFactory[] factories;
	private final Map<ExecutableMethod<Object, Object>, Call> calls = new ConcurrentHashMap<>();

	public SqlApiIntroduction(final BeanLocator locator, final IMethodCmdFactory[] factories) {
		this.locator = locator;
		this.factories = factories;
	}

	@Override
	public Object intercept(final MethodInvocationContext<Object, Object> context) {
		// computeIfAbsent builds the Call once per method, so the bean lookup and command building
		// happen only on the first call; if building throws, nothing is cached and the next call
		// tries again.
		Call call = calls.computeIfAbsent(context.getExecutableMethod(), this::call);
		try {
			return call.dbc().exec(call.cmd(), context.getParameterValues());
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private Call call(final ExecutableMethod<Object, Object> meth) {
		Dbc dbc = locator.getBean(Dbc.class, Qualifiers.byName(meth.stringValue(SqlApi.class).orElse("default")));
		for (IMethodCmdFactory factory : factories) {
			ISqlCmd<?> cmd = factory.create(meth, dbc);
			if (cmd != null) {
				return new Call(dbc, cmd);
			}
		}
		// Reached when every factory returned null, meaning no factory recognised the method's
		// shape.
		throw new UnsupportedOperationException("No SQL command for method " + meth.getDeclaringType().getSimpleName() + "." + meth.getMethodName());
	}
}
