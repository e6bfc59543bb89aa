package eu.zentenor.micronaut.sql.aop.tr;

import eu.zentenor.micronaut.sql.BaseDbc;
import eu.zentenor.micronaut.sql.convert.IConverterFactory;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Dbc with transactions bound to the thread: while one is open, every command on the thread uses
 * its connection; outside of one, each command gets its own connection.
 **/
public class ThreadTrDbc extends BaseDbc {
	private final ThreadLocal<Connection> transaction = new ThreadLocal<>();

	public ThreadTrDbc(final DataSource ds, final IConverterFactory[] converterFactories) {
		super(ds, converterFactories);
	}

	@Override
	protected Connection connection() throws SQLException {
		Connection con = transaction.get();
		return con != null ? con : super.connection();
	}

	@Override
	protected void release(final Connection con) throws SQLException {
		// The transaction's connection stays open across commands; only end closes it.
		if (con != transaction.get()) {
			super.release(con);
		}
	}

	/**
	 * @return Whether a transaction is open on this thread.
	 */
	public boolean inTransaction() {
		return transaction.get() != null;
	}

	/**
	 * Opens the thread's transaction on a new connection with autocommit off.
	 */
	public void begin() {
		try {
			Connection con = super.connection();
			// With autocommit off, the commands on this connection stay in one transaction until
			// end.
			con.setAutoCommit(false);
			transaction.set(con);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Commits or rolls back the thread's transaction and closes its connection.
	 *
	 * @param commit True to commit, false to roll back.
	 */
	public void end(final boolean commit) {
		Connection con = transaction.get();
		// Removed before commit, so the thread is out of the transaction even when commit fails.
		transaction.remove();
		// try with the connection closes it after commit or rollback, even when either throws.
		try (con) {
			if (commit) {
				con.commit();
			} else {
				con.rollback();
			}
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
