// Stand-in for MIDP's javax.microedition.rms.RecordStore: each store is one file in the app's
// private files (Context.getFilesDir()), rewritten on every change; record ids count from 1.
package javax.microedition.rms;

import com.hakuna.Device.KDevice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RecordStore {

	private final File file;
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	private static File fileOf(String name) {
		return new File(KDevice.getActivity().getFilesDir(), "rms_" + name);
	}

	/**
	 * Unlike MIDP, which hands back the already-open instance, each call here reads its own copy,
	 * and names are not length-checked.
	 */
	public static RecordStore openRecordStore(String name, boolean createIfNecessary) throws RecordStoreException {
		RecordStore rs = new RecordStore(fileOf(name));
		try {
			if (rs.file.exists()) {
				// the file: record count, then each record as its length and bytes
				DataInputStream in = new DataInputStream(new FileInputStream(rs.file));
				try {
					for (int n = in.readInt(); n > 0; n--) {
						byte[] b = new byte[in.readInt()];
						in.readFully(b);
						rs.records.add(b);
					}
				} finally {
					in.close();
				}
			} else if (createIfNecessary) {
				rs.save();
			} else {
				throw new RecordStoreNotFoundException(name);
			}
		} catch (IOException e) {
			throw new RecordStoreException(name + ": " + e);
		}
		return rs;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException {
		File f = fileOf(name);
		if (!f.exists()) {
			throw new RecordStoreNotFoundException(name);
		}
		if (!f.delete()) {
			throw new RecordStoreException("cannot delete " + name);
		}
	}

	/**
	 * Does nothing, whereas MIDP makes later calls throw RecordStoreNotOpenException.
	 */
	public void closeRecordStore() throws RecordStoreException {
	}

	public int getNumRecords() {
		return records.size();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		byte[] b = new byte[numBytes];
		System.arraycopy(data, offset, b, 0, numBytes);
		records.add(b);
		try {
			save();
		} catch (IOException e) {
			throw new RecordStoreException(file.getName() + ": " + e);
		}
		return records.size();
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		if (recordId < 1 || recordId > records.size()) {
			throw new InvalidRecordIDException("no record " + recordId);
		}
		// An empty record gives an empty array here, where MIDP returns null.
		return records.get(recordId - 1).clone();
	}

	private void save() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			out.writeInt(records.size());
			for (byte[] b : records) {
				out.writeInt(b.length);
				out.write(b);
			}
		} finally {
			out.close();
		}
	}
}
