package unnamed;

public final class FrameTable
{
    
    // Integrity values used by the guard checks
    public static int guardValue18 = 50569;
    public static int guardValue19 = 40121;

    /**
     * element_num is the frame id, img_element the image letter, type the text style, length the
     * number of choices, and paramCount the size of params.
     */
    public FrameTable(int element_num, int img_element, int type, int length, int paramCount)
    {
        this.element_num = element_num;
        this.img_element = img_element;
        this.type = type;
        this.length = length;
        if(length > 0)
        {
            text = new String[length];
            names = new String[length];
            // Two indices are kept for each dialog line.
            index = new int[2 * length];
        }
        if(paramCount > 0)
        {
            params = new int[paramCount];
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
