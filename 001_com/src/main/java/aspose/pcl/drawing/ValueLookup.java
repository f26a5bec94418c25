/*
 * Maps MappingMode ordinals back to their constants through a map filled once at class load.
 */
package aspose.pcl.drawing;

import java.util.HashMap;
import java.util.Map;

public final class ValueLookup {
	private static Map<Integer, MappingMode> byOrdinal;

	static {
		byOrdinal = new HashMap<Integer, MappingMode>();

		for (MappingMode m : MappingMode.allValues())
			byOrdinal.put(m.ordinal(), m);
	}

	public static MappingMode fromOrdinal(int ordinal) {
		// Returns null for an ordinal that has no constant.
		return byOrdinal.get(ordinal);
	}
}
