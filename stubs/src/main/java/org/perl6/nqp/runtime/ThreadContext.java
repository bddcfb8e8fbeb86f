// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import java.util.HashMap;
import java.util.Map;

import org.perl6.nqp.sixmodel.SixModelObject;

/** A thread's state, and the world it holds: a new one starts clean. */
public class ThreadContext {
    public CallFrame curFrame;
    /** The arguments of the latest binding. */
    public Object[] flatArgs;
    /** The modules the host installed: module name to unit class. */
    public final Map<String, Class<? extends CompilationUnit>> installed = new HashMap<>();
    /** The modules loaded: module name to the context that its mainline saved. */
    final Map<String, SixModelObject> loaded = new HashMap<>();
    /** HLL symbols: HLL name to symbol name to value. */
    final Map<String, Map<String, SixModelObject>> hllSymbols = new HashMap<>();

    public ThreadContext() {
        // The host's own frame: its calls hand their results to it.
        new CallFrame(this, new CodeRef(new String[0]));
    }
}
