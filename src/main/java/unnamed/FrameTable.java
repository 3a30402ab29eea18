package unnamed;

public final class FrameTable
{
    
    // Integrity values used by the guard checks
    public static int guardValue18 = 50569;
    public static int guardValue19 = 40121;

    /**
     * i is the frame id (element_num), j the image letter (img_element), k the text style (type),
     * l the number of choices, and i1 the size of params.
     */
    public FrameTable(int i, int j, int k, int l, int i1)
    {
        element_num = i;
        img_element = j;
        type = k;
        // Assigns the field to itself, so index stays null until l > 0.
        index = index;
        length = l;
        if(l > 0)
        {
            text = new String[l];
            names = new String[l];
            // Two indices are kept for each dialog line.
            index = new int[2 * l];
        }
        if(i1 > 0)
        {
            params = new int[i1];
        }
    }

    public int element_num;
    public int img_element;
    public int type;
    public int params[];
    public int index[];
    public String text[];
    public String names[];
    public int length;
}
