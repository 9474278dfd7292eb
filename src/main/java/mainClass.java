/*
 * Ties the MIDlet lifecycle to a loading screen and looping music: startApp shows the panel and
 * starts the music, pauseApp stops it, and destroyApp closes the player and drops references.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class mainClass extends MIDlet
{
  private Display display = null;

  private LoadingPanel loadingPanel = null;

  MidiPlayer midiPlayer = null;

  public mainClass()
  {
    this.loadingPanel = new LoadingPanel(this);
    this.display = Display.getDisplay(this);
    this.midiPlayer = new MidiPlayer();
  }

  protected void destroyApp(boolean unconditional)
  {
    this.midiPlayer.close();
    this.display = null;
    this.loadingPanel = null;
    System.gc();
  }

  public Display getDisplay()
  {
    return this.display;
  }

  protected void pauseApp()
  {
    this.midiPlayer.stop();
  }

  protected void startApp()
  {
    this.display.setCurrent(this.loadingPanel);
    this.midiPlayer.startLoop();
  }
}
