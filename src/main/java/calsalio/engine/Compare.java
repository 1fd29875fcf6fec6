/*
 * Ordering test over untyped objects, with a strict and a non-strict form.
 */
package calsalio.engine;

interface Compare
{
	 public boolean lessThan(Object lhs, Object rhs);
	 public boolean lessThanOrEqual(Object lhs, Object rhs);
}
