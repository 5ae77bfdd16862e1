// Stand-in for MIDP's javax.microedition.media.Player: the states only (Manager's players are silent).
package javax.microedition.media;

public interface Player {

	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;
	int CLOSED = 0;

	void realize() throws MediaException;

	void prefetch() throws MediaException;

	void start() throws MediaException;

	void stop() throws MediaException;

	void close();

	int getState();

	void setLoopCount(int count);

	/** The named control ("VolumeControl"), or null; not while UNREALIZED or CLOSED. */
	Control getControl(String controlType);
}
