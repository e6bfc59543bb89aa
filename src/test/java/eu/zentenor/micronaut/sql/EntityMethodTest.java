/*
 * Tests the statements that a @SqlApi interface derives from an entity argument when a method has
 * no @Query: insert, update and delete of Person rows, with update and delete returning
 * affected-row counts. Both tests share one in-memory H2 table, created once before any test runs.
 * Rows are matched by the id field, and an entity type without one is rejected with an
 * IllegalArgumentException that names its class.
 */
package eu.zentenor.micronaut.sql;

import eu.zentenor.micronaut.sql.aop.Query;
import eu.zentenor.micronaut.sql.aop.SqlApi;

import io.micronaut.context.ApplicationContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EntityMethodTest {
    static class Person {
        /**
         * Acts as the row key: a Person with id 1 but a null name and zero age still deletes the
         * stored row with id 1.
         */
        int id;
        String name;
        int age;

        Person() {
        }

        Person(int id, String name, int age) {
            this.id = id;
            this.name = name;
            this.age = age;
        }
    }

    /**
     * Has no id field, so the derived delete has no key to match on and must fail.
     */
    static class Note {
        String text;
    }

    @SqlApi
    interface PersonApi {
        @Query("create table person (id int primary key, name varchar(20), age int)")
        void create();

        void insert(Person person);

        int update(Person person);

        int delete(Person person);

        /**
         * Overload that takes a Note, which lacks an id; the test calls it to trigger the failure.
         */
        void delete(Note note);

        @Query("select * from person order by id")
        List<Person> all();
    }

    private static ApplicationContext context;
    private static PersonApi api;

    @BeforeAll
    static void start() {
        // DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive between connections, so the
        // table created below persists for both tests.
        context = ApplicationContext.run(Map.of("datasources.default.url", "jdbc:h2:mem:entity;DB_CLOSE_DELAY=-1"));
        api = context.getBean(PersonApi.class);
        api.create();
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void insertsUpdatesAndDeletes() {
        api.insert(new Person(1, "Ann", 30));
        api.insert(new Person(2, "Bob", 40));
        assertEquals(1, api.update(new Person(2, "Bob", 41)));
        // Updating an id that has no row returns 0 rather than throwing.
        assertEquals(0, api.update(new Person(3, "Cid", 50)));
        assertEquals(1, api.delete(new Person(1, null, 0)));

        List<Person> all = api.all();
        assertEquals(1, all.size());
        assertEquals(List.of(2, "Bob", 41), List.of(all.get(0).id, all.get(0).name, all.get(0).age));
    }

    @Test
    void failsWithoutId() {
        // The message must contain Note's fully qualified class name.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> api.delete(new Note())).getMessage()
            .contains(Note.class.getName()));
    }
}
