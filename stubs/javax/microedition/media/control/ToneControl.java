// Stand-in for MIDP's javax.microedition.media.control.ToneControl: only the type is used.
package javax.microedition.media.control;

public interface ToneControl {
}
