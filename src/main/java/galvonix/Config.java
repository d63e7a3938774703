/*
 * Holds program-wide properties in one static map: built-in defaults from _names2 are loaded on
 * the first get, then name/value pairs read from the file under the ConfigFile key are added,
 * overriding defaults with String values. get is synchronized and calls init each time, but init
 * does its work only once. The OS checks read the OS property, which has no built-in default and
 * so comes only from the file.
 */
package galvonix;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
* This file contains all the static,dynamic properties of this Project.
* Dynamic ones are read from the file given by ConfigFile (Config.txt).
* <p>
* <b>NOTE:</b>All the file locations are relative to the User
*     Directory.
* <pre>
   ConfigFile=Config.txt
   HelpPath=help
* </pre>
*/
public class Config 
{
   public static String OS()
   {
      return (String)get("OS") ;
   }
   public boolean isWindows()
   {
      return OS() != null && OS().equalsIgnoreCase("Windows") ;
   }
   public boolean isSolaris()
   {
      return OS() != null && OS().equalsIgnoreCase("Solaris") ;
   }
   public boolean isLinux()
   {
      return OS() != null && OS().equalsIgnoreCase("Linux") ;
   }
   public boolean isIrix()
   {
      return OS() != null && OS().equalsIgnoreCase("Irix") ;
   }
   public synchronized static Object get(Object ref)
   {
	  init() ;
      return _names.get(ref) ;
   }
   private static void init()
   {
      if (!first_time) return ;
	  // Cleared before loading, so a failed or partial read is never retried.
	  first_time = false ;
	  System.out.println("_names2=" + _names2.length) ;
      for (int i=0;i<_names2.length;i++)
		  _names.put(_names2[i].first,_names2[i].second) ;
	  if (_names.get("ConfigFile") == null) return ;
	  File config_file = (File)_names.get("ConfigFile") ;
	  FileInputStream fis = null ;
	  try
	  {
		 fis = new FileInputStream(config_file) ;
	  }
	  catch (Exception e)
	  {
		 e.printStackTrace() ;
		 System.err.println("Config: No valid file attached to property: " +
						"ConfigFile" + ":" + _names.get("ConfigFile") + " found!") ;
         System.err.println("No dynamic properties could be assigned!") ;
		 return ;
	  }
	  InputStreamReader reader = new InputStreamReader(fis) ;
	  // Reads the whole file a character at a time; a read error keeps whatever was read so far.
	  String data = new String() ;
	  try
	  {
		 while (true)
		 {
            int ch = reader.read() ;
			if (ch == -1) break ;
			data = data + (char)ch ;
		 }
	  }
	  catch (Exception ex)
	  {
	  }
	  try
	  {
		 reader.close() ;
	  }
	  catch (Throwable th)
	  {
	  }
	  if (data.length() == 0)
	  {
		 System.err.println("No data could be read from the Config file") ;
		 return ;
	  }
	  // strip '#' comments up to the end of the line
	  data = data.replaceAll("#[^\r\n]*","") ;
	  // Spaces, tabs, line breaks and '=' all separate tokens, which are taken in name/value
	  // pairs: "Key = value" and "Key value" both give Key -> value, and a value cannot contain
	  // spaces or '='.
	  StringTokenizer tok = new StringTokenizer(data," \t\n\r\f=",false) ;
	  String nam=null,val=null ;
	  String last_token = null ;
	  while (tok.hasMoreTokens())
	  {
		 try
		 {
			last_token = nam = tok.nextToken() ;
			last_token = val = tok.nextToken() ;
		 }
		 catch (NoSuchElementException ex)
		 {
			System.err.println("Problem in reading the Config file:" + config_file.getAbsolutePath()) ;
			System.err.println("Last token read:" + last_token) ;
			return ;
		 }
		 _names.put(nam,val) ;
		 System.out.println("nam,val=") ;
		 System.err.println(nam + "," + "<" + val + ">") ;
	  }
   }
   
   //---------DATA MEMBERS-----------------------
   private static Map _names = new TreeMap() ;
   private static boolean first_time = true ;
   
   /**
    * Default entries; values are Files or Strings, and ConfigFile must stay a File because init
    * casts it.
    */
   private final static pair[] _names2 = new pair[]{
      //-----File attributes-----------------------
	  new pair("ConfigFile",new File("Config.txt")),
      new pair("CompressedFileArea",new String("c:/devuser/work/browsep6/data")),
	  new pair("UnCompressedFileArea",new String("c:/devuser/work/browsep6/data")),
	  new pair("HeaderFileArea",new String("c:/devuser/work/browsep6/data")),
	  new pair("HelpPath",new File(".","help").getAbsolutePath()),
	  new pair("garbageSTOP HERE ......",new Integer(0)),
   } ;
}
