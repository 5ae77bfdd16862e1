package hakuna.dada;

import static org.junit.Assert.*;

import org.junit.Test;

/** GrideUtil over the game's string table /ppqeng1.dat + /ppqeng1.das: 212 '|' cells, 2 columns. */
public class GrideUtilTest {

	/** Cell (r, c) is cells[col * r + c] of the .das file; past the last full row or column it is null. */
	@Test
	public void tableCells() {
		GrideUtil t = new GrideUtil("/ppqeng1.dat", 2);
		assertEquals("0 unused", t.getStringValue(0, 0));
		assertEquals("\n1 audio_ask", t.getStringValue(1, 0));
		assertEquals("Play with sound?", t.getStringValue(1, 1));
		assertEquals("Beat all 5 rivals to win the cup!$Tap the screen for the other page.$", t.getStringValue(105, 1));
		assertNull(t.getStringValue(106, 1));
		assertNull(t.getStringValue(0, 2));
		// 5 columns: 212 cells make 42 full rows; the 2 cells left over are no row
		GrideUtil five = new GrideUtil("/ppqeng1.dat", 5);
		assertEquals("\n103 quit_ask", five.getStringValue(41, 1));
		assertNull(five.getStringValue(42, 0));
	}
}
