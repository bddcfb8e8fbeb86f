// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import org.perl6.nqp.sixmodel.SixModelObject;

/** A running block's frame. As an object it is its context. */
public class CallFrame extends SixModelObject {
    public final ThreadContext tc;
    public final CodeRef codeRef;
    public final CallFrame caller;
    public final CallFrame outer;
    /** Its lexicals, in the order of its code ref's lexical names. */
    public final SixModelObject[] oLex;
    /** What the latest call made from this frame handed back. */
    public SixModelObject result;

    /** Enters cr: the new frame becomes the current one. */
    public CallFrame(ThreadContext tc, CodeRef cr) {
        this.tc = tc;
        codeRef = cr;
        caller = tc.curFrame;
        outer = cr.outer == null && cr.outerQbid >= 0 ? cr.compUnit.lookupCodeRef(cr.outerQbid).latest : cr.outer;
        oLex = cr.lexicalValues.clone();
        cr.staticCode.latest = this;
        tc.curFrame = this;
    }

    public void leave() {
        tc.curFrame = caller;
    }

    /** Lexical name of this frame, or null. */
    public SixModelObject lexical(String name) {
        int index = codeRef.lexicalIndex(name);
        return index < 0 ? null : oLex[index];
    }
}
