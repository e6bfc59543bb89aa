/*
 * Tests @Query methods bound to named :placeholders, from plain parameters or from an object's
 * fields, and the mapping of each return type. The cases are generated keys, scalars, single
 * objects, lists, Optional, and row counts from updates. Other cases cover an ICondition spliced
 * into the SQL, placeholders inside quotes or casts, and the exceptions for bad placeholders, bad
 * signatures, methods without SQL and failing SQL. All tests share one H2 table created before
 * they run.
 */
package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.aop.Query;
import eu.zentenor.micronaut.sql.aop.SqlApi;
import eu.zentenor.micronaut.sql.where.ICondition;

import io.micronaut.context.ApplicationContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QueryMethodTest {
    @SqlApi
    interface ItemApi {
        @Query("create table item (id bigint auto_increment primary key, name varchar(50), price decimal(10, 2))")
        void create();

        /**
         * With autoIdName set, the returned long is the generated id of the new row; the test
         * expects the next insert's id to be this value plus one.
         */
        @Query(value = "insert into item (name, price) values (:name, :price)", autoIdName = "id")
        long add(String name, BigDecimal price);

        /**
         * The placeholders are filled from the Item's fields, and the int result is the count of
         * inserted rows.
         */
        @Query("insert into item (name, price) values (:name, :price)")
        int insert(Item item);

        /**
         * When no row matches, a scalar return comes back as null, as with id -1 below.
         */
        @Query("select name from item where id = :id")
        String name(long id);

        @Query("select * from item where id = :id")
        Item item(long id);

        /**
         * The extra column other has no Item field, and the test expects mapping to still succeed.
         */
        @Query("select id, name, price, 'x' as other from item order by id")
        List<Item> all();

        /**
         * An empty Optional is returned when no row matches.
         */
        @Query("select * from item where id = :id")
        Optional<Item> find(long id);

        @Query("update item set price = :price where name like :pattern")
        int reprice(String pattern, BigDecimal price);

        /**
         * The :where placeholder takes the condition's SQL; a null condition, or one returning
         * false, still yields every name.
         */
        @Query("select name from item where :where order by id")
        List<String> names(ICondition where);

        /**
         * The ':name' inside quotes stays literal and the ::varchar cast is not read as a
         * placeholder, so passing "ink" gives ":nameink7".
         */
        @Query("select ':name' || :name || 7::varchar")
        String quoted(String name);

        /**
         * :nope matches no parameter, so the call fails with an IllegalArgumentException naming
         * the placeholder.
         */
        @Query("select name from item where id = :nope")
        String unknown(long id);

        /**
         * A delete declared to return String is rejected with an exception naming the method.
         */
        @Query("delete from item")
        String deleteAll();

        String notSql();
    }

    static class Item {
        long id;
        String name;
        BigDecimal price;
    }

    private static ApplicationContext context;
    private static ItemApi api;

    @BeforeAll
    static void start() {
        context = ApplicationContext.run(Map.of("datasources.default.url", "jdbc:h2:mem:query;DB_CLOSE_DELAY=-1"));
        api = context.getBean(ItemApi.class);
        api.create();
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void writesAndReads() {
        long pen = api.add("pen", new BigDecimal("1.50"));
        Item ink = new Item();
        ink.name = "ink";
        ink.price = new BigDecimal("3.00");
        assertEquals(1, api.insert(ink));

        assertEquals("pen", api.name(pen));
        assertNull(api.name(-1));
        assertEquals(new BigDecimal("1.50"), api.item(pen).price);
        assertNull(api.item(-1));
        assertEquals("pen", api.find(pen).orElseThrow().name);
        assertTrue(api.find(-1).isEmpty());
        List<Item> all = api.all();
        assertEquals(List.of("pen", "ink"), all.stream().map(item -> item.name).toList());
        // pen and ink were inserted one after the other, so ink's generated id is pen's plus one.
        assertEquals(pen + 1, all.get(1).id);

        // The pattern "i%" matches only "ink", so exactly one row's price changes.
        assertEquals(1, api.reprice("i%", new BigDecimal("4.00")));
        assertEquals(new BigDecimal("4.00"), api.find(pen + 1).orElseThrow().price);
    }

    @Test
    void conditionsRenderTheirSqlAndValues() {
        api.add("cup", BigDecimal.ONE);
        api.add("cap", BigDecimal.TEN);
        // The condition appends SQL using ? markers and adds their values in the same order, then
        // returns true. "c%" matches cup and cap, and price < 5 keeps cup (1) but drops cap (10).
        ICondition cheap = (sql, values) -> {
            sql.append("name like ? and price < ?");
            values.add("c%");
            values.add(new BigDecimal(5));
            return true;
        };
        assertEquals(List.of("cup"), api.names(cheap));
        assertTrue(api.names(null).containsAll(List.of("cup", "cap")));
        assertTrue(api.names((sql, values) -> false).containsAll(List.of("cup", "cap")));
    }

    @Test
    void quotesAndCastsStayAsWritten() {
        assertEquals(":nameink7", api.quoted("ink"));
    }

    @Test
    void failsOnUnknownPlaceholderSignatureAndMethod() {
        assertTrue(assertThrows(IllegalArgumentException.class, () -> api.unknown(1)).getMessage().contains(":nope"));
        assertTrue(assertThrows(IllegalArgumentException.class, api::deleteAll).getMessage().contains("deleteAll"));
        assertTrue(assertThrows(UnsupportedOperationException.class, api::notSql).getMessage().contains("notSql"));
    }

    @Test
    void sqlErrorsReachTheCallerUnchecked() {
        // The table already exists, so this second create fails; the SQLException comes back as
        // the cause of an unchecked exception.
        assertInstanceOf(SQLException.class, assertThrows(RuntimeException.class, api::create).getCause());
    }
}
