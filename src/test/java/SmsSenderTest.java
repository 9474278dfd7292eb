/*
 * Runs SmsSender.send() against each of the stub service's answers: unpaid gives RESULT_FAILED,
 * delivered gives RESULT_SENT with the number and text it sent, and refused gives
 * RESULT_CANCELLED.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsSenderTest
{
  /**
   * The stub's answer is static, so it is reset to unpaid after each test.
   */
  @After
  public void unpaidAgain()
  {
    Connection.answer(Connection.UNPAID);
  }

  @Test
  public void sendReportsWhatTheServiceAnswers()
  {
    Phone.midlet();
    SmsSender sender = new SmsSender();
    assertEquals(SmsSender.RESULT_FAILED, sender.send());

    Connection.answer(Connection.DELIVER);
    assertEquals(SmsSender.RESULT_SENT, sender.send());
    assertEquals("sms://916066", Connection.sentAddress);
    assertEquals("SUYOUR_CHANNEL_ID", Connection.sentText);

    Connection.answer(Connection.REFUSE);
    assertEquals(SmsSender.RESULT_CANCELLED, sender.send());
  }
}
