/*
 * Builds a Swing window that totals a newspaper bill: two buttons hold a start and end date,
 * defaulting to the first and last day of the current month, and seven text fields hold a price
 * per weekday. Each date button opens common.getDateFromUser with a Callback whose inform stores
 * the chosen Calendar in _start_date or _end_date and relabels the button. Calculate checks the
 * dates and prices, then walks every day of the inclusive range and adds the price for that day's
 * weekday. The shared state is the two Calendar fields and the _price map from weekday label to
 * text field.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import galvonix.Callback;
import galvonix.common;

public class NewsPaper extends JFrame
{
   /**
    * Half the screen in each direction; pack() at the end of the constructor sizes the frame from
    * this.
    */
   public Dimension getPreferredSize()
   {
      return new Dimension(common.getScreenWidth()/2,common.getScreenHeight()/2)	;
   }
   public NewsPaper()
   {
	  super("NewsPaper Calc") ;
	  setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE) ;
	  getContentPane().setLayout(new BoxLayout(getContentPane(),BoxLayout.Y_AXIS)) 	 ; 
	
      JPanel panel_startdate_enddate = new JPanel() ;
	  panel_startdate_enddate.setLayout(new GridLayout(1,2,1,1)) ;
	  panel_startdate_enddate.setBorder(new TitledBorder(new EtchedBorder(Color.cyan,Color.gray),"Start and End Date")) ;
	  // Field initializers have already run before this body, so both calendars hold the current
	  // date and time and only the day of month changes; for a 30-day month the end becomes the
	  // 30th.
	  _start_date.set(Calendar.DAY_OF_MONTH,1) ;
	  _end_date.set(Calendar.DAY_OF_MONTH,_end_date.getActualMaximum(Calendar.DAY_OF_MONTH)) ;
	  final JButton start_date = new JButton(common.convert(_start_date.getTime(),"dd/MMM/yyyy")) ;
	  final JButton end_date = new JButton(common.convert(_end_date.getTime(),"dd/MMM/yyyy")) ;
	  
      ActionListener startdate_listener = new ActionListener()
      {
		 public void actionPerformed(ActionEvent e)
		 {
            Callback callback = new Callback(null,null) {
		       public Object inform(Object p,Vector v)
		       {
			      // A null result leaves the previous start date and label unchanged.
			      if (p != null)
			      {
				     _start_date = (Calendar)p ;
				     start_date.setText(common.convert(_start_date.getTime(),"dd/MMM/yyyy")) ;
			      }
			      return null ;
		       }
	        } ;
	        common.getDateFromUser(NewsPaper.this,callback,true) ;
		 }
	  }	 ;
	  ActionListener enddate_listener = new ActionListener()
      {
		 public void actionPerformed(ActionEvent e)
		 {
            Callback callback = new Callback(null,null) {
		       public Object inform(Object p,Vector v)
		       {
			      if (p != null)
			      {
				     _end_date = (Calendar)p ;
				     end_date.setText(common.convert(_end_date.getTime(),"dd/MMM/yyyy")) ;
			      }
			      return null ;
		       }
	        } ;
	        common.getDateFromUser(NewsPaper.this,callback,true) ;
		 }
	  }	 ;
	  start_date.addActionListener(startdate_listener) ;
	  end_date.addActionListener(enddate_listener) ;
	  panel_startdate_enddate.add(start_date) ;
	  panel_startdate_enddate.add(end_date) ;
	  JPanel start_end_panel = new JPanel() ;
	  start_end_panel.add(new JScrollPane(panel_startdate_enddate)) ;
	  getContentPane().add(start_end_panel) ;
	  
      JPanel daywise_panel = new JPanel() ;
	  daywise_panel.setLayout(new FlowLayout()) ;
	  String[] days = new String[]{"Mon","Tue","Wed","Thu","Fri","Sat","Sun"} ;
	  for (int i=0;i<days.length;i++)
	  {
		 JPanel price_panel = new JPanel() ;
		 price_panel.setLayout(new GridLayout(1,2,1,1)) ;
		 String str = days[i] ;
		 JTextField item = new JTextField(8) ;
		 price_panel.add(new JLabel(str,JLabel.RIGHT)) ;
		 price_panel.add(item) ;
		 // These keys are the same labels the calculation looks up below, so the strings must
		 // match exactly.
		 _price.put(str,item) ;
		 daywise_panel.add(price_panel) ;
	  }
	  getContentPane().add(daywise_panel) ;
	  
      JPanel command_panel = new JPanel() ;
	  command_panel.setLayout(new BoxLayout(command_panel,BoxLayout.X_AXIS)) ;
	  command_panel.add(_calc) ;
	  ActionListener calc_listener = new ActionListener()
      {
		 public void actionPerformed(ActionEvent e)
		 {
 		    // Equal start and end pass, giving a one-day total.
 		    if (!verifyDates())
			{
			   common.show_error("Error","Invalid set of dates!") ;
			   return ;
			}
            // Every field is checked before any adding, so a single empty, non-numeric or negative
            // price aborts the whole calculation with one error and no partial total.
            Iterator iter = _price.keySet().iterator() ;
			while (iter.hasNext())
			{
			   String day = (String)iter.next() ;
			   String val = ((JTextField)_price.get(day)).getText().trim() ;
			   if (val == null || val.length()==0)
			   {
			      common.show_error("Error","Fill the day-wise prices correctly") ;
			      return ;
			   }
			   try
			   {
			      float price = Float.parseFloat(val) ;
			      if (price<0) throw new Exception("ss") ;
				  
			   }
			   catch (Throwable th)
			   {
			      common.show_error("Error","Fill the day-wise prices correctly") ;
			      return ;
			   }
		    }			   
		    float total_amt = 0 ;
			
			// Works on a copy so stepping forward one day at a time leaves _start_date unchanged
			// for the next press.
			Calendar iter_date = (Calendar)_start_date.clone() ;
			while (true)
			{
			   // Exactly one of these seven tests matches on each pass, and its text was already
			   // parsed successfully above.
			   if (Calendar.MONDAY == iter_date.get(Calendar.DAY_OF_WEEK))
			   {
			      float val = Float.parseFloat(((JTextField)_price.get("Mon")).getText().trim()) ;
			      total_amt = total_amt + val ;
			   }
			   if (Calendar.TUESDAY == iter_date.get(Calendar.DAY_OF_WEEK))
			   {
			      float val = Float.parseFloat(((JTextField)_price.get("Tue")).getText().trim()) ;
			      total_amt = total_amt + val ;
			   }
			   if (Calendar.WEDNESDAY == iter_date.get(Calendar.DAY_OF_WEEK))
			   {
			      float val = Float.parseFloat(((JTextField)_price.get("Wed")).getText().trim()) ;
			      total_amt = total_amt + val ;
			   }
			   if (Calendar.THURSDAY == iter_date.get(Calendar.DAY_OF_WEEK))
			   {
			      float val = Float.parseFloat(((JTextField)_price.get("Thu")).getText().trim()) ;
			      total_amt = total_amt + val ;
			   }
			   if (Calendar.FRIDAY == iter_date.get(Calendar.DAY_OF_WEEK))
			   {
			      float val = Float.parseFloat(((JTextField)_price.get("Fri")).getText().trim()) ;
			      total_amt = total_amt + val ;
			   }
			   if (Calendar.SATURDAY == iter_date.get(Calendar.DAY_OF_WEEK))
			   {
			      float val = Float.parseFloat(((JTextField)_price.get("Sat")).getText().trim()) ;
			      total_amt = total_amt + val ;
			   }
			   if (Calendar.SUNDAY == iter_date.get(Calendar.DAY_OF_WEEK))
			   {
			      float val = Float.parseFloat(((JTextField)_price.get("Sun")).getText().trim()) ;
			      total_amt = total_amt + val ;
			   }
			   iter_date.add(Calendar.DAY_OF_MONTH,1) ;
			   // Stops once the copy passes the end date, compared by year and then day of year,
			   // so time of day is ignored and year ends are crossed. Example: start 30 Dec, end 2
			   // Jan of the next year counts four days; the copy then reaches 3 Jan, same year as
			   // the end, day 3 > 2, so the loop breaks.
			   if ( iter_date.get(Calendar.YEAR) > _end_date.get(Calendar.YEAR)) break ;
			   if ((iter_date.get(Calendar.YEAR) == _end_date.get(Calendar.YEAR)) && 
			      (iter_date.get(Calendar.DAY_OF_YEAR) > _end_date.get(Calendar.DAY_OF_YEAR))) break ;
			}
			// The total is passed with 2 as the precision to common.floatPrecision for the result
			// dialog.
			common.show_success(NewsPaper.this,"Result","Total Amount=" + common.floatPrecision(total_amt,2)) ;
		 }
	  }	 ;
	  _calc.addActionListener(calc_listener) ;
	  getContentPane().add(command_panel) ;
	  
      pack() ;
	  setVisible(true) ;
   }
   
   /**
    * Read by the Calculate listener; the date callbacks replace these objects rather than changing
    * them.
    */
   Calendar _start_date = new GregorianCalendar() ;
   Calendar _end_date = new GregorianCalendar() ;
   public static void main(String[] args)
   {
      new NewsPaper() ;
   }
   
   /** 
   * This will verify that _start_date and _end_date represent a correct
   * set of dates.
   * @return : true if the dates are correct else false 
   */
   private boolean verifyDates()
   {
	  // Compares full instants in milliseconds, so the time-of-day part of each Calendar also
	  // counts.
	  if (_end_date.getTime().getTime() < _start_date.getTime().getTime())
	  {
		 return false ;
	  }
	  return true ;
   }
   
   /**
    * TreeMap from weekday label to its JTextField; iteration runs in alphabetical key order, not
    * weekday order.
    */
   Map _price = new TreeMap() ;
   JButton _calc = new JButton("Calculate") ;
}
