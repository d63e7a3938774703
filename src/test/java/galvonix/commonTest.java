/*
 * Checks the helper methods in common one area at a time: byte decoding, dates and number text,
 * collections, files, listener and exit callbacks, and threads. File tests work in a
 * TemporaryFolder that JUnit creates fresh for each test and deletes afterwards. Tests that
 * capture output swap System.out or System.err and restore them in finally.
 */
package galvonix;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class commonTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder() ;

   static byte[] bytes(int... values)
   {
      byte[] ret = new byte[values.length] ;
      // The cast keeps the low eight bits, so 0xFF becomes -1 and bytes can be written as unsigned
      // hex.
      for (int i=0;i<values.length;i++) ret[i] = (byte)values[i] ;
      return ret ;
   }

   //---------Bytes-----------------------
   @Test
   public void bigEndianReadersAndTooShortInput() throws Exception
   {
      byte[] b = bytes(1,2,3,4,0xFF,0xFE,0,0) ;
      assertEquals(0x01020304,common.toInt(b)) ;
      assertEquals(0xFFFE0000,common.toInt(b,4,4)) ;
      // A length below four gives 0 rather than a partial value.
      assertEquals(0,common.toInt(b,0,3)) ;
      assertEquals(-2,common.toShort(bytes(0xFF,0xFE))) ;
      assertEquals(0xFFFE,common.toUShort(bytes(0xFF,0xFE))) ;
      assertEquals(0xFFFE0001L,common.toUnsignedInt(bytes(0xFF,0xFE,0,1))) ;
      assertEquals(0x0102030405060708L,common.toLong(bytes(1,2,3,4,5,6,7,8))) ;
      // 0x3FC00000 is the IEEE 754 single-precision pattern of 1.5.
      assertEquals(1.5f,common.toFloat(bytes(0x3F,0xC0,0,0)),0) ;
      assertEquals(-1,common.toByte(bytes(0xFF))) ;
      assertEquals(255,common.toUByte(bytes(0xFF))) ;
   }

   @Test
   public void endianSwaps()
   {
      // Swaps the bytes within each pair; a length of 3 gives null.
      assertArrayEquals(bytes(2,1,4,3),common.change_endien(bytes(1,2,3,4))) ;
      assertNull(common.change_endien(bytes(1,2,3))) ;
      assertArrayEquals(bytes(8,7,6,5,4,3,2,1),common.swab(bytes(1,2,3,4,5,6,7,8))) ;
      // Eight bytes come back fully reversed, while six come back in their own order.
      assertArrayEquals(bytes(1,2,3,4,5,6),common.swab(bytes(1,2,3,4,5,6))) ;
   }

   //---------Dates and numbers-----------------------
   @Test
   public void validateAndConvertDates()
   {
      // Arguments are day, month counted from 1, then year; 2024 is a leap year and 2023 is not.
      assertTrue(common.Validate(29,2,2024)) ;
      assertFalse(common.Validate(29,2,2023)) ;
      Date d = common.convert("10-Nov-1971","dd-MMM-yyyy") ;
      assertEquals("1971-11-10",common.convert(d,"yyyy-MM-dd")) ;
      assertEquals("10-Nov-1971",common.dd_mmm_yyyy(d)) ;
      // Parsing is strict, so 31 February gives null instead of rolling into March.
      assertNull(common.convert("31-Feb-2021","dd-MMM-yyyy")) ;
   }

   @Test
   public void dayCompareIgnoresTimeOfDay()
   {
      Calendar morning = new GregorianCalendar(2026,Calendar.DECEMBER,17,1,0) ;
      Calendar night = new GregorianCalendar(2026,Calendar.DECEMBER,17,23,0) ;
      assertEquals(0,common.dayCompare(night,morning)) ;
      // Only the date counts, so 23:00 and 01:00 on the same day compare equal; results are -1, 0
      // or 1, also across a year end.
      assertEquals(-1,common.dayCompare(night,new GregorianCalendar(2026,Calendar.DECEMBER,18))) ;
      assertEquals(1,common.dayCompare(new GregorianCalendar(2027,Calendar.JANUARY,1),night)) ;
   }

   @Test
   public void numbersAsText()
   {
      assertEquals("3.14",common.floatPrecision(3.14159,2)) ;
      assertEquals("007",common.sprint(7,3)) ;
      // Pads with zeros up to the width but never cuts a longer number.
      assertEquals("1234",common.sprint(1234,3)) ;
   }

   //---------Collections-----------------------
   @Test
   public void vectorsAndSets()
   {
      Vector v = common.make_vector("c","a","c") ;
      assertEquals(Arrays.asList("c","a","c"),v) ;
      assertEquals("<c> <a> <c> ",common.printVector(v)) ;
      assertEquals(new TreeSet(Arrays.asList("a","c")),common.to_set(v)) ;
      // make_set drops the repeated "b" and iterates in sorted order.
      assertEquals(Arrays.asList("a","b"),new Vector(common.make_set(new Object[]{"b","a","b"}))) ;
   }

   @Test
   public void removeByIndicesIgnoresOutOfRange()
   {
      Vector v = common.make_vector("a","b","c","d") ;
      // Index 9 is past the end and ignored; index 1 removes "b".
      common.remove(v,new int[]{1,9}) ;
      assertEquals(Arrays.asList("a","c","d"),v) ;
      // Indices refer to positions before any removal: from a,c,d, indices 0 and 2 take "a" and
      // "d" and leave "c", whereas removing one at a time in ascending order would have left c,d.
      common.remove(v,common.make_vector(new Integer(0),new Integer(2))) ;
      assertEquals(Arrays.asList("c"),v) ;
   }

   @Test
   public void equalPairsAreOneHashKey()
   {
      // The two pairs have equal parts, so they must be equal and share a hash code to collapse
      // into one set entry.
      HashSet s = new HashSet(Arrays.asList(new pair("a",new Integer(1)),new pair("a",new Integer(1)))) ;
      assertEquals(1,s.size()) ;
      assertTrue(s.contains(new pair("a",new Integer(1)))) ;
   }

   //---------Files-----------------------
   @Test
   public void writeAndCopy() throws Exception
   {
      File dir = tmp.newFolder("work") ;
      File a = new File(dir,"a.txt") ;
      assertTrue(common.write(a,"hello")) ;
      File b = new File(dir,"b.dat") ;
      common.writeInFile(new byte[]{1,2},b.getPath()) ;
      assertArrayEquals(new byte[]{1,2},Files.readAllBytes(b.toPath())) ;
      File copied = new File(dir,"x/y/c.txt") ;
      // A null result means success, and the missing folders x/y are created on the way; a failure
      // returns a message instead.
      assertNull(common.copy(a,copied)) ;
      assertEquals("hello",new String(Files.readAllBytes(copied.toPath()))) ;
      assertTrue(common.copy(new File(dir,"missing"),copied).startsWith("Some problem")) ;
   }

   static TreeSet names(File[] files)
   {
      TreeSet ret = new TreeSet() ;
      for (int i=0;i<files.length;i++) ret.add(files[i].getName()) ;
      return ret ;
   }

   @Test
   public void listExtensionsAndDelete() throws Exception
   {
      File dir = tmp.newFolder("list") ;
      new File(dir,"sub").mkdir() ;
      assertTrue(common.write(new File(dir,"a.txt"),"")) ;
      assertTrue(common.write(new File(dir,"sub/b.tar.gz"),"")) ;
      assertEquals(common.make_set("a.txt"),names(common.getReqFiles(dir,".*\\.txt",true,true))) ;
      // With no pattern, true,false gives only the file and not sub/b.tar.gz, so the listing stays
      // in the top folder; false,true below gives only the folder.
      assertEquals(common.make_set("a.txt"),names(common.getReqFiles(dir,null,true,false))) ;
      assertEquals(common.make_set("sub"),names(common.getReqFiles(dir,null,false,true))) ;
      // A null folder gives an empty array, not null.
      assertEquals(0,common.getReqFiles(null,null,true,true).length) ;
      // Only the text after the last dot counts, and a name whose only dot is first or last has no
      // extension.
      assertEquals("gz",common.getExtension(new File(dir,"sub/b.tar.gz"))) ;
      assertNull(common.getExtension(new File(".profile"))) ;
      assertNull(common.getExtension(new File("name."))) ;
      // An empty result goes with the folder and everything in it being removed.
      assertEquals(0,common.deleteDirectory(dir).size()) ;
      assertFalse(dir.exists()) ;
   }

   //---------Events-----------------------
   static Callback recorder(final Vector into,final String name)
   {
      return new Callback(null,null) {
         public Object inform(Object p,Vector v)
         {
            // Records the listener's name, the value it was given and the first extra argument,
            // which the firing call fills with the sender.
            into.add(common.make_vector(name,p,v.get(0))) ;
            return null ;
         }
      } ;
   }

   @Test
   public void propertyListenersInOrderUntilRemoved()
   {
      Vector got = new Vector() ;
      Callback first = recorder(got,"first") ;
      common.addPropertyListener("commonTest.size",first) ;
      common.addPropertyListener("commonTest.size",recorder(got,"second")) ;
      Object sender = new Object() ;
      common.firePropertyChange("commonTest.size",new Integer(1),new Integer(2),sender) ;
      pair p = new pair(new Integer(1),new Integer(2)) ;
      // Listeners run in the order they were added and get the old and new values together as one
      // pair.
      assertEquals(Arrays.asList(common.make_vector("first",p,sender),common.make_vector("second",p,sender)),got) ;

      got.clear() ;
      // After removing first, only second is called.
      common.removePropertyListener("commonTest.size",first) ;
      common.firePropertyChange("commonTest.size",new Integer(2),new Integer(3),sender) ;
      assertEquals(1,got.size()) ;
      assertEquals("second",((Vector)got.get(0)).get(0)) ;
   }

   @Test
   public void exitCallbackCancelsExit()
   {
      final int[] asked = {0} ;
      // Only a cancelling callback is registered: one that let exit pass would end the test JVM.
      common.addExitCallback(new Callback(null,null) {
         public Object inform(Object p,Vector v)
         {
            asked[0]++ ;
            return "cancel" ;
         }
      }) ;
      common.exit(3) ;
      // exit asked the callback once and returned, since the callback answered "cancel".
      assertEquals(1,asked[0]) ;
   }

   //---------Threads-----------------------
   @Test
   public void qcThreadRunsInItsGroupAtMinPriority() throws Exception
   {
      final boolean[] ran = {false} ;
      common.Thread t = new common.Thread(() -> ran[0] = true) ;
      assertEquals("QC Threads",t.getThreadGroup().getName()) ;
      // The thread is in the "QC Threads" group at minimum priority as soon as it is built, before
      // start.
      assertEquals(Thread.MIN_PRIORITY,t.getPriority()) ;
      t.start() ;
      t.join() ;
      assertTrue(ran[0]) ;
   }

   @Test
   public void invokeLaterRunsAtOnceOnEventThread() throws Exception
   {
      final boolean[] ran = {false,false} ;
      SwingUtilities.invokeAndWait(() -> {
         common.invokeLater(() -> ran[0] = true) ;
         // Copied right after the call, so this is true only if common.invokeLater ran the task at
         // once instead of queuing it behind this one.
         ran[1] = ran[0] ;
      }) ;
      assertTrue(ran[1]) ;
   }

   @Test
   public void childOutputsAreCopied() throws Exception
   {
      PrintStream out = System.out, err = System.err ;
      ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream() ;
      System.setOut(new PrintStream(o,true)) ;
      System.setErr(new PrintStream(e,true)) ;
      try
      {
         // Needs a POSIX sh: one line goes to standard output and one to standard error.
         Process p = new ProcessBuilder("sh","-c","echo to-out; echo to-err >&2").start() ;
         common.printChildOutputs(p) ;
         p.waitFor() ;
         // Copied output may arrive after waitFor returns, so this polls up to 100 times at 50 ms,
         // five seconds in all, for both lines.
         for (int n=0;n<100 && !(o.toString().contains("to-out") && e.toString().contains("to-err"));n++)
            Thread.sleep(50) ;
      }
      finally
      {
         System.setOut(out) ;
         System.setErr(err) ;
      }
      assertTrue(o.toString().contains("to-out")) ;
      assertTrue(e.toString().contains("to-err")) ;
   }
}
