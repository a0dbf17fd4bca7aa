package app.model;

/**
 * A direct hit of the search suggestions: a book or a page (rank, channel, category, web) that
 * id points at. Hits sort by directType.
 */
public class DirectBook implements Comparable<DirectBook> {
  public String id;
  public String cover;
  public String name;
  public String description;
  public int labelType;
  public int directType;
  public int count;

  @Override
  public int compareTo(DirectBook other) {
    return Integer.compare(directType, other.directType);
  }
}
