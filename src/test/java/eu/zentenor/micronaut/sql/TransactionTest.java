/*
 * Checks that @Transactional methods commit together or roll back together when transactions are
 * turned on. Each run builds its own context and H2 database. It writes one row from the outer
 * Writer and one from a nested transactional call, then repeats with a failure after both inserts.
 * Without the setting, every insert stands alone and survives the failure.
 */
package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.aop.Query;
import eu.zentenor.micronaut.sql.aop.SqlApi;
import eu.zentenor.micronaut.sql.aop.tr.Transactional;

import io.micronaut.context.ApplicationContext;

import jakarta.inject.Singleton;

import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TransactionTest {
    @SqlApi
    interface LogApi {
        @Query("create table log (text varchar(20))")
        void create();

        @Query("insert into log (text) values (:text)")
        void add(String text);

        @Query("select text from log order by text")
        List<String> all();
    }

    @Singleton
    static class Inner {
        private final LogApi api;

        Inner(LogApi api) {
            this.api = api;
        }

        @Transactional
        void add(String text) {
            api.add(text);
        }
    }

    @Singleton
    static class Writer {
        private final LogApi api;
        private final Inner inner;

        Writer(LogApi api, Inner inner) {
            this.api = api;
            this.inner = inner;
        }

        /**
         * Throwing after both inserts tests whether the nested Inner.add joins this method's
         * transaction: with transactions on, b2 must vanish along with b1.
         */
        @Transactional
        void write(String text, boolean fail) {
            api.add(text + 1);
            inner.add(text + 2);
            if (fail) {
                throw new IllegalStateException("fail");
            }
        }
    }

    private static List<String> run(String transaction) {
        // Concatenating null gives "trnull", so the two runs use separate databases ("trtrue" and
        // "trnull").
        Map<String, Object> settings = new HashMap<>(Map.of("datasources.default.url", "jdbc:h2:mem:tr" + transaction));
        if (transaction != null) {
            // Left unset when null, which is the case without transactions.
            settings.put("aston.sql.transaction", transaction);
        }
        try (ApplicationContext context = ApplicationContext.run(settings)) {
            LogApi api = context.getBean(LogApi.class);
            api.create();
            Writer writer = context.getBean(Writer.class);
            writer.write("a", false);
            assertThrows(IllegalStateException.class, () -> writer.write("b", true));
            return api.all();
        }
    }

    @Test
    void transactionsCommitOrRollBack() {
        // Only the successful write is kept; the failed call rolls back both of its rows.
        assertEquals(List.of("a1", "a2"), run("true"));
    }

    @Test
    void withoutTransactionsEachStatementStands() {
        // Without transactions, the rows from the failed call remain.
        assertEquals(List.of("a1", "a2", "b1", "b2"), run(null));
    }
}
