package font;

/**
 * The fonts a book asks for; the readers here report none (null).
 */
public class FontTypes {
}
