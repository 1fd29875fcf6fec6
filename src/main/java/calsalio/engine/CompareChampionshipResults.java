/*
 * Orders karts for championship standings by total points, treating a higher total as "less" so an
 * ascending sort lists leaders first.
 */
package calsalio.engine;

public class CompareChampionshipResults implements Compare {

	public CompareChampionshipResults() {
	}

	@Override
	public boolean lessThan(Object _lhs, Object _rhs) {
		Kart lhs = (Kart) _lhs;
		Kart rhs = (Kart) _rhs;
		return lhs.totalPoints > rhs.totalPoints;
	}

	@Override
	public boolean lessThanOrEqual(Object _lhs, Object _rhs) {
		Kart lhs = (Kart) _lhs;
		Kart rhs = (Kart) _rhs;
		return lhs.totalPoints >= rhs.totalPoints;
	}
}
