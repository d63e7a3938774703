/*
 * Drives the NewsPaper window the way a user would, then checks its labels, totals, error messages
 * and date dialogs. find walks the component tree, dialog polls the open windows for a title, and
 * press clicks a button and returns the text of the message dialog it raises. prices and total
 * fill the window's fields before a press. Changes to Swing components are made on the event
 * thread through invokeAndWait, while clicks that open dialogs use invokeLater, so this thread
 * stays free to find and close those dialogs.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.toedter.calendar.JCalendar;
import com.toedter.calendar.JMonthChooser;

import galvonix.Callback;
import galvonix.common;

/**
 * The program driven through the window that main builds. Dialogs are found among the showing
 * windows, read and disposed; the frame is never closed, since closing it ends the JVM.
 */
public class NewsPaperTest
{
   /**
    * Walks depth first, so a match comes before anything nested in it and get(0) and get(1) are
    * the first matches in layout order; a matching container is still searched inside.
    */
   static Vector find(Container c,Class type)
   {
      Vector ret = new Vector() ;
      for (int i=0;i<c.getComponentCount();i++)
      {
         Component comp = c.getComponent(i) ;
         if (type.isInstance(comp)) ret.add(comp) ;
         if (comp instanceof Container) ret.addAll(find((Container)comp,type)) ;
      }
      return ret ;
   }

   static Dialog dialog(String title) throws Exception
   {
      // Polls up to 200 times at 50 ms, about ten seconds, since the dialog shows only once the
      // event thread has handled the click.
      for (int n=0;n<200;n++)
      {
         Window[] windows = Window.getWindows() ;
         for (int i=0;i<windows.length;i++)
            if (windows[i].isShowing() && windows[i] instanceof Dialog && title.equals(((Dialog)windows[i]).getTitle()))
               return (Dialog)windows[i] ;
         Thread.sleep(50) ;
      }
      throw new AssertionError("no dialog " + title) ;
   }

   static JButton button(Container c,String text)
   {
      Vector buttons = find(c,JButton.class) ;
      for (int i=0;i<buttons.size();i++)
         if (text.equals(((JButton)buttons.get(i)).getText())) return (JButton)buttons.get(i) ;
      throw new AssertionError("no button " + text) ;
   }

   /** Presses b, then reads and disposes the message dialog of that title. */
   static String press(final AbstractButton b,String title) throws Exception
   {
      // invokeLater returns at once, so this thread can look for the dialog and dispose it even
      // while the click is still being handled.
      SwingUtilities.invokeLater(() -> b.doClick()) ;
      final Dialog d = dialog(title) ;
      String msg = ((JOptionPane)find(d,JOptionPane.class).get(0)).getMessage().toString() ;
      SwingUtilities.invokeAndWait(() -> d.dispose()) ;
      return msg ;
   }

   static void prices(NewsPaper np,final String[] values) throws Exception
   {
      final String[] days = {"Mon","Tue","Wed","Thu","Fri","Sat","Sun"} ;
      for (int i=0;i<days.length;i++)
      {
         // Fields are keyed by three-letter day names, so values[0] is Monday's price and
         // values[6] is Sunday's.
         final JTextField f = (JTextField)np._price.get(days[i]) ;
         final String v = values[i] ;
         SwingUtilities.invokeAndWait(() -> f.setText(v)) ;
      }
   }

   static String total(NewsPaper np,int y1,int m1,int d1,int y2,int m2,int d2) throws Exception
   {
      // Setting the fields directly skips the date dialogs; months count from zero, hence the
      // Calendar constants.
      np._start_date = new GregorianCalendar(y1,m1,d1) ;
      np._end_date = new GregorianCalendar(y2,m2,d2) ;
      return press(np._calc,"Result") ;
   }

   static String label(LocalDate d)
   {
      // The expected button text is the day at local midnight in the "dd/MMM/yyyy" pattern, with
      // the default locale's month names.
      return new SimpleDateFormat("dd/MMM/yyyy").format(Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant())) ;
   }

   @Test
   public void startShowsCurrentMonthAndSevenPrices() throws Exception
   {
      NewsPaper np = new NewsPaper() ;
      assertEquals("NewsPaper Calc",np.getTitle()) ;
      assertTrue(np.isShowing()) ;
      LocalDate first = LocalDate.now().withDayOfMonth(1) ;
      Vector buttons = find(np.getContentPane(),JButton.class) ;
      // The first two buttons are the start and end dates, which open on the first and last day of
      // the current month.
      assertEquals(label(first),((JButton)buttons.get(0)).getText()) ;
      assertEquals(label(first.withDayOfMonth(first.lengthOfMonth())),((JButton)buttons.get(1)).getText()) ;
      assertEquals(7,find(np.getContentPane(),JTextField.class).size()) ;
   }

   @Test
   public void calculateSumsWeekdayPricesOverBothEnds() throws Exception
   {
      NewsPaper np = new NewsPaper() ;
      prices(np,new String[]{"1","2","3","4","5","6","7.5"}) ;
      // 14 December 2026 is a Monday and the 20th is a Sunday, and both ends count:
      // 1+2+3+4+5+6+7.5 = 28.5.
      assertEquals("Total Amount=28.5",total(np,2026,Calendar.DECEMBER,14,2026,Calendar.DECEMBER,20)) ;
      // 30 November 2026 to 2 January 2027 is 34 days starting on a Monday: four weeks give 4 ×
      // 28.5 = 114, and Monday to Saturday add 21, for 135, shown without a decimal part.
      assertEquals("Total Amount=135",total(np,2026,Calendar.NOVEMBER,30,2027,Calendar.JANUARY,2)) ;
   }

   @Test
   public void wrongPricesAndDatesGiveErrors() throws Exception
   {
      NewsPaper np = new NewsPaper() ;
      // An empty price, plain text and a negative number must each bring up the price error when
      // put in Thursday's field.
      String[] bad = {"","abc","-1"} ;
      for (int i=0;i<bad.length;i++)
      {
         prices(np,new String[]{"1","2","3",bad[i],"5","6","7"}) ;
         assertEquals("Fill the day-wise prices correctly",press(np._calc,"Error")) ;
      }
      prices(np,new String[]{"1","2","3","4","5","6","7"}) ;
      np._start_date = new GregorianCalendar(2026,Calendar.DECEMBER,14) ;
      // An end date one day before the start must give the date error; all prices are valid here,
      // so only the dates can be at fault.
      np._end_date = new GregorianCalendar(2026,Calendar.DECEMBER,13) ;
      assertEquals("Invalid set of dates!",press(np._calc,"Error")) ;
   }

   /** Opens the date dialog by its button, chooses a day there and presses OK or Cancel. */
   static void chooseDate(final JButton opener,int y,int m,int d,final String press) throws Exception
   {
      SwingUtilities.invokeLater(() -> opener.doClick()) ;
      final Dialog dlg = dialog("Kindly Select a Date") ;
      final JCalendar cal = (JCalendar)find(dlg,JCalendar.class).get(0) ;
      final Calendar day = new GregorianCalendar(y,m,d) ;
      // The day is set on the event thread and is in place before the button is pressed, so OK
      // reads it.
      SwingUtilities.invokeAndWait(() -> cal.setCalendar(day)) ;
      SwingUtilities.invokeAndWait(() -> button(dlg,press).doClick()) ;
   }

   @Test
   public void dateDialogSetsStartDateOnOkOnly() throws Exception
   {
      NewsPaper np = new NewsPaper() ;
      final JButton start = (JButton)find(np.getContentPane(),JButton.class).get(0) ;
      Calendar before = np._start_date ;
      String text = start.getText() ;

      chooseDate(start,2025,Calendar.MARCH,3,"Cancel") ;
      // Cancel must leave the very same Calendar object and the button text untouched.
      assertSame(before,np._start_date) ;
      assertEquals(text,start.getText()) ;

      chooseDate(start,2025,Calendar.MARCH,3,"OK") ;
      assertEquals(2025,np._start_date.get(Calendar.YEAR)) ;
      assertEquals(Calendar.MARCH,np._start_date.get(Calendar.MONTH)) ;
      assertEquals(3,np._start_date.get(Calendar.DAY_OF_MONTH)) ;
      assertEquals(label(LocalDate.of(2025,3,3)),start.getText()) ;
   }

   @Test
   public void monthDialogHandsChosenMonthToCallback() throws Exception
   {
      final Object[] got = new Object[1] ;
      final Callback cb = new Callback(null,null) {
         public Object inform(Object p,Vector v)
         {
            got[0] = p ;
            return null ;
         }
      } ;
      // invokeAndWait can return only if getMonthFromUser returns while its dialog is still
      // showing; the chosen month comes back through the callback.
      SwingUtilities.invokeAndWait(() -> common.getMonthFromUser(null,cb)) ;
      final Dialog d = dialog("Kindly Select a Month") ;
      final JMonthChooser mc = (JMonthChooser)find(d,JMonthChooser.class).get(0) ;
      SwingUtilities.invokeAndWait(() -> mc.setMonth(Calendar.JUNE)) ;
      SwingUtilities.invokeAndWait(() -> button(d,"OK").doClick()) ;
      // Calendar.JUNE is 5, since months count from zero; OK must both report the month and close
      // the dialog.
      assertEquals(new Integer(Calendar.JUNE),got[0]) ;
      assertFalse(d.isShowing()) ;
   }
}
