// Stand-in for Mixin's CallbackInfoReturnable: lets an injected method set the target's result.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public void setReturnValue(R returnValue) {
        this.returnValue = returnValue;
        cancel();
    }

    public R getReturnValue() {
        return returnValue;
    }
}
