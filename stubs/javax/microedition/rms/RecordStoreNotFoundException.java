// Stand-in for MIDP's javax.microedition.rms.RecordStoreNotFoundException.
package javax.microedition.rms;

/**
 * Unlike MIDP, this stub has no constructor without a message.
 */
public class RecordStoreNotFoundException extends RecordStoreException {

	public RecordStoreNotFoundException(String s) {
		super(s);
	}
}
