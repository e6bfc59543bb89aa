/*
 * Runs a small program that creates the book table, adds two books, then loads the second book. It
 * gives that book a list of tags, saves it with the update derived from the Book entity, and
 * prints every row. The context is closed when the try block ends.
 */
package eu.zentenor.micronaut.sql.example;

import eu.zentenor.micronaut.sql.aop.Query;
import eu.zentenor.micronaut.sql.aop.SqlApi;
import eu.zentenor.micronaut.sql.entity.Format;

import io.micronaut.context.ApplicationContext;

import java.util.List;
import java.util.Map;

/**
 * Example: a book table on H2 in memory, written and read through one {@code @SqlApi} interface.
 */
public class Example {
    public static class Book {
        long id;
        String title;
        int published;
        /**
         * Marks the list to be stored in the varchar tags column in the format named json.
         */
        @Format("json")
        List<String> tags;
    }

    @SqlApi
    public interface BookApi {
        @Query("create table book (id bigint auto_increment primary key, title varchar(100), published int, tags varchar(200))")
        void create();

        @Query(value = "insert into book (title, published) values (:title, :published)", autoIdName = "id")
        long add(String title, int published);

        void update(Book book);

        @Query("select * from book order by id")
        List<Book> all();
    }

    public static void main(String[] args) {
        try (ApplicationContext context = ApplicationContext.run(Map.of("datasources.default.url", "jdbc:h2:mem:example"))) {
            BookApi books = context.getBean(BookApi.class);
            books.create();
            books.add("Dune", 1965);
            books.add("Solaris", 1961);
            // all() orders by id and Solaris was added second, so index 1 is Solaris.
            Book solaris = books.all().get(1);
            solaris.tags = List.of("classic", "ocean");
            books.update(solaris);
            for (Book book : books.all()) {
                System.out.println(book.id + " | " + book.title + " | " + book.published + " | " + book.tags);
            }
        }
    }
}
