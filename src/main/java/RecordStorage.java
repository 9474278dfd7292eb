/*
 * Persists game data in MIDP record stores: one int in the first record of a pay store, numbered
 * records in a save store holding ints followed by UTF strings, and name/value string pairs in a
 * settings store. The instance keeps the top five scores and an entry counter, loaded from save
 * record 2 at construction and rewritten by insertScore. The static helpers open and close a store
 * on each call, so they share no connection. Read paths return defaults such as -1, zero, null or
 * an empty string when a record is absent or an exception is caught.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStorage
{
  /**
   * Store used by readPayValue and writePayValue; the other helpers name their own stores with
   * literals.
   */
  String storeName = "PayRecord";
  /**
   * Top five scores in descending order, index 0 highest; zeros fill unused places.
   */
  public int[] scores;
  int[] tempValues;
  int slotCount;
  int maxScore = 0;
  int recordCount = 0;
  int rank;
  int settingCount;
  int lastIndex;
  /**
   * Count of inserted scores, capped at 5 and saved as the sixth int of save record 2.
   */
  int scoreLevel = 0;

  /**
   * Two strings stored after the ints in save records 1 and 2; each load overwrites them with what
   * it read.
   */
  public String[] labels = { "", "" };

  int scoreLimit;

  int sortedFlag;

  int offsetValue;

  int insertPos;

  public RecordStorage()
  {
    this.tempValues = new int[5];
    this.scores = new int[5];
    loadScores();
  }

  public int readPayValue()
  {
    // -1 is returned when the store has no records or a store or stream exception is caught.
    int ret = -1;
    try {
      RecordStore rs = RecordStore.openRecordStore(this.storeName, true);
      if (rs.getNumRecords() > 0) {
        byte[] buffer = rs.getRecord(1);
        ByteArrayInputStream input = new ByteArrayInputStream(buffer);
        DataInputStream dis = new DataInputStream(input);
        ret = dis.readInt();
        dis.close();
        input.close();
      }
      if (rs != null)
        rs.closeRecordStore();
    }
    catch (RecordStoreNotOpenException ex)
    {
      ex.printStackTrace();
    }
    catch (RecordStoreException ex) {
      ex.printStackTrace();
    }
    catch (IOException ex) {
      ex.printStackTrace();
    }

    return ret;
  }

  // Record 1 holds 11, 11 once the game has been run before
  public boolean isFirstRun() {
    int[] ints = new int[2];
    loadRecordValues(1, ints, this.labels);
    // A missing or unreadable record leaves both ints at 0, so that case reads as a first run.
    if ((ints[0] == 11) && (ints[1] == 11)) {
      return false;
    }
    return true;
  }

  public void writePayValue(int payValue)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(out);
    try {
      dos.writeInt(payValue);
      dos.flush();
      byte[] buffer = out.toByteArray();
      RecordStore rs = RecordStore.openRecordStore(this.storeName, true);
      // The store keeps just this one int, so an existing store is overwritten at record 1 instead
      // of growing.
      if (rs.getNumRecords() > 0)
        rs.setRecord(1, buffer, 0, buffer.length);
      else {
        rs.addRecord(buffer, 0, buffer.length);
      }

      out.close();
      dos.close();
      rs.closeRecordStore();
    }
    catch (RecordStoreNotOpenException ex)
    {
      ex.printStackTrace();
    }
    catch (InvalidRecordIDException ex) {
      ex.printStackTrace();
    }
    catch (RecordStoreException ex)
    {
      ex.printStackTrace();
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
  }

  public void setFirstRun(boolean isFirst) {
    int[] ints = new int[2];
    // Passing true writes 0, 0, which isFirstRun also reads as a first run.
    if (!isFirst) {
      ints[0] = 11;
      ints[1] = 11;
    }
    saveRecordValues(1, ints, this.labels);
  }

  private static void addSetting(String name, String val, RecordStore rs, int slot) {
    try {
      // An empty record is added first so the slot exists before writeSettingRecord fills it; slot
      // must be the ID this addRecord assigned.
      rs.addRecord(null, 0, 0);
      try {
        writeSettingRecord(name, val, rs, slot);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    catch (RecordStoreNotOpenException ex) {
      ex.printStackTrace();
    }
    catch (RecordStoreException ex)
    {
      ex.printStackTrace();
    }
  }

  String defaultValue(String key)
  {
    return "";
  }

  // Inserts the score into the descending top five list and saves it with the entry count
  void insertScore(int score) {
    // One extra int carries scoreLevel after the five scores, the layout loadScores expects.
    int[] ints = new int[this.scores.length + 1];

    for (int i = 0; i < 5; i++) {
      // Strict comparison: a score equal to an existing one goes below it, and a score above none
      // of the five is dropped without saving.
      if (score > this.scores[i]) {
        // Shifts entries i..3 down one place, discarding the old fifth. Example: {50,40,30,0,0}
        // with 35 stops at i = 2 and becomes {50,40,35,30,0}.
        for (int j = 4; j > i; j--)
          this.scores[j] = this.scores[j - 1];
        this.scores[i] = score;
        for (int j = 0; j < this.scores.length; j++) {
          ints[j] = this.scores[j];
        }
        this.scoreLevel += 1;
        if (this.scoreLevel > 5) {
          this.scoreLevel = 5;
        }
        ints[ints.length - 1] = this.scoreLevel;
        saveRecordValues(2, ints, this.labels);
        break;
      }
    }
  }

  /**
   * Reads ints and then strings in the order saveRecordValues writes them. A missing record leaves
   * both arrays untouched; a read error stops midway, keeping values already read and the old
   * contents of the rest.
   */
  public static void loadRecordValues(int record, int[] ints, String[] strings) {
    try {
      byte[] data = readRecord(record);
      if (data == null) {
        return;
      }
      DataInputStream input = new DataInputStream(new ByteArrayInputStream(
        data));
      if (ints != null) {
        for (int i = 0; i < ints.length; i++) {
          ints[i] = input.readInt();
        }
      }
      if (strings != null) {
        for (int i = 0; i < strings.length; i++) {
          strings[i] = input.readUTF();
        }
      }
      input.close();
    } catch (Exception e) {
      System.out.println("load rms error");
    }
  }

  /**
   * Returns null when fewer than index + 1 records exist or an exception is caught; the + 1
   * matches writeRecord, which grows the store to recordIndex + 1 records.
   */
  public static byte[] readRecord(int index)
  {
    try
    {
      RecordStore rs = RecordStore.openRecordStore("save", true);
      if (rs.getNumRecords() <= index) {
        rs.closeRecordStore();
        return null;
      }

      byte[] data = rs.getRecord(index);

      rs.closeRecordStore();

      return data;
    } catch (Exception ex) {
    }
    return null;
  }

  /**
   * Only the exact text "true" gives true; a missing setting or other text gives false.
   */
  public static boolean getBoolSetting(String n)
  {
    String val = getSetting(n);

    if (val.equals("")) {
      return false;
    }

    if (val.equals("true")) {
      return true;
    }

    return false;
  }

  /**
   * A missing setting gives 0; a stored value that is not a decimal int makes Integer.parseInt
   * throw NumberFormatException to the caller.
   */
  public static int getIntSetting(String n)
  {
    String val = getSetting(n);

    if (val.equals("")) {
      return 0;
    }

    return Integer.parseInt(val);
  }

  public static String getSetting(String name) {
    RecordStore rs = null;
    String val = "";
    try {
      rs = RecordStore.openRecordStore("Settings", true);

      int slots = rs.getNumRecords();
      // Scans records in order and stops at the first whose leading UTF name matches; records
      // whose data is null are skipped.
      for (int i = 1; i <= slots; i++) {
        byte[] buff = rs.getRecord(i);

        if (buff != null) {
          DataInputStream in = new DataInputStream(new ByteArrayInputStream(buff));

          String sname = in.readUTF();

          if (sname.equals(name)) {
            val = in.readUTF();
            break;
          }

          buff = null;
        }
      }
      rs.closeRecordStore();
    } catch (Exception e) {
      e.printStackTrace();
      if (rs != null) {
        try {
          rs.closeRecordStore();
        }
        catch (Exception ex)
        {
        }
      }
    }
    return val;
  }

  public void loadScores() {
    int[] scoreInts = new int[this.scores.length + 1];
    // With no saved record the array stays all zeros, so each score and scoreLevel start at 0.
    loadRecordValues(2, scoreInts, this.labels);
    for (int i = 0; i < this.scores.length; i++)
      this.scores[i] = scoreInts[i];
    this.scoreLevel = scoreInts[scoreInts.length - 1];
  }

  /**
   * Writes all ints, then all strings with writeUTF, into one byte array stored as the given save
   * record; errors while writing either part are ignored and the bytes produced so far are still
   * stored.
   */
  public static void saveRecordValues(int recordIndex, int[] intArray, String[] strArray)
  {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream outputstream = new DataOutputStream(baos);
      try {
        if (intArray != null) {
          for (int i = 0; i < intArray.length; i++)
            outputstream.writeInt(intArray[i]);
        }
      }
      catch (Exception ex) {
      }
      try {
        if (strArray != null) {
          for (int i = 0; i < strArray.length; i++)
            outputstream.writeUTF(strArray[i]);
        }
      }
      catch (Exception ex) {
      }
      writeRecord(recordIndex, baos.toByteArray());

      outputstream.close();
      baos.close();
    } catch (Exception e) {
      System.out.println("save error " + e.getMessage());
    }
  }

  public static void writeRecord(int recordIndex, byte[] data)
  {
    RecordStore rs = null;
    try {
      rs = RecordStore.openRecordStore("save", true);
      int len = rs.getNumRecords();
      // Pads with empty records until there are recordIndex + 1. Example: an empty store written
      // at index 2 gets three records added, then record 2 is set.
      if (len <= recordIndex) {
        for (int i = len; i <= recordIndex; i++)
          rs.addRecord(null, 0, 0);
      }
      rs.setRecord(recordIndex, data, 0, data.length);
      rs.closeRecordStore();
    }
    catch (Exception ex)
    {
      System.out.println("save error " + ex.getMessage());
      if (rs != null) {
        try {
          rs.closeRecordStore();
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  public static void putBoolSetting(String n, boolean b) {
    if (b) {
      putSetting(n, "true");
    }
    else
      putSetting(n, "false");
  }

  public static void putIntSetting(String n, int i)
  {
    putSetting(n, String.valueOf(i));
  }

  /**
   * Overwrites the record whose name matches, or appends a new name/value record when none does.
   */
  public static void putSetting(String name, String newVal) {
    RecordStore rs = null;
    try {
      rs = RecordStore.openRecordStore("Settings", true);

      boolean set = false;

      int slots = rs.getNumRecords();
      for (int i = 1; i <= slots; i++) {
        byte[] buff = rs.getRecord(i);

        if (buff != null) {
          DataInputStream in = new DataInputStream(new ByteArrayInputStream(buff));
          String sname = in.readUTF();

          if (sname.equals(name)) {
            writeSettingRecord(name, newVal, rs, i);
            set = true;
            break;
          }

          buff = null;
        }
      }

      if (!set) {
        // slots + 1 is the ID the next added record is expected to get when IDs run unbroken from
        // 1.
        addSetting(name, newVal, rs, slots + 1);
      }
      rs.closeRecordStore();
      return;
    } catch (Exception e) {
      e.printStackTrace();
      if (rs != null)
        try {
          rs.closeRecordStore();
        }
        catch (Exception ex)
        {
        }
    }
  }

  /**
   * Stores name then value as two UTF strings, the layout getSetting and putSetting read back; the
   * slot must already exist, since setRecord does not create records.
   */
  private static void writeSettingRecord(String name, String newVal, RecordStore rs, int slot)
    throws InvalidRecordIDException, RecordStoreNotOpenException, RecordStoreException, IOException
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bout);
    out.writeUTF(name);
    out.writeUTF(newVal);
    byte[] data = bout.toByteArray();
    rs.setRecord(slot, data, 0, data.length);
    out.close();
    bout.close();
    bout = null;
    out = null;
  }
}
