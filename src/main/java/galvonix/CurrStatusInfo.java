/*
 * Collects the outcome of an operation: lists of warnings, errors, suggestions and system
 * messages, a few naming strings, an error level and a failure flag that success() reports
 * inverted. Any call that records errors, and errorLevel with a nonzero value, sets the flag;
 * clear() also sets it, so a cleared object reads as failed until fail(false) is called. Lists can
 * be replaced with copies, appended to one at a time, or merged from another instance with add.
 */
package galvonix;

import java.io.Serializable;
import java.util.Vector;

/**
* whenever some process is executed this class should always be used
* for returning. This encapsulates the result of returning values
*/
public class CurrStatusInfo implements Cloneable,Serializable
{
   public CurrStatusInfo()
   {
	  // All four lists start empty, so the appending and size methods can be used straight away.
	  _warning = new Vector() ;
	  _errors = new Vector() ;
	  _suggestion = new Vector() ;
	  _systemMsg = new Vector() ;
   }
   
   /**
    * Replaces the warning, error and suggestion lists with shallow copies of the given ones,
    * leaving _systemMsg as is; the flag then follows whether errors is nonempty.
    */
   public void init(Vector warning,Vector errors,Vector suggestion,
		            String object_name,String module_name,String class_info,int error_level) 
   {
      _fail = false ;
	  _warning = (Vector)warning.clone() ;
	  _errors = (Vector)errors.clone() ;
	  _suggestion = (Vector)suggestion.clone() ;
	  _objectName = object_name ;
	  _moduleName = module_name ;
	  _classInfo = class_info ;
	  _errorLevel = error_level ;
	  if (_errors != null && _errors.size() != 0)
	  {
		 _fail = true ;
	  }
   }
   public void init(String warning,String errors,String suggestion,
		            String object_name,String module_name,String class_info,int error_level)
   {
      _fail = false ;
	  // Appends rather than replaces, adding each argument even when it is null, so _errors has at
	  // least one element afterwards and the flag below always ends true.
	  _warning.addElement(warning) ;
	  _errors.addElement(errors) ;
	  _suggestion.addElement(suggestion) ;
	  _objectName = object_name ;
	  _moduleName = module_name ;
	  _classInfo = class_info ;
	  _errorLevel = error_level ;
	  if (_errors != null && _errors.size() != 0)
	  {
		 _fail = true ;
	  }
   }
   public void warning(Vector v)
   {
	  _warning = (Vector)v.clone() ;
   }
   public void warning(String v)
   {
	  _warning.addElement(v) ;
   }
   public void warning(String v,String v1)
   {
	  _warning.addElement(v) ;
	  _warning.addElement(v1) ;
   }
   public void warning(String v,String v1,String v2)
   {
	  _warning.addElement(v) ;
	  _warning.addElement(v1) ;
	  _warning.addElement(v2) ;
   }
   public void errors(Vector v)
   {
	  // Sets the flag even for an empty Vector.
	  _errors = (Vector)v.clone() ;
	  _fail = true ;
   }
   public void errors(String v)
   {
      _errors.addElement(v) ;
	  _fail = true ;
	  if (common.debug > 0)
	  {
	     System.err.println("set errors:" + v + " file/line:\"1\":54") ;
	  }
   }
   public void errors(String v,String v1)
   {
	  _errors.addElement(v) ;
	  _errors.addElement(v1) ;
	  _fail = true ;
   }
   public void errors(String v,String v1,String v2)
   {
	  _errors.addElement(v) ;
	  _errors.addElement(v1) ;
	  _errors.addElement(v2) ;
	  _fail = true ;
   }
   public void suggestion(Vector v)
   {
	  _suggestion = (Vector)v.clone() ;
   }
   public void suggestion(String v)
   {
	  _suggestion.addElement(v) ;
   }
   public void suggestion(String v,String v1)
   {
	  _suggestion.addElement(v) ;
	  _suggestion.addElement(v1) ;
   }
   public void suggestion(String v,String v1,String v2)
   {
	  _suggestion.addElement(v) ;
	  _suggestion.addElement(v1) ;
	  _suggestion.addElement(v2) ;
   }
   public void systemMsg(String v)
   {
	  _systemMsg.addElement(v) ;
   }
   public void objectName(String o)
   {
	  _objectName = o ;
   }
   public void moduleName(String o)
   {
	  _moduleName = o ;
   }
   public void classInfo(String o)
   {
	  _classInfo = o ;
   }
   /**
   * See constant definitions below <b>CONSTANTS</b>
   */
   public void errorLevel(int e)
   {
	  _errorLevel = e ;
	  // Zero leaves the flag as it was; it does not reset it to false.
	  if (e != 0) _fail = true ;
   }
   public void fail(boolean b)
   {
	  _fail = b ;
   }
   public void clear()
   {
      
	  // Resets to the failed state with level -1, the same level a new object has.
	  _fail = true ;
	  _warning.clear() ;
	  _errors.clear() ;
	  _suggestion.clear() ;
	  _objectName = null ;
	  _moduleName = null ;
	  _classInfo = null ;
	  _errorLevel = -1 ;
	  _systemMsg.clear() ;
   }
   public boolean success()
   {
      return !_fail ;
   }
   public Vector getErrors()
   {
	  return _errors ;
   }
   public Vector getWarnings()
   {
	  return _warning ;
   }
   public int nWarnings()
   {
      return _warning.size()  ;
   }
   public int nErrors()
   {
      return _errors.size() ;
   }
   public Vector getSuggestions()
   {
	  return _suggestion ;
   }
   public Vector getSystemMsg()
   {
	  return _systemMsg ;
   }
   public String getObjectName()
   {
	  return _objectName ;
   }
   public String getModuleName()
   {
	  return _moduleName ;
   }
   public String getClassInfo()
   {
	  return _classInfo ;
   }
   /**
   * See constant definitions below <b>CONSTANTS</b>
   */
   public int errorLevel()
   {
	  return _errorLevel ;
   }
   public boolean criticalError()
   {
      // The default level -1 has every bit set, so this is true until a level with bit 1 clear is
      // given; e.g. errorLevel(2) gives 2 & 1 = 0, false.
      return (_errorLevel & CRITICAL_ERROR) != 0 ;
   }
   /**
   * Cloning
   */
   public Object clone() throws CloneNotSupportedException
   {
	  CurrStatusInfo ret_val = (CurrStatusInfo)super.clone() ;
	  ret_val._fail = _fail ;
	  // Each list is copied so the clone can be appended to independently; the elements and
	  // strings are shared.
	  ret_val._warning = (Vector)_warning.clone() ;
	  ret_val._errors = (Vector)_errors.clone() ;
	  ret_val._suggestion = (Vector)_suggestion.clone() ;
	  ret_val._objectName = _objectName ;
	  ret_val._moduleName = _moduleName ;
	  ret_val._classInfo = _classInfo ;
	  ret_val._errorLevel = _errorLevel ;
	  ret_val._systemMsg = (Vector)_systemMsg.clone() ;
	  return ret_val ;
   }
   public String toString()
   {
      String ret_val = "" ;
	  ret_val = ret_val + "CurrStatusInfo:  \n_fail:" + _fail ;
	  // Entries are numbered from 1 and cast to String, so each list must hold only Strings or
	  // nulls.
	  if (_errors != null)
	  {
	     ret_val = ret_val + "\nErrors:" ;
	     for (int i=0;i<_errors.size();i++)
	     {
		    ret_val = ret_val + "\n" + (i+1) + ")" + (String)_errors.elementAt(i) ;
	     }
	  }
	  if (_warning != null)
	  {
		 ret_val = ret_val + "\nWarnings:" ;
	     for (int i=0;i<_warning.size();i++)
	     {
		    ret_val = ret_val + "\n" + (i+1) + ")" + (String)_warning.elementAt(i) ;
	     }
	  }
	  if (_suggestion != null)
	  {
		 ret_val = ret_val + "\nSuggestion:" ;
	     for (int i=0;i<_suggestion.size();i++)
	     {
		    ret_val = ret_val + "\n" + (i+1) + ")" + (String)_suggestion.elementAt(i) ;
	     }
	  }
	  if (_systemMsg != null)
	  {
		 ret_val = ret_val + "\nSystem Messages:" ;
	     for (int i=0;i<_systemMsg.size();i++)
	     {
		    ret_val = ret_val + "\n" + (i+1) + ")" + (String)_systemMsg.elementAt(i) ;
	     }
	  }
	  return ret_val ;
   }
   /**
   * This adds the lists of other to this object
   */
   public void add(CurrStatusInfo other)
   {
	  // Only the four lists are merged; the other object's flag, names and level are not copied,
	  // so adding errors this way does not set _fail.
	  for (int j=0;j<other.getSystemMsg().size();j++)
	  {
	     _systemMsg.addElement(other.getSystemMsg().elementAt(j)) ;
	  }
	  for (int j=0;j<other.getSuggestions().size();j++)
	  {
	     _suggestion.addElement(other.getSuggestions().elementAt(j)) ;
	  }
	  for (int j=0;j<other.getWarnings().size();j++)
	  {
	     _warning.addElement(other.getWarnings().elementAt(j)) ;
	  }
	  for (int j=0;j<other.getErrors().size();j++)
	  {
	     _errors.addElement(other.getErrors().elementAt(j)) ;
	  }
   }
   //===========Data==================


   private boolean _fail = false ;
   private Vector _warning  ;
   private Vector _errors ;
   private Vector _systemMsg ;
   private Vector _suggestion ;
   private String _objectName ;
   private String _moduleName ;
   private String _classInfo ;
   //================CONSTANTS=================
   public static int CRITICAL_ERROR = 1 ;
   private   int _errorLevel = -1  ;
}
