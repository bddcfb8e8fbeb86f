// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.rakudo;

import org.perl6.nqp.runtime.CallFrame;
import org.perl6.nqp.runtime.CallSiteDescriptor;
import org.perl6.nqp.runtime.ExceptionHandling;
import org.perl6.nqp.runtime.ThreadContext;
import org.perl6.nqp.sixmodel.SixModelObject;

/** Rakudo's own ops. */
public final class RakOps {
    private RakOps() {
    }

    /** Binds the arguments to the parameters of the running routine; dies when their count differs. */
    public static CallSiteDescriptor p6bindsig(ThreadContext tc, CallSiteDescriptor csd, Object[] args) {
        CallFrame frame = tc.curFrame;
        int[] params = ((Routine) frame.codeRef.codeObject).params;
        if (params != null) {
            // Checks the count only; Rakudo's binder also checks types.
            if (args.length != params.length) {
                throw ExceptionHandling.dieInternal(tc, String.format("Too %s positionals passed; expected %d argument%s but got %d",
                        args.length < params.length ? "few" : "many", params.length, params.length == 1 ? "" : "s", args.length));
            }
            for (int i = 0; i < params.length; i++) {
                frame.oLex[params[i]] = (SixModelObject) args[i];
            }
        }
        tc.flatArgs = args;
        return csd;
    }

    /** The value a routine returns; the stand-in has no containers to take it out of. */
    public static SixModelObject p6decontrv(SixModelObject routine, SixModelObject value, ThreadContext tc) {
        return value;
    }

    /** No return type is declared, so the value passes. */
    public static SixModelObject p6typecheckrv(SixModelObject value, SixModelObject routine, ThreadContext tc) {
        return value;
    }

    /** Makes the current frame the outer of the code object's code ref. */
    public static SixModelObject p6capturelex(SixModelObject codeObject, ThreadContext tc) {
        ((Routine) codeObject).code.outer = tc.curFrame;
        return codeObject;
    }

    public static SixModelObject p6box_i(long value, ThreadContext tc) {
        // A bare object, not boxed into Rakudo's Int type.
        return new SixModelObject(value);
    }
}
