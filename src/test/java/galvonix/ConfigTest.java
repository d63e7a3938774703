/*
 * Writes a Config.txt before the first lookup, then checks which names and values Config takes
 * from it, what OS it reports, and when common.println prints.
 */
package galvonix;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Config loads once per JVM from the working folder, which the build sets to target/test-work;
 * Config.txt is written there before anything asks Config for a setting.
 */
public class ConfigTest
{
   @BeforeClass
   public static void writeConfigFile()
   {
      // Each line tests a parsing rule: "#" drops the rest of a line, a name may be followed by a
      // space or by "=", and a trailing comment is cut from the value.
      assertTrue(common.write(new File("Config.txt"),
         "# settings for the tests HIDDEN\n" +
         "TESTING yes\n" +
         "OS=Linux\n" +
         "HelpPath=/tmp/help # a file entry replaces the default\n")) ;
   }

   static String stdout(Runnable r)
   {
      PrintStream old = System.out ;
      ByteArrayOutputStream buf = new ByteArrayOutputStream() ;
      // Output goes to a buffer, and System.out is restored in finally even if r throws.
      System.setOut(new PrintStream(buf,true)) ;
      try
      {
         r.run() ;
      }
      finally
      {
         System.setOut(old) ;
      }
      return buf.toString() ;
   }

   @Test
   public void fileEntriesOverrideDefaultsAndCommentsAreDropped()
   {
      assertEquals("/tmp/help",Config.get("HelpPath")) ;
      // This name is not in the file, so the built-in default comes through.
      assertEquals("c:/devuser/work/browsep6/data",Config.get("CompressedFileArea")) ;
      assertEquals("yes",Config.get("TESTING")) ;
      assertEquals("Linux",Config.get("OS")) ;
      assertNull(Config.get("HIDDEN")) ;
      assertNull(Config.get("settings")) ;
      assertNull(Config.get("NoSuchName")) ;
   }

   @Test
   public void osFromTheFile()
   {
      assertEquals("Linux",Config.OS()) ;
      assertTrue(new Config().isLinux()) ;
      assertFalse(new Config().isWindows()) ;
   }

   @Test
   public void printlnFollowsTestingAndDebugTag()
   {
      assertTrue(stdout(() -> common.println("traced")).contains("traced")) ;
      common.setDebugStr("HashTest") ;
      assertTrue(stdout(() -> common.println("hashtest","tagged")).contains("tagged")) ;
      // The debug tag matches "hashtest" regardless of case, while a different tag prints nothing.
      assertEquals("",stdout(() -> common.println("other","hidden"))) ;
   }
}
