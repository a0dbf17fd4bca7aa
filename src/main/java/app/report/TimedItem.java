/*
 * Base for dated items; getTimeText formats the date through TaskUtil, or returns empty when it is
 * null.
 */
package app.report;

import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;

public class TimedItem
{
  public Date date;

  public TimedItem(Date date)
  {
    this.date = date;
  }

  public String getTimeText()
  {
    if (this.date == null) {
      return "";
    }

    return TaskUtil.formatDate(this.date);
  }
}
