// Stand-in for the date editor of the same name: a date and time typed in a given format, in the
// time zone of a calendar.
package oracle.bali.ewt.dateEditor;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.DateFormatter;

import java.awt.BorderLayout;

public class DateEditor extends JPanel
{
  private final JFormattedTextField _field;
  private final Calendar _calendar;

  public DateEditor(Date date, Calendar calendar, DateFormat format)
  {
    super(new BorderLayout());
    _calendar = (Calendar) calendar.clone();
    format.setTimeZone(_calendar.getTimeZone());
    _field = new JFormattedTextField(new DateFormatter(format));
    _field.setValue(date);
    add(_field, BorderLayout.CENTER);
  }

  /** The date shown, or null when the field is empty. */
  public Date getDate()
  {
    try
    {
      _field.commitEdit();
    }
    catch (ParseException e)
    {
      // the last valid value stays
    }
    return (Date) _field.getValue();
  }

  public void setDate(Date date)
  {
    _field.setValue(date);
  }

  public Calendar getCalendar()
  {
    Calendar c = (Calendar) _calendar.clone();
    Date date = getDate();
    if (date != null)
      c.setTime(date);
    return c;
  }

  public void setCalendar(Calendar calendar)
  {
    _field.setValue(calendar.getTime());
  }
}
