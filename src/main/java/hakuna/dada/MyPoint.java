package hakuna.dada;

/**
 * One touch pointer: its last position, where a drag is, and where the last drag was recorded.
 */
public class MyPoint {
    public int x;
    public int y;
    public int dragX;
    public int dragY;
    public int record_dragX;
    public int record_dragY;
    public boolean isDragg;
}
