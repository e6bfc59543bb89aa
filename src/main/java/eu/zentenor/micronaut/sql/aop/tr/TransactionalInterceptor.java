package eu.zentenor.micronaut.sql.aop.tr;

import io.micronaut.aop.MethodInterceptor;
import io.micronaut.aop.MethodInvocationContext;

/**
 * Runs a {@link Transactional} method in the thread's transaction: commits when the outermost one
 * returns, rolls back when it throws.
 **/
public class TransactionalInterceptor implements MethodInterceptor<Object, Object> {
	private final ThreadTrDbc threadTrDbc;

	public TransactionalInterceptor(final ThreadTrDbc threadTrDbc) {
		this.threadTrDbc = threadTrDbc;
	}

	@Override
	public Object intercept(final MethodInvocationContext<Object, Object> context) {
		// Nested calls join the open transaction; only the outermost call commits or rolls back.
		if (threadTrDbc.inTransaction()) {
			return context.proceed();
		}
		threadTrDbc.begin();
		boolean commit = false;
		try {
			Object result = context.proceed();
			// Set only after proceed returns, so any exception rolls back.
			commit = true;
			return result;
		} finally {
			threadTrDbc.end(commit);
		}
	}
}
