package unnamed;

/**
 * The integrity values every method compares its own value with: ComicsCanvas.integrityCheck0..7
 * at 0..7, CanvasWorker.guardValue8..13 at 8..13 and FrameTable.guardValue18..19 at 18..19.
 */
public final class GuardTable
{
    /**
     * Each entry must stay equal to the field named for its index, or the checks against it fail.
     */
    public static int[] guards = new int[] {
        23963, 26403, 47691, 16464, 975, 3395, 11235, 59018,
        32929, 16220, 40121, 46524, 16220, 62413,
        0, 0, 0, 0,
        50569, 40121
    };
}
