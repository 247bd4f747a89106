package app.suggest;

/**
 * One shopping category of the cart popup: its image, texts and the link opened on tap.
 */
public final class CartItem {
    /**
     * A drawable resource id, set straight onto the cell's image.
     */
    public final int image;
    public final String title;
    public final String subtitle;
    public final String discount;
    /**
     * Opened with ACTION_VIEW; startActivity throws if no app handles it.
     */
    public final String url;

    public CartItem(int image, String title, String subtitle, String discount, String url) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.discount = discount;
        this.url = url;
    }
}
