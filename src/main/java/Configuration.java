import javax.microedition.rms.RecordStore;

/**
 * Keeps each value in a record store named by its key, so that it lasts to the next start.
 */
public class Configuration {

    public static void Set(String key, String value) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * A key never set gives "".
     */
    public static String Get(String key) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, false);
            String value = new String(rs.getRecord(1));
            rs.closeRecordStore();
            return value;
        } catch (Exception e) {
            return "";
        }
    }
}
