/*
 * Exercises RecordStorage against the host's record stores: the pay value, the first-run flag, the
 * five-entry score table and the named settings. Each test builds new RecordStorage instances, and
 * the score test reads the table back through a fresh one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

// The host keeps the stores in memory, so each starts empty; "save" holds the first-run flag in record 1 and the scores in record 2.
public class RecordStorageTest
{
  @Before
  public void startHost()
  {
    // Record store calls need the emulator running, so the host is started before each test.
    Phone.midlet();
  }

  @Test
  public void payValueIsMinusOneUntilWrittenThenTheLastWrite()
  {
    RecordStorage storage = new RecordStorage();
    // -1 marks a pay value never written, and a second write replaces the first.
    assertEquals(-1, storage.readPayValue());
    storage.writePayValue(3);
    storage.writePayValue(7);
    assertEquals(7, storage.readPayValue());
  }

  @Test
  public void firstRunFlag() throws Exception
  {
    RecordStorage storage = new RecordStorage();
    assertTrue(storage.isFirstRun());
    storage.setFirstRun(false);
    assertFalse(storage.isFirstRun());
    storage.setFirstRun(true);
    assertTrue(storage.isFirstRun());

    // Reading from an empty store closes it again; the host deletes no open store.
    RecordStore.deleteRecordStore("save");
    assertTrue(new RecordStorage().isFirstRun());
    // Deleting the store again leaves no flag record for later tests that open "save".
    RecordStore.deleteRecordStore("save");
  }

  @Test
  public void scoresKeepTheTopFiveDescendingAcrossInstances()
  {
    RecordStorage storage = new RecordStorage();
    int[] scores = { 30, 50, 10, 40, 20 };
    for (int i = 0; i < scores.length; i++)
      storage.insertScore(scores[i]);
    // Inserted out of order, the five scores come back sorted high to low.
    assertArrayEquals(new int[] { 50, 40, 30, 20, 10 }, storage.scores);

    // 5 is below the lowest kept score, 10, so the table is unchanged.
    storage.insertScore(5);
    assertArrayEquals(new int[] { 50, 40, 30, 20, 10 }, storage.scores);
    // 35 goes between 40 and 30, moving 30 and 20 down one place and dropping 10.
    storage.insertScore(35);
    assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, storage.scores);
    assertEquals(5, storage.scoreLevel);

    // A fresh instance reads the same table and scoreLevel, so insertScore writes them to the
    // store as well as to its fields.
    RecordStorage reloaded = new RecordStorage();
    assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, reloaded.scores);
    assertEquals(5, reloaded.scoreLevel);
  }

  @Test
  public void settingsByName() throws Exception
  {
    RecordStorage.putSetting("name", "first");
    // Writing a name twice keeps one record holding the later value, which is why the store counts
    // 3 records for three names.
    RecordStorage.putSetting("name", "second");
    RecordStorage.putIntSetting("level", 42);
    RecordStorage.putBoolSetting("sound", true);

    assertEquals("second", RecordStorage.getSetting("name"));
    assertEquals(42, RecordStorage.getIntSetting("level"));
    assertTrue(RecordStorage.getBoolSetting("sound"));
    RecordStore settings = RecordStore.openRecordStore("Settings", false);
    assertEquals("one record a name", 3, settings.getNumRecords());
    settings.closeRecordStore();

    // Names never written give defaults: an empty string, 0 and false.
    assertEquals("", RecordStorage.getSetting("missing"));
    assertEquals(0, RecordStorage.getIntSetting("missing"));
    assertFalse(RecordStorage.getBoolSetting("missing"));
  }
}
