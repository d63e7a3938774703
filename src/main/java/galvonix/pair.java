/*
 * Holds two public objects; equals compares both with equals and hashCode combines both, keeping
 * them consistent.
 */
package galvonix;

public class pair
{
   public pair(){}
   public pair(Object f,Object s){first=f;second=s;}
   public boolean equals(Object o)
   {
      pair o1 = (pair)o ;
	  return o1.first.equals(first) && o1.second.equals(second) ;
   }
   public int hashCode()
   {
      return java.util.Objects.hash(first,second) ;
   }
   public Object first ;
   public Object second ;
}
