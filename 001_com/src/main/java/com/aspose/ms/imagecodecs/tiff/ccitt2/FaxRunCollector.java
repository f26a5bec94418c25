/*
 * Collects the run lengths of the line being decoded so they can serve as the next line's
 * reference. The constructor hooks adapters onto the filler's two notifiers, and these call
 * accumulate and advance. release clears both hooks, so later fills no longer reach this
 * collector.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.tiff.ccitt.RunFiller;

class FaxRunCollector extends FaxLineBase {
    private final int[] runs;
    private int runIndex;

    public FaxRunCollector(RunFiller state, int width) {
        super(state, width);

        runs = new int[width + 1];
        state.rowNotifier = new RunnableAdapter(this);
        state.runNotifier = new IntCallbackAdapter(this);
    }


    public int[] getRuns() {
        return runs;
    }


    public void release() {
        getState().rowNotifier = null;
        getState().runNotifier = null;
    }


    private void addRun(int length) {
        // Runs past the end of the array are dropped.
        if (runIndex < runs.length) {
            runs[runIndex] += length;
        }
    }


    private void advanceRun() {
        runIndex++;
    }

    // Entry points for the notifier adapters.
    static void advance(FaxRunCollector collector) {
        collector.advanceRun();
    }

    static void accumulate(FaxRunCollector collector, int length) {
        collector.addRun(length);
    }
}
