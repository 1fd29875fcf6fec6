package calsalio.engine;

/**
 * Comparator object which is used to compare karts on checkpoints. Engine
 * generates results on checkpoints from the checkpoint's best and worst
 * times. This comparator is used to sort karts on different checkpoints to
 * calculate checkpoint positions.
 */
public class CompareKartsOnCheckpoints implements Compare {
    public boolean lessThan(Object _lhs, Object _rhs) {
        Kart lhs = (Kart) _lhs;
        Kart rhs = (Kart) _rhs;
        return lhs.checkpointTime < rhs.checkpointTime;
    }

    public boolean lessThanOrEqual(Object _lhs, Object _rhs) {
        Kart lhs = (Kart) _lhs;
        Kart rhs = (Kart) _rhs;
        return lhs.checkpointTime <= rhs.checkpointTime;
    }
}
