// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.rakudo;

import java.util.List;

import org.perl6.nqp.runtime.CodeRef;
import org.perl6.nqp.runtime.ExceptionHandling;
import org.perl6.nqp.runtime.Ops;
import org.perl6.nqp.runtime.ThreadContext;
import org.perl6.nqp.sixmodel.SixModelObject;

/** A code object: the code ref it runs, its signature and, for a proto, its candidates. */
public class Routine extends SixModelObject {
    public final CodeRef code;
    /** The lexical slots that its positional parameters bind to; null for (|), which takes any arguments. */
    final int[] params;
    public final List<Routine> candidates;

    public Routine(CodeRef code, int[] params, List<Routine> candidates) {
        this.code = code;
        this.params = params;
        this.candidates = candidates;
    }

    /** clone(): a copy running a clone of its code ref. */
    public SixModelObject clone(ThreadContext tc, Object[] args) {
        Routine copy = new Routine(new CodeRef(code), params, candidates);
        copy.code.codeObject = copy;
        return copy;
    }

    /** find_best_dispatchee(capture): the candidate whose parameter count fits, kept in the dispatch cache. */
    public SixModelObject find_best_dispatchee(ThreadContext tc, Object[] args) {
        int count = ((Ops.Capture) args[0]).args.length;
        for (Routine candidate : candidates) {
            if (candidate.params.length == count) {
                attributes.computeIfAbsent("$!dispatch_cache", name -> new SixModelObject()).attributes.put(String.valueOf(count), candidate);
                return candidate;
            }
        }
        throw ExceptionHandling.dieInternal(tc, "Cannot call " + code.name + "; none of these signatures match");
    }
}
