/*
 * A Kotlin no-argument function whose invoke does nothing and returns Unit, with one shared
 * instance for callers that need a no-op callback.
 */
package competent.groove.feetport.ui.newTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction instance = new EmptyAction();

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    EmptyAction() {
        super(0);
    }

    public final void doNothing() {
    }
}
