/*
 * Checks that configure maps colorType 0, 1 and 2 to bitDepth 0, 8 and 16, leaves bitDepth at 16
 * for colorType 5, and copies width and height from the dimensions array.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageConfigTest
{
  @Test
  public void configureSetsBitDepthByColorTypeAndSizeFromDimensions()
  {
    ImageConfig config = new ImageConfig();
    int[] dimensions = { 176, 220 };
    int[] expected = { 0, 8, 16 };
    for (int colorType = 0; colorType < expected.length; colorType++)
    {
      config.configure(colorType, dimensions, 0, 0);
      assertEquals(expected[colorType], config.bitDepth);
    }
    config.configure(5, dimensions, 0, 0);
    assertEquals("another colorType keeps the previous bitDepth", 16, config.bitDepth);
    assertEquals(176, config.width);
    assertEquals(220, config.height);
  }
}
