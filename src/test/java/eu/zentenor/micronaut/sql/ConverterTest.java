/*
 * Runs the SqlApi machinery against an in-memory H2 database inside a Micronaut context, with one
 * table created before all tests. Sample has a field for each kind the base, enum and json
 * converters handle, so inserting it through the entity insert and reading it back with a Query
 * select checks each converter's round trip. Other tests cover SQL NULL, a command run directly on
 * the Dbc bean, and stored values that fail conversion when read back.
 */
package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.aop.Query;
import eu.zentenor.micronaut.sql.aop.SqlApi;
import eu.zentenor.micronaut.sql.entity.Format;

import io.micronaut.context.ApplicationContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ConverterTest {
    enum Color { RED, GREEN }

    record Part(String name, int count) {
    }

    static class Sample {
        int id;
        String text;
        int number;
        Long big;
        double ratio;
        boolean flag;
        BigDecimal amount;
        LocalDate dated;
        LocalDateTime created;
        Instant stamped;
        Color color;
        /**
         * Format json routes parts through the json converter, while the column itself is plain
         * varchar holding the JSON text.
         */
        @Format("json")
        List<Part> parts;
    }

    @SqlApi
    interface SampleApi {
        @Query("create table sample (id int primary key, text varchar(20), number int, big bigint, ratio double,"
            + " flag boolean, amount decimal(10, 2), dated date, created timestamp, stamped timestamp,"
            + " color varchar(10), parts varchar(200))")
        void create();

        /**
         * Without Query, EntityMethodFactory writes an insert of every Sample field into the table
         * Sample, which unquoted names make the same table as sample in H2.
         */
        void insert(Sample value);

        @Query("select * from sample where id = :id")
        Sample get(int id);

        /**
         * Writes raw strings into the enum and json columns without their converters, so a test
         * can store values those converters cannot read.
         */
        @Query("update sample set parts = :parts, color = :color where id = :id")
        void raw(int id, String parts, String color);

        @Query("update sample set parts = :map where id = :id")
        void json(int id, @Format("json") Map<String, Object> map);

        @Query("select parts from sample where id = :id")
        @Format("json")
        Map<String, Object> json(int id);
    }

    private static ApplicationContext context;
    private static SampleApi api;

    @BeforeAll
    static void start() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database and its table alive after a connection
        // closes; without it, H2 drops the database when its last connection closes.
        context = ApplicationContext.run(Map.of("datasources.default.url", "jdbc:h2:mem:convert;DB_CLOSE_DELAY=-1"));
        api = context.getBean(SampleApi.class);
        api.create();
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void valuesReadBackEqual() {
        Sample value = new Sample();
        value.id = 1;
        value.text = "text";
        value.number = 7;
        value.big = 1L << 40;
        value.ratio = 2.5;
        value.flag = true;
        value.amount = new BigDecimal("12.34");
        value.dated = LocalDate.of(2024, 2, 29);
        value.created = LocalDateTime.of(2024, 2, 29, 12, 30, 15);
        value.stamped = Instant.parse("2024-02-29T12:30:15Z");
        value.color = Color.GREEN;
        value.parts = List.of(new Part("bolt", 3));
        api.insert(value);

        Sample read = api.get(1);
        // Comparing two lists gives a single assertion that compares every field with equals;
        // amount has scale 2, matching decimal(10, 2), because BigDecimal equals also compares
        // scale.
        assertEquals(List.of(value.text, value.number, value.big, value.ratio, value.flag, value.amount, value.dated,
                value.created, value.stamped, value.color, value.parts),
            List.of(read.text, read.number, read.big, read.ratio, read.flag, read.amount, read.dated,
                read.created, read.stamped, read.color, read.parts));

        api.json(1, Map.of("a", List.of(1, 2)));
        assertEquals(Map.of("a", List.of(1, 2)), api.json(1));
    }

    @Test
    void nullsReadAsNullOrZero() {
        Sample value = new Sample();
        value.id = 2;
        // Only id is set, so reference fields are null and bound with setNull, while the
        // primitives keep their defaults 0, 0.0 and false.
        api.insert(value);
        Sample read = api.get(2);
        assertEquals(0, read.number);
        assertFalse(read.flag);
        assertNull(read.text);
        assertNull(read.big);
        assertNull(read.stamped);
        assertNull(read.color);
        assertNull(read.parts);
    }

    @Test
    void applicationCommandsReadOutParameters() throws SQLException {
        // An application's own command receives the Dbc's converter choice as its factory, so it
        // can bind parameters and read out parameters of a CallableStatement with the same
        // converters.
        ISqlCmd<Object> upper = (factory, con, args) -> {
            try (CallableStatement cs = con.prepareCall("{? = call upper(?)}")) {
                cs.registerOutParameter(1, Types.VARCHAR);
                factory.converter(String.class, null).fillPs(cs, 2, args[0]);
                cs.execute();
                return factory.converter(String.class, null).readCs(cs, 1);
            }
        };
        assertEquals("ABC", context.getBean(Dbc.class).exec(upper, new Object[] {"abc"}));
    }

    @Test
    void unreadableValuesFail() {
        Sample value = new Sample();
        value.id = 3;
        api.insert(value);
        // BLUE is not a constant of Color, so reading row 3 as Sample fails in the enum converter,
        // and the SQLException arrives wrapped in a RuntimeException from the interceptor.
        api.raw(3, null, "BLUE");
        assertInstanceOf(SQLException.class, assertThrows(RuntimeException.class, () -> api.get(3)).getCause());
        api.raw(3, null, null);
        api.json(3, null);
        // A null map is bound as SQL NULL and read back as null, not as JSON null text.
        assertNull(api.json(3));
        api.raw(3, "{not json", null);
        assertInstanceOf(SQLException.class, assertThrows(RuntimeException.class, () -> api.json(3)).getCause());
    }
}
