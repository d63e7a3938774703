/*
 * Abstract result receiver: subclasses implement inform, while the constructor keeps an id and a
 * copy of the given Vector, and a CurrStatusInfo records success, which fail() reports inverted.
 */
package galvonix;

import java.util.Vector;

/** Call-back that is informed with a result object
* 
*/
public abstract class Callback implements CurrStatus,Cloneable
{
   public abstract Object inform(Object p,Vector v) ;
   public Callback(Object id,Vector v)
   {
	  _id = id ;
	  if (v!= null) _v = (Vector)v.clone() ;
   }
   public Object id()
   {
      return _id ;
   }
   public Vector v()
   {
      return _v ;
   }
   public CurrStatusInfo getStatus()
   {
      return _currStatus ;
   }
   public boolean fail()
   {
      return !(_currStatus.success()) ;
   }
   public Object clone() throws CloneNotSupportedException
   {
	  // super.clone leaves the status object shared with the original; only the Vector is copied
	  // afresh.
	  Callback ret_val = (Callback)super.clone() ;
	  if (_id != null) ret_val._id = _id ;
	  if (_v != null) ret_val._v = (Vector)_v.clone() ;
	  return ret_val ;
   }
   protected CurrStatusInfo _currStatus = new CurrStatusInfo() ;
   public Object _id ;
   public Vector _v ;
}
