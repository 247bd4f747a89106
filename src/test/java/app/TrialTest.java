package app;
import static org.junit.Assert.assertEquals;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class TrialTest {
    @Test public void appName() {
        assertEquals("Quick Tamil Keyboard", RuntimeEnvironment.getApplication().getString(com.obdarel.eazytype.tamil.free.R.string.app_name));
    }
}
