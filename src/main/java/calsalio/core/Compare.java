package calsalio.core;

interface Compare
{
	/**
	 * Should return true if a < b.
	 */
	boolean lessThan(Object a, Object b);

	/**
	 * Should return true if a <= b.
	 */
	boolean lessThanOrEqual(Object a, Object b);
}
