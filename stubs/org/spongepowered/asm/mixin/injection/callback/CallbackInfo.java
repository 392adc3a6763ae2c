// Stand-in for Mixin's CallbackInfo: lets an injected method cancel the target.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private boolean cancelled;

    /**
     * Mixin throws unless cancellable; this never does.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
