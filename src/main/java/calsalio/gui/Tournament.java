/*
 * Holds shared tournament constants: type codes 1 to 6, a four-player limit and a
 * points-per-position table.
 */
package calsalio.gui;

/**
 * Stores general information about tournament type and other settings
 */

public class Tournament {
	public static final int TOURNAMENT_TYPE_TIMEATTACK = 1;
	public static final int TOURNAMENT_TYPE_SINGLE_COMPETITION = 2;
	public static final int TOURNAMENT_TYPE_CHAMPIONSHIPS = 3;
	public static final int TOURNAMENT_TYPE_BLUETOOTH = 4;
	public static final int TOURNAMENT_TYPE_HOT_SEAT = 5;
	public static final int TOURNAMENT_TYPE_AUTOMATED = 6;

	
	public static final int MAX_NUMBER_OF_PLAYERS = 4;
	
	/**
	 * Index 0 scores 20 points; from index 9 on, every entry is 0.
	 */
	public static final int[] positionToPoints = 
	{
		20, 14, 10, 7, 5, 4, 3, 2, 1, 0, 0, 0
	};
	
}
