/*
 * Checks how CurrStatusInfo keeps its success flag apart from its message lists, how two instances
 * merge and clone, how one prints, and that a Callback's fail() reads its status.
 */
package galvonix;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class CurrStatusInfoTest
{
   @Test
   public void errorsFailAndClearLeavesItFailed()
   {
      CurrStatusInfo s = new CurrStatusInfo() ;
      assertTrue(s.success()) ;
      s.errors("e1") ;
      assertFalse(s.success()) ;
      assertEquals(1,s.nErrors()) ;
      // clear empties the lists but does not reset the failed state.
      s.clear() ;
      assertEquals(0,s.nErrors()) ;
      assertFalse(s.success()) ;
   }

   @Test
   public void criticalLevelIsItsBit()
   {
      CurrStatusInfo s = new CurrStatusInfo() ;
      // Level 2 already marks failure, yet only CRITICAL_ERROR counts as critical.
      s.errorLevel(2) ;
      assertFalse(s.criticalError()) ;
      assertFalse(s.success()) ;
      s.errorLevel(CurrStatusInfo.CRITICAL_ERROR) ;
      assertTrue(s.criticalError()) ;
   }

   @Test
   public void addMergesAndCloneKeepsItsOwnLists() throws Exception
   {
      CurrStatusInfo a = new CurrStatusInfo() ;
      a.warning("w1") ;
      CurrStatusInfo b = new CurrStatusInfo() ;
      b.errors("e") ;
      b.warning("w2") ;
      b.suggestion("s") ;
      b.systemMsg("m") ;
      // add appends each of b's lists after a's own entries, so a's warning w1 stays first.
      a.add(b) ;
      assertEquals(Arrays.asList("w1","w2"),a.getWarnings()) ;
      assertEquals(Arrays.asList("e"),a.getErrors()) ;
      assertEquals(Arrays.asList("s"),a.getSuggestions()) ;
      assertEquals(Arrays.asList("m"),a.getSystemMsg()) ;

      CurrStatusInfo c = (CurrStatusInfo)a.clone() ;
      c.errors("more") ;
      c.warning("w3") ;
      // The clone has its own lists: adding to c leaves a at one error and two warnings.
      assertEquals(1,a.nErrors()) ;
      assertEquals(2,a.nWarnings()) ;
      assertEquals(2,c.nErrors()) ;
   }

   @Test
   public void toStringListsErrorsAndWarnings()
   {
      CurrStatusInfo s = new CurrStatusInfo() ;
      s.errors("bad","worse") ;
      s.warning("careful") ;
      String text = s.toString() ;
      assertTrue(text, text.contains("_fail:true")) ;
      // Each list is printed under its heading, with entries numbered from 1.
      assertTrue(text, text.contains("Errors:\n1)bad\n2)worse")) ;
      assertTrue(text, text.contains("Warnings:\n1)careful")) ;
   }

   @Test
   public void callbackFailFollowsItsStatus()
   {
      Callback cb = new Callback(null,null) {
         public Object inform(Object p,Vector v)
         {
            return null ;
         }
      } ;
      assertFalse(cb.fail()) ;
      cb.getStatus().errors("x") ;
      assertTrue(cb.fail()) ;
   }
}
