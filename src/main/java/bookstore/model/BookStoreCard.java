package bookstore.model;

/**
 * Plain holder for a book store card's title, count and type.
 */
public class BookStoreCard {

    public String title;
    public int count;

    public int type;
}
