// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

/** Suspends a continuation, gathering each frame's state. Nothing in the stand-in suspends, so none is thrown. */
public class SaveStackException extends ControlException {
    public SaveStackException pushFrame(int resumePoint, Object resumeHandle, Object[] saveSpace, CallFrame cf) {
        // Records no frame, unlike NQP's.
        return this;
    }
}
