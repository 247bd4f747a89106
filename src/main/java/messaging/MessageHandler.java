package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdarel.eazytype.tamil.free.stt.SpeachView;

/**
 * Shows each message's text as the speech panel's instruction (kind 5: the tap-to-speak and
 * listening hints), on the main thread.
 */
public class MessageHandler extends Handler {
    public final SpeachView view;
    public final int kind;

    public MessageHandler(SpeachView view, int kind) {
        // The main looper runs handleMessage on the UI thread, whichever thread sends.
        super(Looper.getMainLooper());
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a CharSequence or the cast throws; a null obj clears the text.
        if (view.instructionText != null) {
            view.instructionText.setText((CharSequence) msg.obj);
        }
    }
}
