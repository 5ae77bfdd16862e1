// Stand-in for MIDP's javax.microedition.media.Control: what Player.getControl hands out.
package javax.microedition.media;

public interface Control {
}
