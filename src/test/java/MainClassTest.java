import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainClassTest
{
  // J1
  @Test
  public void startShowsTheLoadingPanel() throws Exception
  {
    assertTrue(Phone.await(() -> Phone.display().getCurrent() instanceof LoadingPanel));
  }

  // J2
  @Test
  public void loadingPanelLoadsIconsThenShowsL0() throws Exception
  {
    assertTrue(Phone.await(() -> Phone.display().getCurrent() instanceof LoadingPanel));
    LoadingPanel panel = (LoadingPanel) Phone.display().getCurrent();
    assertTrue(Phone.await(() -> panel.state == 2));
    assertEquals(2, panel.stage);
    assertEquals(35, panel.iconIndex);
    for (int i = 0; i < panel.icons.length; i++)
      assertNotNull("icon " + i, panel.icons[i]);
    assertNotNull(panel.loadedImage);
  }
}
