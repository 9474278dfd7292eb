/*
 * Runs mainClass in the host that Phone shares and checks three things: the loading panel comes
 * up, loading ends with 35 icons and image l0, and the MIDI music plays, stops on pause and plays
 * again on start.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class MainClassTest
{
  @Test
  public void startShowsTheLoadingPanel() throws Exception
  {
    assertTrue(Phone.await(() -> Phone.display().getCurrent() instanceof LoadingPanel));
  }

  @Test
  public void loadingPanelLoadsIconsThenShowsL0() throws Exception
  {
    assertTrue(Phone.await(() -> Phone.display().getCurrent() instanceof LoadingPanel));
    LoadingPanel panel = (LoadingPanel) Phone.display().getCurrent();
    // This holds only after 35 loading ticks and 11 waiting ticks of 50 ms, at least 2.3 s, well
    // inside await's ten seconds.
    assertTrue(Phone.await(() -> panel.state == 2));
    assertEquals(2, panel.stage);
    assertEquals(35, panel.iconIndex);
    for (int i = 0; i < panel.icons.length; i++)
      assertNotNull("icon " + i, panel.icons[i]);
    assertNotNull(panel.loadedImage);
  }

  @Test
  public void musicLoopsWhileRunningAndStopsOnPause() throws Exception
  {
    Player player = Phone.midlet().midiPlayer.player;
    assertTrue(Phone.await(() -> player.getState() == Player.STARTED));
    long start = player.getMediaTime();
    // Comparing media times shows that playback advances, not only that the player reports
    // STARTED.
    assertTrue("media time moves", Phone.await(() -> player.getMediaTime() != start));

    Phone.host().pauseApp();
    assertFalse(player.getState() == Player.STARTED);

    Phone.host().startApp();
    assertEquals(Player.STARTED, player.getState());
  }
}
