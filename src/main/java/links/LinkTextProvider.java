/*
 * Builds each link text as a Spanned from a fixed HTML string. Each getter pairs an h2 heading
 * with one anchor inside a coloured font tag and passes the string through fromHtml. Nothing is
 * cached, so every call parses the HTML again.
 */
package links;

import android.text.Html;
import android.text.Spanned;

/**
 * Link texts of the help and Panini Keypad screens, parsed from HTML (API 24 and above).
 */
public final class LinkTextProvider {

    public static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY separates block elements such as the h2 heading with two newlines.
        // The anchor becomes a URLSpan and the font colour a ForegroundColorSpan. This overload
        // exists only from API 24.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned getEconomicTimesLink() {
        // The two &nbsp; entities leave non-breaking spaces after the heading text; the target
        // attribute has no effect on the resulting Spanned.
        return fromHtml("<h2>Economic Times:&nbsp;&nbsp;</h2>" +
                "<font color=\"blue\"  face=\"fantasy\"><a href=\"https://economictimes.indiatimes.com/north/how-abhijit-bhattacharjee-founder-of-luna-ergonomics-developed-solutions-for-mobile-texting/articleshow/15041713.cms?from=mdr\" target=\"_blank\">" +
                " How Abhijit Bhattacharjee founder of Luna Ergonomics developed solutions for mobile texting</a></font>");
    }

    public static Spanned getNoidaLink() {
        // This one's font tag sets only a colour, with no face.
        return fromHtml("<h2>Economic Times :&nbsp;&nbsp;</h2>" +
                "<font color=\"blue\"><a href=\"https://economictimes.indiatimes.com/tech/hardware/noida-start-up-panini-keypad-breaking-language-barriers-on-mobile-phones/articleshow/8911923.cms?from=mdr\" target=\"_blank\">Noida start up Panini Keypad breaking language barriers on mobile phones</a></font>");
    }

    public static Spanned getWikiLink() {
        return fromHtml("<h2>Wikipedia.org : Panini Keypad&nbsp;&nbsp;</h2><font color=\"blue\"  face=\"fantasy\"><a href=\"https://en.wikipedia.org/wiki/Panini_Keypad\" target=\"_blank\">https://en.wikipedia.org/wiki/Panini_Keypad</a></font>");
    }

    public static Spanned getHowToTypeLink() {
        return fromHtml("<h2>Youtube: How to type&nbsp;&nbsp;</h2> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=75vdIfvBgC8\" target=\"_blank\">https://www.youtube.com/watch?v=I87YEDw0StQ</a></font>");
    }

    public static Spanned getAbhijitLink() {
        return fromHtml("<h2>Youtube- Abhijit Bhattacharjee:&nbsp;&nbsp;</h2> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=l77OWFsjFuw\" target=\"_blank\">https://www.youtube.com/watch?v=l77OWFsjFuw</a></font>");
    }

    public static Spanned getUserExperienceLink() {
        return fromHtml("<h2>Youtube- Panini Keypad - User Experiences :&nbsp;&nbsp;</h2> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=eNqCPEYzfTE\" target=\"_blank\">https://www.youtube.com/watch?v=eNqCPEYzfTE</a></font>");
    }
}
