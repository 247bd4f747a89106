// Stand-in for the morphing-button library (not served here): the look a LinearProgressButton morphs to.
package morphing;

public class ButtonMorphParams {
    public int duration;
    public int cornerRadius;
    public int width;
    public int height;
    public int color;
    public int colorPressed;
    public int icon;
    public String text;
}
