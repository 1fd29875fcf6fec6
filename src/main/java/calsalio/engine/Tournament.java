/*
 * Tournament mode codes, player limit and points per finishing place.
 */
package calsalio.engine;

public class Tournament
{    
    public static final int TOURNAMENT_TYPE_TIMEATTACK=1;
    public static final int TOURNAMENT_TYPE_SINGLE_COMPETITION=2;
    public static final int TOURNAMENT_TYPE_CHAMPIONSHIPS=3;
    public static final int TOURNAMENT_TYPE_HOT_SEAT=5;    
        
    /**
     * Index 0 is first place and earns 20; eighth place onward earns 0.
     */
    public static final int positionToPoints[]={20,14,10,7,3,2,1,0,0,0,0,0,0,0,0,0,0,0,0,0};
    public static final int MAX_NUMBER_OF_PLAYERS=4;        
}
