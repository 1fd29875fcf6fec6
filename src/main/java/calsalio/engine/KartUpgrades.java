/*
 * Stores upgrades grouped by type, with the first array index selecting the type.
 */
package calsalio.engine;

public class KartUpgrades
{
	public KartUpgrades(Upgrade[][] _upgrades)
	{
		upgrades = _upgrades;
	}

	public Upgrade[][] upgrades;
	
	public Upgrade[] getUpgradesByType(int type) {
		// An out-of-range type throws ArrayIndexOutOfBoundsException.
		return upgrades[type];
	}
}
