package calsalio.engine;

import java.util.Vector;

/**
 * Vector that sorts itself in place with a Compare object: after sort(),
 * no element is lessThan one placed before it (insertion sort, stable,
 * no allocation, as it runs every frame).
 */
public class SortVector extends Vector
{
	private Compare compare;

	public SortVector(Compare c)
	{
		compare = c;
	}

	public void sort()
	{
		for (int i = 1; i < elementCount; i++)
		{
			Object item = elementData[i];
			int j = i - 1;
			while (j >= 0 && compare.lessThan(item, elementData[j]))
			{
				elementData[j + 1] = elementData[j];
				j--;
			}
			elementData[j + 1] = item;
		}
	}
}
