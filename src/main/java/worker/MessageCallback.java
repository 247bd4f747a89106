package worker;

import android.os.Message;

/** Receives the suggestion worker's results on the main thread. */
public interface MessageCallback {
    boolean handleMessage(Message message);
}
