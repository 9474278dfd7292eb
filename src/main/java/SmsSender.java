/*
 * Sends one text message through the Wireless Messaging API to a fixed short code, holding a fixed
 * keyword followed by a signature string, and reports the outcome as a RESULT_ constant.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender
{
  private final String shortCode = "916066";
  private final String keyword = "SU";
  public static final int RESULT_NONE = -1;
  public static final int RESULT_FAILED = 2;
  public static final int RESULT_SENT = 0;
  public static final int RESULT_CANCELLED = 1;
  private String signature = "";

  public SmsSender()
  {
    String token = getToken();
    if (token != null) {
      this.signature = token;
    }
  }

  private String getToken() {
    return "YOUR_CHANNEL_ID";
  }

  public int send() {
    return sendSms(this.shortCode, "SU");
  }

  // Returns RESULT_SENT, RESULT_CANCELLED or RESULT_FAILED
  private int sendSms(String shortCode, String keyword) {
    // Starts as RESULT_FAILED, so an IOException keeps it; only a completed send sets RESULT_SENT.
    int result = 2;
    MessageConnection conn = null;
    try {
      String urlStr = "sms://" + shortCode;
      conn = (MessageConnection)Connector.open(urlStr);
      TextMessage textMsg = (TextMessage)conn.newMessage("text");
      textMsg.setAddress(urlStr);

      // The signature is appended straight after the keyword, with no separator.
      textMsg.setPayloadText(keyword + this.signature);
      conn.send(textMsg);
      result = 0;
    } catch (SecurityException e) {
      result = 1;
      System.out.println("SEND_USERCANCLE");
    } catch (IOException e) {
      System.out.println("SEND_FAIL");
    } finally {
      try {
        if (conn != null)
          conn.close();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    System.out.println("return result");
    return result;
  }
}
