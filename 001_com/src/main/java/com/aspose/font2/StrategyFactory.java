package com.aspose.font2;

/**
 * Factory class for creating placement strategies.
 */
public class StrategyFactory implements StrategySource {

    /**
     * Creates a placement strategy that matches the specified target.
     *
     * @param target the target to be placed
     * @return the placement strategy that matches the target
     */
    public PlacementStrategy create(Target target) {
        // Create TransformPlacer or ShiftLayout based on target type
        if (target instanceof TransformTarget) {
            return new TransformPlacer(target);
        } else {
            return new ShiftLayout(target);
        }
    }
}
