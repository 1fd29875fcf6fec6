/*
 * Describes one purchasable upgrade: its cost, a type code from the four constants below, a level
 * and an array of values to add.
 */
package calsalio.engine;

public class Upgrade
{
	public float[] addValues;
	public int cost;
	public int type;
	public int level;
	
	public static final int UPGRADE_GEARRATIO  = 0;
	public static final int UPGRADE_SUSPENSION = 1;
	public static final int UPGRADE_BRAKEBIAS  = 2;
	public static final int UPGRADE_BRAKEPOWER = 3;
	
	/**
	 * Stores the caller's array itself, not a copy, so later changes to it show through addValues.
	 */
	public Upgrade(int _cost, float[] _addValues , int _type, int _level)
	{
		addValues = _addValues;
		cost = _cost;
		type = _type;
		level = _level;
	}
}
