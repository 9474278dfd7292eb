// Stand-in for the phone's SMS service and the premium-SMS billing behind it. MicroEmulator's
// Connector.open("sms://...") loads this class. It answers unpaid by default, so send() fails with an
// IOException; only a test's own call to answer() makes it deliver or refuse as a user who declines.
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection
{
  public static final int UNPAID = 0;
  public static final int DELIVER = 1;
  public static final int REFUSE = 2;

  private static int answer = UNPAID;

  // The last delivered message, for a test to read.
  public static String sentAddress;
  public static String sentText;

  public static void answer(int how)
  {
    answer = how;
  }

  public javax.microedition.io.Connection open(String name) throws IOException
  {
    return this;
  }

  /**
   * The type is ignored and a text message always comes back, whereas JSR-120 throws
   * IllegalArgumentException for a type other than text or binary.
   */
  public Message newMessage(String type)
  {
    return new Text();
  }

  public void send(Message msg) throws IOException
  {
    if (answer == REFUSE)
      throw new SecurityException("the user declined to send the message");
    if (answer != DELIVER)
      throw new IOException("payment not made");
    Text text = (Text) msg;
    sentAddress = text.address;
    sentText = text.payload;
  }

  public void close()
  {
  }

  static class Text implements TextMessage
  {
    String address;
    String payload;

    public void setAddress(String address)
    {
      this.address = address;
    }

    public void setPayloadText(String data)
    {
      this.payload = data;
    }
  }
}
