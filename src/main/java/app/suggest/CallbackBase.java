/*
 * Intercepts touch-up on linked text. It maps the touch point to a character offset, and if a
 * URLSpan covers that offset it hands the span's url to onLinkClicked and consumes the event.
 * Every other touch goes to LinkMovementMethod.
 */
package app.suggest;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.setup.PolicyContentActivity;

/**
 * Movement method for the privacy-policy texts: a tap on a link opens PolicyContentActivity
 * (the clicked url is not used). Subclasses may override onLinkClicked for other links.
 */
public abstract class CallbackBase extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Touch coordinates are relative to the view, so padding is subtracted and scroll added to
        // get layout coordinates.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        // With no link under the touch, the default handling runs. When spans overlap, only the
        // first one returned is used.
        if (links.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        onLinkClicked(widget, links[0].getURL());
        return true;
    }

    public void onLinkClicked(TextView widget, String url) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, PolicyContentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
