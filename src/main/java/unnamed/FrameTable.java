package unnamed;

public final class FrameTable
{
    
    // Integrity values used by the guard checks
    public static int guardValue18 = 50569;
    public static int guardValue19 = 40121;

    /**
     * i and j give the origin, k the count, l the number of dialog lines, and i1 the size of
     * items.
     */
    public FrameTable(int i, int j, int k, int l, int i1)
    {
        origin_x = i;
        origin_y = j;
        count = k;
        // Assigns the field to itself, so indices stays null until l > 0.
        indices = indices;
        length = l;
        if(l > 0)
        {
            dialog_before = new String[l];
            dialog_after = new String[l];
            // Two indices are kept for each dialog line.
            indices = new int[2 * l];
        }
        if(i1 > 0)
        {
            items = new int[i1];
        }
    }

    public int origin_x;
    public int origin_y;
    public int count;
    public int items[];
    public int indices[];
    public String dialog_before[];
    public String dialog_after[];
    public int length;
}
