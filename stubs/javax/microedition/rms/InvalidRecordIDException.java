// Stand-in for MIDP's javax.microedition.rms.InvalidRecordIDException.
package javax.microedition.rms;

/**
 * Unlike MIDP, this stub has no constructor without a message.
 */
public class InvalidRecordIDException extends RecordStoreException {

	public InvalidRecordIDException(String s) {
		super(s);
	}
}
