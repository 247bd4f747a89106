package event;

/** One key event for the input logic: its key code, and flags (0x2 = key repeat). */
public final class InputEvent {
    public int code;
    /**
     * Test for repeat with (flags & 0x2) != 0; other bits may be set too.
     */
    public int flags;
}
