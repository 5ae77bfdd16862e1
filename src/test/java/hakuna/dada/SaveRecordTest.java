package hakuna.dada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hakuna.Device.KDevice;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MidpRunner.class)
public class SaveRecordTest {
	/** loadSMS/saveSMS round trip of HAD_CG: a first run saves false, a saved true comes back, one record each time. */
	@Test
	public void hadCgRoundTrip() throws Exception {
		KDevice.setActivity(Robolectric.buildActivity(Activity.class).create().get());
		Game.loadSMS();
		Game.saveSMS();
		assertFalse(saved());
		RecordStore.deleteRecordStore("PPQSMS");
		RecordStore rs = RecordStore.openRecordStore("PPQSMS", true);
		rs.addRecord(new byte[] {1}, 0, 1);
		Game.loadSMS();
		Game.saveSMS();
		assertTrue(saved());
	}

	/** The only record of "PPQSMS", read as Game.loadSMS reads it. */
	private static boolean saved() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("PPQSMS", false);
		assertEquals(1, rs.getNumRecords());
		return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readBoolean();
	}
}
