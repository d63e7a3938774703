package galvonix;

import com.toedter.calendar.JCalendar;
import com.toedter.calendar.JDayChooser;
import com.toedter.calendar.JMonthChooser;
import com.toedter.calendar.JYearChooser;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class common{

	/** une des constantes definies ici*/
	public static String[] months = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

	/**
	 * Index 0 is January, as in Calendar.MONTH, and the same holds for the other month tables.
	 */
	public static String[] months2 = {"January","February","March","April","May","June","July","August","September","October","November","December"};

	public static String[] monthsC = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};

	public static String[] months2C = {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};

	static public int debug = 9;

	/** used by the println functions here.If this
	is set then println(String tag,String msg)
	function only prints the message if the string
	passed in TAG matches this STR (ignoring case).For eg,

	setDebugStr("HASHTEST");
	....
	println("HASHTEST","This string contains some HASH (#) characters.");
	*/
	public static String dbg_str;

	/** prints str if Config.get("TESTING")
	is non null.Usefull for trace statements during
	development and debugging */
	public static void println(String str){
		// printIndex is shared with the tagged println, so the numbers count messages from both.
		if(Config.get("TESTING") != null)
			System.out.println(printIndex++ +") ################################################\n"+str+"\n#############################");
	}

	/** prints the String with the specified TAG ie A STRING MARKED with
	the same tag when we use the setDebugStr() function statically and only if
	this condition is met.*/
	public static void println(String tag, String str){

		boolean print = false;
		if(dbg_str == null || str == null){}
		else
		if(dbg_str != null && str != null){
			// Prints only when dbg_str is set, str is non-null and tag equals dbg_str ignoring
			// case. A null tag never prints.
			if(dbg_str.equalsIgnoreCase(tag))print = true;
		}

		if(print)
		System.out.println(tag+" "+printIndex++ +") #########\n"+str+"\n#########");
	}

	/** to be used by the println functions */
	private static int printIndex = 1;

	/** converts the int passed into a string.Adds '0' to
	make the length minimum of "width" */
	public static String sprint(int number,int width){

		String ret1 = ""+number;

		// Pads on the left, for example sprint(7,3) gives "007". A number already at least width
		// long is unchanged.
		while(ret1.length() < width)
		ret1="0"+ret1;

		return ret1;
	}

	/** set the string which is used by println(String tag,String msg)
	method to only print the msg string if the tag and the str set
	thru this procedure match*/
	public static void setDebugStr(String str){
		dbg_str = str;
		System.out.println("setDebugStr:"+str);
	}

	 // Make vector methods
	  public static Vector make_vector(Object num1){ Vector ret1 = new Vector(); ret1.addElement(num1); return ret1; }

	  public static Vector make_vector(Object num1, Object num2) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); return ret1; }

	  public static Vector make_vector(Object num1, Object num2, Object num3) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); ret1.addElement(num3); return ret1; }

	  public static Vector make_vector(Object num1, Object num2, Object num3, Object num4) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); ret1.addElement(num3); ret1.addElement(num4); return ret1; }

	  public static Vector make_vector(Object num1, Object num2, Object num3, Object num4, Object num5) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); ret1.addElement(num3); ret1.addElement(num4); ret1.addElement(num5); return ret1; }

	  public static Vector make_vector(Object num1, Object num2, Object num3, Object num4, Object num5, Object num6) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); ret1.addElement(num3); ret1.addElement(num4); ret1.addElement(num5); ret1.addElement(num6); return ret1; }

	  public static Vector make_vector(Object num1, Object num2, Object num3, Object num4, Object num5, Object num6,Object num7) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); ret1.addElement(num3); ret1.addElement(num4); ret1.addElement(num5); ret1.addElement(num6);ret1.addElement(num7); return ret1; }

	  public static Vector make_vector(Object num1, Object num2, Object num3, Object num4, Object num5, Object num6,Object num7, Object num8) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); ret1.addElement(num3); ret1.addElement(num4); ret1.addElement(num5); ret1.addElement(num6);ret1.addElement(num7);ret1.addElement(num8);return ret1; }

	  public static Vector make_vector(Object num1, Object num2, Object num3, Object num4, Object num5, Object num6,Object num7, Object num8, Object num9) { Vector ret1 = new Vector(); ret1.addElement(num1); ret1.addElement(num2); ret1.addElement(num3); ret1.addElement(num4); ret1.addElement(num5); ret1.addElement(num6);ret1.addElement(num7);ret1.addElement(num8);ret1.addElement(num9);return ret1; }

	  public static Vector make_vector(Object[] nums) { Vector ret1 = new Vector(); for (int ii = 0; ii < nums.length; ii++) ret1.addElement(nums[ii]); return ret1; }

	  /**
	   * TreeSet keeps elements sorted, so they must be mutually comparable and not null.
	   * Duplicates collapse into one.
	   */
	  public static Set make_set(Object num1) { Set ret1 = new TreeSet(); ret1.add(num1); return ret1; }

	public static Set make_set(Object num1, Object num2) { Set ret1 = new TreeSet(); ret1.add(num1); ret1.add(num2); return ret1; }

	public static Set make_set(Object[] nums) { Set ret1 = new TreeSet(); for (int ii = 0; ii < nums.length; ii++) ret1.add(nums[ii]); return ret1; }

	  // Make array methods
	  public static byte[] make_array(byte num1){ return new byte[]{num1}; }

	  public static byte[] make_array(byte num1,byte num2) { return new byte[]{num1,num2};}

	  public static byte[] make_array(byte num1, byte num2, byte num3) { return new byte[]{num1, num2, num3};}

	  public static byte[] make_array(byte num1, byte num2, byte num3, byte num4) {return new byte[]{num1, num2, num3, num4};}

	  public static short[] make_array(short num1){ return new short[]{num1}; }

	  public static short[] make_array(short num1,short num2) { return new short[]{num1,num2};}

	  public static short[] make_array(short num1, short num2, short num3) { return new short[]{num1, num2, num3};}

	  public static short[] make_array(short num1, short num2, short num3, short num4) {return new short[]{num1, num2, num3, num4};}

	  public static int[] make_array(int num1){ return new int[]{num1}; }

	public static int[] make_array(int num1,int num2) { return new int[]{num1,num2};}

	  public static int[] make_array(int num1, int num2, int num3) {return new int[]{num1, num2, num3};}

	  public static int[] make_array(int num1, int num2, int num3, int num4) {return new int[]{num1, num2, num3, num4};}

	  public static long[] make_array(long num1){ return new long[]{num1}; }

	  public static long[] make_array(long num1,long num2) { return new long[]{num1,num2};}

	  public static long[] make_array(long num1, long num2, long num3) { return new long[]{num1, num2, num3};}

	  public static long[] make_array(long num1, long num2, long num3, long num4) {return new long[]{num1, num2, num3, num4};}

	  public static float[] make_array(float num1){ return new float[]{num1}; }

	  public static float[] make_array(float num1,float num2) { return new float[]{num1,num2};}

	  public static float[] make_array(float num1, float num2, float num3) { return new float[]{num1, num2, num3};}

	  public static float[] make_array(float num1, float num2, float num3, float num4) {return new float[]{num1, num2, num3, num4};}

	  public static double[] make_array(double num1){ return new double[]{num1}; }

	  public static double[] make_array(double num1,double num2) { return new double[]{num1,num2};}

	  public static double[] make_array(double num1, double num2, double num3) { return new double[]{num1, num2, num3};}

	  public static double[] make_array(double num1, double num2, double num3, double num4) {return new double[]{num1, num2, num3, num4};}

	public static String printVector(Vector v){
		if(v == null)return null;
		// Each element is followed by a space, so "<a> <b> ". An empty vector gives "".
		String ret1 = "";
		for(int i=0;i<v.size();++i)
			ret1 += "<"+(v.elementAt(i))+"> ";
		return ret1;
	}

	public static String printVector(Vector v,boolean newline){

		if(v == null)return null;
		if(newline == false)return printVector(v);
		String ret1 = "";
		for(int i=0;i<v.size();++i)
			ret1 += "\n<"+(v.elementAt(i))+">";
		return ret1;
	}

	/**
	 * A TreeSet is used, so the elements must be mutually comparable and not null.
	 */
	public static Set to_set(Vector elements){
		if(elements == null)return null;
		Set ret1 = new TreeSet();
		for(int i=0;i<elements.size();++i)
			ret1.add(elements.elementAt(i));

		return ret1;
	}

	public static boolean Validate(int day,int month,int year){
		GregorianCalendar gc1=new GregorianCalendar(year,(month-1),day);
		// The calendar is lenient and rolls an impossible date forward, for example 30/2/2021
		// becomes 2 March. A mismatch in any field therefore means the input was not a real date.
		// month is 1-based here.
		if(gc1.get(Calendar.YEAR) != year)
		return false;
		else
			if( gc1.get(Calendar.MONTH) != (month-1))
			return false;
			else
			if( gc1.get(Calendar.DAY_OF_MONTH) != day )
			return false;
			else
			return true;
	}

	/** returns the list of files/directories in the dir
	"file" depending on the value of iFiles and iDirs
	and pat.iFiles - if set (true) indicates that the
	files in the directory should be included.iDirs if set
	similarly indicates that the directories within the
	dir should be included.Sub-dirs are not recursed into.

	pat is a regular expression the names have to match;
	if it is null all names match.
	If the file passed in is null an array of 0 length is returned.
	*/
	public static File[] getReqFiles(File file,final String pat,final boolean iFiles,final boolean iDirs){

		FileFilter filt = new FileFilter(){

			public boolean accept(File f){
				String fname = f.getName();
				// The pattern must match the whole name, as String.matches does. Entries that are
				// neither file nor directory are rejected.
				if(pat != null && (fname.matches(pat) == false))
				return false;
				if(f.isFile()){
					if(iFiles)
					return true;
					else
					return false;
				}
				else
				if(f.isDirectory()){
					if(iDirs)
					return true;
					else
					return false;
				}
				return false;
			}

		};

		if(file == null) return new File[]{};
		// listFiles gives null when file is not a readable directory.
		return file.listFiles(filt);
	}

	/** swaps the two bytes of every 2-byte pair in place */
	public static byte[] change_endien(byte[] bt) {
		if (bt == null) return null;
		// An odd length returns null and leaves the array untouched. Otherwise {1,2,3,4} becomes
		// {2,1,4,3}, in place.
		if (bt.length % 2 == 1) {
			System.err.println("ERROR:must pass an even length array in change_endien!");
			return null;
		}
		for (int i = 0; i < bt.length / 2; i++) {
			byte bt1 = bt[i * 2];
			bt[i * 2] = bt[i * 2 + 1];
			bt[i * 2 + 1] = bt1;
		}
		return bt;
	}

	public static byte[] swab(byte[] bt) {

		if(bt.length <= 1)return bt;
		// Only lengths 2, 4 and 8 are reversed, in place, for example {1,2,3,4} becomes {4,3,2,1}.
		// Any other length comes back unchanged.
		if(bt.length != 2 && bt.length != 4 && bt.length != 8) return bt;

		for(int i=0;i<bt.length/2;++i){
			byte bt1 = bt[i];
			bt[i] = bt[(bt.length - i) - 1];
			bt[(bt.length - i) - 1] = bt1;
		}

		return bt;
	}

	public static int toInt(byte[] bt) throws EOFException{
		int ret = 0;
		try {
			InputStream iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			// The bytes are read big-endian. With fewer than 4 bytes, the EOFException is caught
			// here and 0 is returned. The same holds for the other to* readers below at their own
			// widths.
			ret =  inStream.readInt();
		} catch (IOException e) {
			ret =  0;
		}
		return ret;
	}

	public static int toInt(byte[] part_to_convert,int start,int length) throws EOFException{
		// Only the slice [start, start+length) is converted, so a length under 4 yields 0.
		byte[] slice = new byte[length];
		System.arraycopy(part_to_convert,
				start,slice,0,length);
		return toInt(slice);
	}

	public static float toFloat(byte[] bt) throws EOFException{
		float ret = (float)0.0;
		InputStream iStream = null;
		try {
			iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			ret =  inStream.readFloat();
		} catch (IOException e) {
			ret =  (float) 0.0;
		}
		return ret;
	}

	public static double toDouble(byte[] bt) throws EOFException{
		double ret = 0.0;
		try {
			InputStream iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			ret =  inStream.readDouble();
		} catch (IOException e) {
			ret =  0.0;
		}
		return ret;
	}

	public static long toLong(byte[] bt) throws EOFException{
		long ret = 0;
		try {
			InputStream iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			ret =  inStream.readLong();
		} catch (IOException e) {
			ret =  0;
		}
		return ret;
	}

	public static short toShort(byte[] bt) throws EOFException{
		short ret = 0;
		try {
			InputStream iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			ret =  inStream.readShort();
		} catch (IOException e) {
			ret =  0;
		}
		return ret;
	}

	/** this is sleep in seconds !! not in milli-seconds.Be careful.
	*/

	public static void sleep(int sec){
		try{
			// A bare Thread inside this class means the nested common.Thread, hence the full name.
			// An interrupt ends the sleep early and is swallowed.
			java.lang.Thread.sleep(sec * 1000);
		}catch(Throwable err){}
	}

	public static int toUShort(byte[] bt) throws EOFException{
		int ret = 0;
		try {
			InputStream iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			ret =  inStream.readUnsignedShort();
		} catch (IOException e) {
			ret =  0;
		}
		return ret;
	}

	public static short toUnsignedByte(byte i){
		// Masking gives the unsigned value, for example (byte)-1 becomes 255.
		return (short)(i & 0xff);
	}

	public static int toUByte(byte[] bt) throws EOFException{
		int ret = 0;
		try {
			InputStream iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			ret =  inStream.readUnsignedByte();
		} catch (IOException e) {
			ret =  0;
		}
		return ret;
	}

	public static byte toByte(byte[] bt) throws EOFException{
		byte ret = 0;
		try {
			InputStream iStream = new ByteArrayInputStream(bt);
			DataInputStream inStream = new DataInputStream(iStream);
			ret =  inStream.readByte();
		} catch (IOException e) {
			ret =  0;
		}
		return ret;
	}

	/** this returns an unsigned int (as a long) from the first 4 bytes.
	*/
	public static long toUnsignedInt(byte[] bt) throws EOFException{
		long ret= 0;

		byte[] lower_half = new byte[2];
		byte[] upper_half = new byte[2];
		lower_half[0] = bt[0];
		lower_half[1] = bt[1];
		upper_half[0] = bt[2];
		upper_half[1] = bt[3];

		// The first two bytes are the high half, as in DataInputStream order. For example, bytes
		// 00 01 00 02 give 1 * 65536 + 2 = 65538. At least 4 bytes are required; extra bytes are
		// ignored.
		ret = (toUShort(lower_half) * 16L * 16L * 16L * 16L) + (toUShort(upper_half));
		return ret;
	}

	public static long toUnsignedInt(byte[] part_to_convert,int start,int length) throws EOFException{
		byte[] slice = new byte[length];
		System.arraycopy(part_to_convert,
		start,slice,0,length);
		return toUnsignedInt(slice);
	}

	/**
	 * Returns a string representation of the passed double precision
	 * argument with at most the specified number of decimal places.
	 *
	 * @param value   The double to be represented.
	 * @param decimalPlaces
	 *                The maximum number of decimal places.
	 * @return        The string representation.
	 */
	public static String floatPrecision(double value, int decimalPlaces) {

	   // This uses default-locale grouping and half-even rounding, for example
	   // floatPrecision(3.14159,2) gives "3.14".
	   DecimalFormat form = new DecimalFormat();
	   form.setMaximumFractionDigits(decimalPlaces);
	   StringBuffer src = new StringBuffer();
	   return new String(form.format(value, src, new FieldPosition(0)));
	}


	/** will remove in place the entries in those
	int indices in Vector passed in to remove
	parts */
	public static void remove(Vector v,
									  int[] indices){

		Vector ret1 = new Vector();

		// Out-of-range and duplicate indices are ignored, and the kept elements keep their order.
		// The cost is size times number of indices.
		for(int i=0;i<v.size();++i){

			boolean remove_it = false;
			for(int k=0;k<indices.length ;++k){
				if(i == indices[k]){
					remove_it = true;
					break;
				}
			}

			if(remove_it == true)
			continue;
			ret1.addElement(v.elementAt(i));
		}

		v.clear();
		v.addAll(ret1);
	}

	public static void remove(Vector v,
								  Vector indices){

		int[] int_parts = new int[indices.size()];
		for(int i=0;i<indices.size();++i){
			// Every element must be an Integer, or a ClassCastException is thrown.
			int_parts[i] = ((Integer)indices.
				elementAt(i)).intValue();
		}
		remove(v,int_parts);
	}

	/** gets screen width and height */

	public static int getScreenWidth(){
		return Toolkit.getDefaultToolkit().getScreenSize().width;
	}

	public static int getScreenHeight(){
		return Toolkit.getDefaultToolkit().getScreenSize().height;
	}

	/** converts a Date to dd-MMM-yyyy format and returns that
	string.Returns null if null is passed */
	public static String dd_mmm_yyyy(Date d){

		try{
			// Month names follow the default locale.
			SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
			StringBuffer sb1 = new StringBuffer();
			return new String(df.format(d,sb1,new FieldPosition(0)));
		}catch(NullPointerException e){
			System.err.println("null date passed"+e+" file/line:\""+1+"\":"+319);
		}
		return null;
	}

	/** converts the date passed into the following
	pattern and returns the resulting string. */

	public static String convert(Date date,String pattern){

		try{
			SimpleDateFormat df = new SimpleDateFormat(pattern);
			StringBuffer sb1 = new StringBuffer();
			return new String(df.format(date,sb1,new FieldPosition(0)));
		}catch(IllegalArgumentException e){
			System.err.println("Did you pass invalid format for date conversion ? :"+pattern+e+" file/line:\""+1+"\":"+337);
		}catch(NullPointerException e){
			System.err.println("null date passed"+e+" file/line:\""+1+"\":"+342);
		}
		return null;
	}

	/** converts the string passed to a date using 'format'.
	Parsing is not lenient.If the date is invalid the function
	returns null.
	eg
	convert("10-Nov-1971","dd-MMM-yyyy") ---> this works ok
	*/

	public static Date convert(String date,String format){

		try{

			SimpleDateFormat df = new SimpleDateFormat(format);
			df.setLenient(false);
			// A parse failure returns null rather than throwing. Because parsing is not lenient,
			// "31-Feb-2021" also gives null.
			return df.parse(date,new ParsePosition(0));

		}catch(NullPointerException e){
			System.err.println("null date string passed"+e+" file/line:\""+1+"\":"+356);
		}catch(IllegalArgumentException e){
			System.err.println("Did you pass invalid format for date conversion ? :"+format+e+" file/line:\""+1+"\":"+361);
		}

		return null;
	}

	/** pops up an error msg from an event-dispatcher thread */

	public static void show_error(final java.awt.Component frame,
											final String title,
											final String msg){

		Runnable r1 = new Runnable(){
			public void run(){

				JOptionPane.showMessageDialog(
				frame,
					msg,
					title,
					JOptionPane.ERROR_MESSAGE);
			}
		};

		// invokeAndWait may not be called on the event dispatch thread, so there the dialog is
		// shown directly. Off it, the caller blocks until the dialog is dismissed. Failures and
		// interrupts while waiting are swallowed.
		if(SwingUtilities.isEventDispatchThread() == false){
			try{
				SwingUtilities.invokeAndWait(r1);
			}catch(Exception e){}
		}
		else
		r1.run();
	}

	/** pops up an information msg from an event-dispatcher thread */

	public static void show_success(final java.awt.Component frame,
											final String title,
											final String msg){


		Runnable r1 = new Runnable(){
			public void run(){

				JOptionPane.showMessageDialog(
				frame,
					msg,
					title,
					JOptionPane.INFORMATION_MESSAGE);
			}
		};

		if(SwingUtilities.isEventDispatchThread() == false){
			try{
				SwingUtilities.invokeAndWait(r1);
			}catch(Exception e){}
		}
		else
		r1.run();

	}

	/** pops up an error msg without a parent frame */
	public static void show_error(final String title,
											final String msg){

		Runnable r1 = new Runnable(){
			public void run(){

				JOptionPane.showMessageDialog(
				null,
					msg,
					title,
					JOptionPane.ERROR_MESSAGE);

			}
		};

		if(SwingUtilities.isEventDispatchThread() == false){
			try{
				SwingUtilities.invokeAndWait(r1);
			}catch(Exception e){}
		}
		else
		r1.run();

	}

	// register a runnable that runs in an independent thread
	static class runThread extends Thread{
		private final Callback _cb;
		/**
		 * start() is called from the constructor, so _cb must be assigned before it.
		 */
		runThread(Callback cb){
			_cb = cb;
			start();
		}
		public void run(){
			_cb.inform(null,null);
		}
		public void waitfor(){
			// An interrupt does not end the wait; join is retried until the thread has finished.
			while(true){
				try{
					join();
					break;
				}catch(InterruptedException e){}
			}
		}
	}

	/** a thread which uses a different thread group to run
	the code and runs at minimum priority */
	public static class Thread extends java.lang.Thread {

		public Thread(){
			super(QCGROUP,"No name");
			init();
		};

		public Thread(Runnable target){
			super(QCGROUP,target);
			init();
		}

		public Thread(Runnable target, String name){
			super(QCGROUP,target,name);
			init();
		}

		public Thread(String name){
			super(QCGROUP,name);
			init();
		};

		/**
		 * All instances share this group. activeCount() is only an estimate.
		 */
		private static final ThreadGroup QCGROUP = new ThreadGroup("QC Threads");

		public static int totalQCThreads(){
			return QCGROUP.activeCount();
		}

		private void init(){
			setPriority(Thread.MIN_PRIORITY);
			// This is the static yield, so it is the constructing thread that yields, not the new
			// one.
			yield();
		}

		static int threadsCreated = 0;
	}

	/** deletes this very directory and all its descendents !!!
	GETS VERY RECURSIVE !!THINK BEFORE USING THIS FUNCTION.

	Return lists the running error-tally (if any) of the depth-first
	deletion !!!USE with caution !!!
	*/
	public static Vector deleteDirectory(File dir){
		if(!dir.exists()) return new Vector(); // no dir exists
		if(dir.isFile()){
			if(dir.delete()){
				return new Vector();
			}else{
				return make_vector(dir);
			}
		}
		File[] files = dir.listFiles();
		// listFiles() gives null when the entry cannot be listed. It is then treated like an empty
		// directory and simply deleted.
		if (files == null || files.length == 0){
			if(dir.delete()){
				return new Vector();
			}else{
				return make_vector(dir);
			}
		}
		// first : delete the children guys
		Vector ret1 = new Vector();
		for(int i=0;i<files.length;++i){
			// depth first
			Vector vtmp = deleteDirectory(files[i]);
			// A failing child subtree is added as a nested Vector, so the result holds both File
			// and Vector elements. An empty result means everything was deleted.
			if(vtmp.size() != 0)
				ret1.add(vtmp);
		}
		// then delete myself
		if(dir.delete() == false){
			ret1.addElement(dir);
		}
		return ret1;
	}

	/**
	 * Run the Runnable in the Swing Event Dispatch Thread.
	 * If current thread is the Event Dispatch Thread then
	 * the runnable is run by calling {@link Runnable#run}.
	 *
	 * If we are not in Event Dispatch Thread then
	 * {@link javax.swing.SwingUtilities#invokeLater} is invoked.
	 *
	 * @param r the Runnable class.
	 */
    public static void invokeLater(Runnable r) {
        // On the event dispatch thread r runs synchronously before this returns, unlike
        // SwingUtilities.invokeLater.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else
            SwingUtilities.invokeLater(r);
    }

    /**
     * Display a date selection dialog box which returns the date in
     * a call back passed as a java.util.Calendar.
     *
     * If a Dialog or Frame is passed in as parent the dialog is made
     * a sub-window of the parent window.
     *
     * CAREFUL: the returned value has to be interpreted with regard
     * to the java.util.Calendar MONTH field.
     *
     * @param parent the parent window of the date chooser dialog box.
     *
     * @param cb passed in as a callback for the call on this
     * method.
     * <p>
     * Sample Code:
     *
     * common.getDateFromUser(
     *                        _this.getMainWindow(),
     *                        new Callback()
     *							{
     *                          public Object inform(Object msg,
     *                                               Vector args){
     *
     *                              Calendar c1 = (Calendar)msg;
     *                              System.out.println(c1);
     *                            return null;
     *                          }
     *                          });
     * </p>
     */

	public static void getDateFromUser(Object parent,
											   final Callback cb){

		getDateFromUser(parent,cb,true);
	}

	/** like getDateFromUser(Object,Callback); if showDays is false
	the day chooser is disabled */
	public static void getDateFromUser(Object parent,
											   final Callback cb,
											   boolean showDays){

		JDialog dialog = null;

		// A Dialog parent gives a non-modal dialog, so this method returns at once. A Frame parent
		// or null gives a modal one, and setVisible blocks until the dialog closes. Any other
		// parent gets an ownerless modal dialog. Because of the cast below, parent must be null or
		// a Component.
		if(parent instanceof Dialog)
		dialog = new JDialog((Dialog)parent,"Kindly Select a Date",false);
		else
		if(parent == null || (parent instanceof Frame))
		dialog = new JDialog((Frame)parent,"Kindly Select a Date",true);
		else
		dialog = new JDialog((Frame)null,"Kindly Select a Date",true);

		dialog.setLocationRelativeTo((java.awt.Component)parent);
		dialog.getContentPane().setLayout(
		new BoxLayout(
		dialog.getContentPane(),
		BoxLayout.Y_AXIS));

		dialog.
		setDefaultCloseOperation(
		WindowConstants.DISPOSE_ON_CLOSE);

		final JDialog dialog1 = dialog;

		final JCalendar cal = new JCalendar();
		if(showDays == false){
			cal.getDayChooser().setEnabled(false);
		}
		dialog.getContentPane().add(cal);

		JPanel panel = new JPanel();
		panel.setLayout(
		new BoxLayout(panel,BoxLayout.X_AXIS));

		// ok cancel buttons

		JButton ok = new JButton("OK"),
		cancel = new JButton("Cancel");

		cancel.addActionListener(
		new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				dialog1.setVisible(false);
			}
		});


		ok.addActionListener(
		new ActionListener(){
			public void actionPerformed(ActionEvent ae){

              JDayChooser cd = cal.getDayChooser();
              JMonthChooser cm = cal.getMonthChooser();
              JYearChooser cy = cal.getYearChooser();
              if(cb != null){
				  // Only year, month and day are set, so the time fields keep the current time of
				  // day. The month is 0-based, the same value Calendar.MONTH uses. When showDays
				  // is false, the day chooser's current day is still used.
				  java.util.Calendar ret1 = new GregorianCalendar();
				  ret1.set(cy.getYear(),cm.getMonth(),cd.getDay());
                  cb.inform(ret1,null);
              }
              dialog1.dispose();
			}
		});

		panel.add(ok);
		panel.add(cancel);
		dialog.getContentPane().add(panel);
		dialog.pack();
		dialog.setVisible(true);

		return;
	}

    /** shows a month box only
     * @param cb msg returned will be an Integer
     */
	public static void getMonthFromUser(Object parent,
												final Callback cb){

		JDialog dialog = null;

		// Every branch here is non-modal, so the method returns before the user chooses. The month
		// arrives only through cb, as the 0-based value Calendar.MONTH uses.
		if(parent instanceof Dialog)
		dialog = new JDialog((Dialog)parent,"Kindly Select a Month",false);
		else
		if(parent == null || (parent instanceof Frame))
		dialog = new JDialog((Frame)parent,"Kindly Select a Month",false);
		else
		dialog = new JDialog((Frame)null,"Kindly Select a Month",false);

		dialog.setLocationRelativeTo((java.awt.Component)parent);
		dialog.getContentPane().setLayout(
		new BoxLayout(
		dialog.getContentPane(),
		BoxLayout.Y_AXIS));

		dialog.
		setDefaultCloseOperation(
		WindowConstants.DISPOSE_ON_CLOSE);

		final JDialog dialog1 = dialog;

		final JMonthChooser cal = new JMonthChooser();
		dialog.getContentPane().add(cal);

		JPanel panel = new JPanel();
		panel.setLayout(
		new BoxLayout(panel,BoxLayout.X_AXIS));

		// ok cancel buttons

		JButton ok = new JButton("OK"),
		cancel = new JButton("Cancel");

		cancel.addActionListener(
		new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				dialog1.setVisible(false);
			}
		});


		ok.addActionListener(
		new ActionListener(){
			public void actionPerformed(ActionEvent ae){

				Integer Imonth = new Integer(cal.getMonth());
                if(cb != null){
                  cb.inform(Imonth,null);
				}
				dialog1.dispose();
			}
		});

		panel.add(ok);
		panel.add(cancel);
		dialog.getContentPane().add(panel);
		dialog.pack();
		dialog.setVisible(true);

		return;
	}

	/** writes the byte[] to the file.SIMPLE . */
	public static void writeInFile(byte[] out,String fileName) {

		// An existing file is overwritten. Failures are only reported on stderr.
		try (FileOutputStream file_bw = new FileOutputStream(
			new File(fileName))) {
			file_bw.write(out);
		} catch (IOException e) {
			System.err.println("writeInFile for file:"+fileName+" has FAILED!:"+e+" file/line:\""+1+"\":"+531);
		}
	}

	private static Vector exit_cbs = new Vector();

	public synchronized static void exit(int status_value){

		// Callbacks run in registration order. The first non-null return cancels the exit and
		// later callbacks are not asked. An exception from a callback also leaves the program
		// running.
		for(int i=0;i<exit_cbs.size();++i){
			Callback cbi = (Callback)exit_cbs.elementAt(i);
			Object ret1 = cbi.inform(null,null);
			if(ret1 != null)
			return; // canceled the exit
		}

		System.exit(status_value);
	}

	public synchronized static void addExitCallback(Callback cb){
		exit_cbs.add(cb);
	}

	/** compares the 2 calendars by year and then by day of year;
	returns 1 if the first is later, -1 if it is earlier, else 0.
	*/
	public static int dayCompare(java.util.Calendar c1,java.util.Calendar c2){
		// Time of day is ignored. Each calendar is read in its own time zone.
		int day1 = c1.get(Calendar.DAY_OF_YEAR),
		year1 = c1.get(Calendar.YEAR),
		day2 = c2.get(Calendar.DAY_OF_YEAR),
		year2 = c2.get(Calendar.YEAR);
		if(year1 < year2)return -1;
		if(year1 > year2)return 1;
		if(day1 < day2)return -1;
		if(day1 > day2)return 1;
		return 0;
	}

	/** copies inFile to outFile, creating the parent dirs of
	outFile if needed.Returns null on success, otherwise a
	message describing the problem (details go to stderr). */

	public static String copy(File inFile,File outFile){

		if(inFile.canRead() == false)
			return "Some problem with/in reading the file:"+inFile.getAbsolutePath();

		File outDir = outFile.getParentFile();
		// mkdirs() failing is not checked here; opening the output stream then fails and a message
		// is returned.
		if(outDir != null)
			outDir.mkdirs();

		FileInputStream inFileStream = null;
		FileOutputStream outFileStream = null;

		try{
			inFileStream = new FileInputStream(inFile);
		}catch(IOException oh){
			System.err.println(""+oh+" file/line:\""+1+"\":"+587);
			return "Problem in opening the file for reading :"+inFile.getAbsolutePath();
		}
		try{
			outFileStream = new FileOutputStream(outFile);
		}catch(IOException oh){
			System.err.println(""+oh+" file/line:\""+1+"\":"+596);
			try{inFileStream.close();}catch(IOException e){}
			return "Problem in opening the file for writing:"+outFile.getAbsolutePath();
		}
		// A fresh buffer of this size is allocated on every call.
		byte[] buf = new byte[500000]; // 500k buf

		int read = 0; // bytes in last read
		long totalLength = 0;

		while(true){
			try{
				read = inFileStream.read(buf);
				totalLength += read;
				if(read > 0){
					try{
						outFileStream.write(buf,0,read);
					}catch(IOException oh){
						System.err.println(""+oh+" file/line:\""+1+"\":"+623);
						System.err.println("Total bytes read:"+totalLength+" written successfully to this destination file:"+(totalLength - read)+" file/line:\""+1+"\":"+624);
						try{inFileStream.close();}catch(IOException e){}
						try{outFileStream.close();}catch(IOException e){}
						return "Problem in writing the file:"+outFile.getAbsolutePath();
					}
					continue;
				}else
				break;
			}catch(IOException oh){
				System.err.println(""+oh+" file/line:\""+1+"\":"+613);
				System.err.println("Total bytes read from the file:"+totalLength+" written successfully to destination file:"+(totalLength - read)+" file/line:\""+1+"\":"+614);
				try{inFileStream.close();}catch(IOException e){}
				try{outFileStream.close();}catch(IOException e){}
				return "Problem in reading the file:"+inFile.getAbsolutePath();
			}
		}
		try{
			inFileStream.close();
			outFileStream.close();
		}catch(IOException oh){
			System.err.println(""+oh+" file/line:\""+1+"\":"+633);
			return "Problem in closing the read/write files";
		}
		return null;
	}

	public static String getExtension(File f) {
			String ext = null;
			String s = f.getName();
			// "a.tar.gz" gives "gz". A leading dot (".profile") or a trailing dot ("name.") gives
			// null.
			int i = s.lastIndexOf('.');

			if (i > 0 &&  i < s.length() - 1) {
				ext = s.substring(i+1).toLowerCase();
			}
			return ext;
	}

	/** starts two threads,and polls the inputstream and
	error-stream of the passed process and prints the stuff
	read from these streams to DEFAULT OUT and DEFAULT ERR
	respectively.
	*/
	public static void printChildOutputs(final Process p){

		// Both streams are drained at the same time so that the child never blocks on a full pipe.
		// The readers are plain java.lang.Thread, outside the common.Thread group.
		if(p == null)return;

		Runnable outReader = new Runnable(){
			public void run(){
				InputStreamReader isr = null;
				BufferedReader br1 = null;
				isr = new InputStreamReader(p.getInputStream());
				br1 = new BufferedReader(isr);
				String buf = null;
				try{
					while((buf = br1.readLine())!= null){
						System.out.println(buf);
					}
					br1.close();
				}catch(IOException ioe){
				}
			}
		};

		Runnable errReader = new Runnable(){
			public void run(){
				InputStreamReader isr = null;
				BufferedReader br1 = null;
				isr = new InputStreamReader(p.getErrorStream());
				br1 = new BufferedReader(isr);
				String buf = null;
				try {
					while ((buf = br1.readLine()) != null)
						System.err.println(buf);
					br1.close();
				} catch (IOException ioe) {}
			}
		};

		(new java.lang.Thread(outReader)).start();
		(new java.lang.Thread(errReader)).start();
	}

	/** valid property are those which were passed to firePropertyChange()
	but of course */
	private static Map propertyListeners = new TreeMap();
	public static void addPropertyListener(String property,Callback cb){
		if(property == null || cb == null)
			return;

		// The map is a TreeMap, so property must not be null; that case is rejected above.
		if(propertyListeners.containsKey(property))
			((Vector)propertyListeners.get(property)).addElement(cb);
		else{
			Vector vtmp = new Vector();
			vtmp.addElement(cb);
			propertyListeners.put(property,vtmp);
		}
	}
	public static void firePropertyChange(String property,
										  Object oldVal,
										  Object newVal,
										  Object sender){

		if(propertyListeners.containsKey(property) == false)
			return;

		// Listeners run on the caller's thread in registration order. Each gets
		// pair(oldVal,newVal) and a one-element Vector holding sender.
		Vector vlist = (Vector)propertyListeners.get(property);
		for(int ii=0;ii<vlist.size();++ii){
			((Callback)vlist.elementAt(ii)).inform(new pair(oldVal,newVal),make_vector(sender));
		}
	}
	/**
	 * Matching is by hashCode() rather than identity, and every matching entry is removed, so a
	 * callback registered twice goes in one call. The list stays in the map even when it becomes
	 * empty. If the property has listeners, cb must not be null.
	 */
	public static void removePropertyListener(String property,Callback cb){
		if(propertyListeners.containsKey(property)){
			Vector vlist = (Vector)propertyListeners.get(property);
			int idx_number_to_del = 0;
			for(int ii=0;ii<vlist.size();++ii)
				if(((Callback)vlist.elementAt(ii)).hashCode() ==
					cb.hashCode())
					++idx_number_to_del;

			int[] idx = new int[idx_number_to_del];
			int idx_idx = 0;
			for(int ii=0;ii<vlist.size();++ii)
				if(((Callback)vlist.elementAt(ii)).hashCode() ==
					cb.hashCode())
					idx[idx_idx++] = ii;

			remove(vlist,idx);
		}
	}

	/** returns the screen resolution in dots per inch */

	public static int getScreenResolutionX(){
		return Toolkit.getDefaultToolkit().getScreenResolution();
	}

	/** writes content to file */
	public static boolean write(File f,String content){
		// getBytes() uses the platform default charset. Any Throwable gives false, and an
		// existing file is overwritten.
		try(OutputStream os1 = new FileOutputStream(f)){
			os1.write(content.getBytes());
			return true;
		}catch(Throwable t){
		}
		return false;
	}
	public static boolean write(File f,byte[] content){
		try(OutputStream os1 = new FileOutputStream(f)){
			os1.write(content);
			return true;
		}catch(Throwable t){
		}
		return false;
	}


} // end class common
