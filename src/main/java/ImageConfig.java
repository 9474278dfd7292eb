/**
 * Holds public integer counters, dimensions and a ready flag that callers read and change
 * directly; the constructor and configure both reset them, and configure is the only place that
 * derives a value from its inputs.
 */
public class ImageConfig
{
  public int position = 0, prevValue = 0, runLength = 0;
  public int width = 0, height = 0, dcPredictor;
  public int marker = 0,bitCount = 0,bitDepth;
  public int remainder = 0,pendingBits = 0,blockSize;
  public boolean ready;
  public int codeLength,bitBuffer = 0,rowCount;
  public int lastValue = 0,length = 0,offset ;
  public int sourceLength = 0,colorType = 0;

  public ImageConfig()
  {
    this.dcPredictor = 0;
    this.bitDepth = 0;
    this.codeLength = 0;
    this.ready = true;
    this.blockSize = 0;
    this.offset = 0;
  }

  public void configure(int colorType, int[] dimensions, int offset, int length) {
    this.blockSize = 2;
    this.rowCount = 6;
    this.colorType = colorType;
    this.ready = true;
    // colorType 0, 1 and 2 set bitDepth to 0, 8 and 16; any other colorType keeps the previous
    // bitDepth.
    if (this.colorType == 0) {
      this.bitDepth = 0;
    } else if (this.colorType == 1) {
      this.bitDepth = 8;
    } else if (this.colorType == 2) {
      this.bitDepth = 16;
    }
    this.length = length;
    this.sourceLength = length;
    this.position = 0;this.marker = 0;this.prevValue = 0;this.runLength = 0;
    this.bitCount = 0;this.remainder = 0;this.pendingBits = 0;this.bitBuffer = 0;
    this.lastValue = 0;
    // dimensions needs at least two entries, read as width then height.
    this.width = dimensions[0];
    this.height = dimensions[1];
    this.offset = offset;
  }
}
