/*
 * Timestamped record of a book read, identified by id and name, with a rank and type that are set
 * separately and start at 0.
 */
package app.report;

import java.util.Date;

public class ReadRecord extends TimedItem
{
  public int rank;
  public String bookId;
  public String bookName;
  public int type;

  public ReadRecord(Date date, String bookId, String bookName) {
    super(date);
    this.bookId = bookId;
    this.bookName = bookName;
  }

  public int getRank() {
    return this.rank;
  }

  public String getBookId() {
    return this.bookId;
  }

  public String getBookName() {
    return this.bookName;
  }

  public int getType() {
    return this.type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }
}
