/*
 * Holds a career kart's base stats, four tuning values and four upgrade levels. An upgrade adds to
 * the tuning values, and serialize and deSerialize write or read everything as a fixed 44-byte
 * record in one field order.
 */
package calsalio.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CareerKart
{
	public float stat_power;
	public float stat_weight;
	public int   stat_drive;
	public int gearratio;
	public int suspension;
	public int brakebias;
	public int brakepower;
	
	/**
	 * Each of the four levels starts at -1; applyUpgrade leaves them unchanged.
	 */
	public int[] upgradeLevels = new int[]{-1,-1,-1,-1};
	
	
	public CareerKart(float _power, float _weight, int _drive, int _gearratio, int _suspension, int _brakebias, int _brakepower)
	{
		stat_power  = _power;
		stat_weight = _weight;
		stat_drive  = _drive;
		gearratio   = _gearratio;
		suspension  = _suspension;
		brakebias   = _brakebias;
		brakepower  = _brakepower;
	}
	
	/**
	 * addValues needs at least four entries; the stats and upgrade levels stay as they are.
	 */
	public void applyUpgrade(Upgrade upgrade)
	{
		// addValues order: gear ratio, suspension, brake bias, brake power
		gearratio += upgrade.addValues[0];
		suspension += upgrade.addValues[1];
		brakebias += upgrade.addValues[2];
		brakepower += upgrade.addValues[3];
	}

    /**
     * deSerialize reads the same order back (two floats, five ints, then the four levels), so
     * changing either side breaks saved data.
     */
    public void serialize(DataOutputStream dos) throws IOException
    {
        dos.writeFloat(stat_power);
        dos.writeFloat(stat_weight);
        dos.writeInt(stat_drive);

        dos.writeInt(gearratio);
        dos.writeInt(suspension);
        dos.writeInt(brakebias);
        dos.writeInt(brakepower);

        for(int i=0; i<4; i++)
            dos.writeInt(upgradeLevels[i]);
    }

    public void deSerialize(DataInputStream dis) throws IOException
    {
        stat_power = dis.readFloat();
        stat_weight = dis.readFloat();
        stat_drive = dis.readInt();


        gearratio = dis.readInt();
        suspension = dis.readInt();
        brakebias = dis.readInt();
        brakepower = dis.readInt();

        for(int i=0; i<4; i++)
            upgradeLevels[i] = dis.readInt();
        
    }
}
