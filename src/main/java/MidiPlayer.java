/*
 * Wraps one MMAPI Player created from a bundled MIDI resource, which is started looping forever,
 * stopped only while running, and closed; the control methods catch their own exceptions.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MidiPlayer
{
  DataInputStream stream;
  Player player;
  boolean playing = false;

  public MidiPlayer()
  {
    DataInputStream midiStream = new DataInputStream(getClass().getResourceAsStream("/SOUNDTRACK9.mid"));
    try
    {
      // If creation throws, player stays null; stop checks for that, while close and startLoop
      // rely on their catch blocks.
      player = Manager.createPlayer(midiStream, "audio/midi");
    }
    catch (MediaException e)
    {
      System.out.println("加载声音文件失败");
      e.printStackTrace();
    }
    catch (IOException e)
    {
    }
  }

  public void close()
  {
    try
    {
      player.close();
    }
    catch (Exception e)
    {
      System.out.println("close all of player  error");
    }
  }

  public void startLoop()
  {
    try
    {
      // A loop count of -1 repeats indefinitely; it is set before start because MMAPI rejects
      // setLoopCount on a started player.
      player.setLoopCount(-1);
      player.start();
    }
    catch (Exception e)
    {
    }
  }

  public void stop()
  {
    try
    {
      if (player != null && player.getState() == Player.STARTED)
        player.stop();
    }
    catch (Exception e)
    {
      System.out.println("stop all of player  error");
    }
  }
}
