/*
 * Public-field record of a reading place (chapter, page and progress) plus a download status and
 * percent. The no-argument constructor zeroes the place; the other sets only the chapter.
 */
package app.book;

public final class BookPosition
{
  public static final int TYPE_NONE = 0;
  public static final int TYPE_PAGE = 1;
  public static final int TYPE_CHAPTER = 2;
  public static final int TYPE_OFFSET = 3;
  public int chapter;
  public int page;
  public float progress;
  // download state of the book: status and percent done
  public int status;
  public float percent;

  public BookPosition(int chapter)
  {
    this.chapter = chapter;
  }

  public BookPosition()
  {
    this.chapter = 0;
    this.page = 0;
    this.progress = 0.0F;
  }
}
