package calsalio.engine;

/**
 * Comparator object which is used to compare karts. This comparator
 * uses karts total time stored inside the kart to actually do the comparison.
 */
public class CompareKarts implements Compare {
    private int maxNumLaps = 1;

    public CompareKarts(int maximumNumberOfLaps) {
        maxNumLaps = maximumNumberOfLaps;
    }

    public boolean lessThan(Object _lhs, Object _rhs) {
        Kart lhs = (Kart) _lhs;
        Kart rhs = (Kart) _rhs;
        return lhs.totalTime < rhs.totalTime;
    }

    public boolean lessThanOrEqual(Object _lhs, Object _rhs) {
        Kart lhs = (Kart) _lhs;
        Kart rhs = (Kart) _rhs;
        return lhs.totalTime <= rhs.totalTime;
    }
}
