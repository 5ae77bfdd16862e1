/*
 * Loads a grid of text cells from two resources: a binary file whose first two bytes are read into
 * size, and a file of the same name with ".das" for ".dat" whose text is split on '|' into cells
 * stored row by row.
 */
package hakuna.dada;

import com.hakuna.Device.KDevice;

import java.io.IOException;
import java.io.InputStream;

public class GrideUtil 
{
	private String[] cells;
	
	private int row;
	
	private int col;
	
	// data buffer
	private byte[] data;

	private int size;
	
    public GrideUtil(String datName , int col)
    {
    	this.col = col;
        InputStream stream = loadFile(datName);
        try
        {	
            data = new byte[stream.available()];
            stream.read(data);
            size = data[0] << 8 | (data[1] & 0xff);
            initDas(datName.replace(".dat" , ".das") , col);
            stream.close();
        }
        catch (IOException ex)
        {
        }
    }
	
    private InputStream loadFile(String name) 
	{
		return KDevice.getResourceAsStream(name);
	}
    
    private void initDas(String cellsName , int col)
    {
        InputStream stream = loadFile(cellsName);
        try {	
            byte data[] = new byte[stream.available()];
            stream.read(data);
            cells = new String(data).split("[|]");
            // Integer division drops a partial last row, e.g. 7 cells with col 3 give 2 rows.
            row = cells.length / col;
            stream.close();
        } catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    public String getStringValue(int r , int c)
    {   
    	// Row-major lookup: with col 3, r 1 and c 2 read cells[5]; a row or column at or past the
    	// limit gives null.
    	return r < row && c < col ? cells[col * r + c]: null;
    }

}
