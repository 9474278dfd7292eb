/*
 * Shows a progress bar while a background thread loads 35 icons, then shows one image centred. The
 * constructor starts LoadingTickThread, which reads and advances the shared fields state,
 * iconIndex and waitTicks every 50 ms. showNotify moves state from 0 to 1 on the first show and
 * starts LoadingRepaintThread to redraw during loading. paint only reads these fields.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The loading screen, with its threads LoadingRepaintThread and LoadingTickThread.
public class LoadingPanel extends Canvas
{
  static final int ICON_COUNT = 35;

  /**
   * 0 until the first show, 1 while icons load, 2 once loadedImage has been read.
   */
  int state = 0;
  int stage = 0;
  int waitTicks = 0;
  int iconIndex = 0;
  /**
   * Starts true because no showNotify has run yet.
   */
  boolean stopped = true;

  Image[] icons = new Image[ICON_COUNT];
  Image pendingImage = null;
  Image sourceImage = null;
  Image loadedImage = null;

  public LoadingPanel(mainClass midlet)
  {
    new LoadingTickThread(this).start();
  }

  // The image from the MIDlet's resources, or null when it can't be read.
  Image loadImage(String path)
  {
    try
    {
      return Image.createImage(path);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  protected void showNotify()
  {
    this.stopped = false;
    // Only the first show starts the repaint thread, since state never returns to 0.
    if (this.state == 0)
    {
      this.state = 1;
      new LoadingRepaintThread(this).start();
    }
  }

  protected void hideNotify()
  {
    this.stopped = true;
  }

  protected void paint(Graphics g)
  {
    int w = getWidth();
    int h = getHeight();
    g.setColor(0x000000);
    g.fillRect(0, 0, w, h);
    if (this.state == 0 || this.state == 1)
    {
      // Progress: iconIndex of ICON_COUNT icons loaded.
      int barWidth = w * 3 / 4;
      int x = (w - barWidth) / 2;
      int y = h / 2;
      g.setColor(0xFFFFFF);
      g.drawRect(x, y, barWidth, 8);
      // Multiplying before dividing keeps integer division from rounding to 0: with w = 176,
      // barWidth is 132 and 7 icons fill 132 * 7 / 35 = 26 pixels.
      g.fillRect(x, y, barWidth * this.iconIndex / ICON_COUNT, 8);
      g.drawString(this.iconIndex + "/" + ICON_COUNT, w / 2, y + 12, Graphics.TOP | Graphics.HCENTER);
    }
    else if (this.state == 2 && this.loadedImage != null)
    {
      g.drawImage(this.loadedImage, w / 2, h / 2, Graphics.VCENTER | Graphics.HCENTER);
    }
  }
}
