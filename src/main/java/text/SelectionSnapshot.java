package text;

/** The selection the last re-capitalisation worked on, and the caps mode it left there. */
public final class SelectionSnapshot {
    public static final int[] MODES = {0, 5, 3};
    public boolean valid;
    public boolean active;
    public int selectionStart;
    public int selectionEnd;
    public int modeIndex;
}
