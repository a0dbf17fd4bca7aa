/*
 * Declares an empty class with no fields or methods.
 */
package backup;

public class BackupPlaceholder {
}
