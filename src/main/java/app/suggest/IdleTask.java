/*
 * A ComponentBase whose start and stop callbacks are both empty.
 */
package app.suggest;

import core.ComponentBase;

public final class IdleTask extends ComponentBase {


    @Override
    public final void onStart() {

	}

    @Override
    public final void onStop() {

    }


}
