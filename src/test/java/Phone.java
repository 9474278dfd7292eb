/*
 * Starts a single headless MicroEmulator host running mainClass and hands its Display and
 * MIDletAccess to tests. Because midlet() is synchronized, only its first caller in the JVM starts
 * the host. Every later call reuses that host, so its state carries from test to test.
 */
import javax.microedition.lcdui.Display;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts mainClass once per test JVM the way the phone starts it: MicroEmulator's headless host,
// record stores in memory.
final class Phone
{
  interface Condition
  {
    boolean holds();
  }

  private static mainClass midlet;

  static synchronized mainClass midlet()
  {
    if (midlet == null)
    {
      Headless.main(new String[] { "--appclassloader", "system", "mainClass" });
      midlet = (mainClass) MIDletBridge.getCurrentMIDlet();
    }
    return midlet;
  }

  static Display display()
  {
    return Display.getDisplay(midlet());
  }

  static MIDletAccess host()
  {
    return MIDletBridge.getMIDletAccess(midlet());
  }

  // Waits up to ten seconds for the condition; the host shows screens and plays on its own threads.
  static boolean await(Condition condition) throws InterruptedException
  {
    // Polls every 20 ms, and the check after the deadline catches a condition that came true
    // during the last sleep.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
    {
      if (condition.holds())
        return true;
    }
    return condition.holds();
  }
}
