// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import java.lang.invoke.MethodHandle;
import java.util.Arrays;

import org.perl6.nqp.sixmodel.SixModelObject;

/** A block of code: a unit's qb_N method, or a block of the stand-in's own that only holds lexicals. */
public class CodeRef extends SixModelObject {
    public final CompilationUnit compUnit;
    /** Runs it: (unit, tc, code ref, call site, resume, args). */
    final MethodHandle body;
    public final String name;
    final int outerQbid;
    final String[] lexicalNames;
    /** The static values that its frames' lexicals start with. */
    final SixModelObject[] lexicalValues;
    /** The unit's own code ref, of which this one may be a clone. */
    final CodeRef staticCode;
    /** The frame it captured as its outer, if any. */
    public CallFrame outer;
    /** Its static code's latest frame, the outer of the blocks inside it. */
    CallFrame latest;
    public SixModelObject codeObject;

    public CodeRef(CompilationUnit compUnit, MethodHandle body, String name, int outerQbid, String[] lexicalNames, SixModelObject[] lexicalValues) {
        this.compUnit = compUnit;
        this.body = body;
        this.name = name;
        this.outerQbid = outerQbid;
        this.lexicalNames = lexicalNames;
        this.lexicalValues = lexicalValues;
        staticCode = this;
    }

    /** A block of the stand-in's own, holding these lexicals. */
    public CodeRef(String[] lexicalNames, SixModelObject... lexicalValues) {
        this(null, null, "", -1, lexicalNames, lexicalValues);
    }

    /** A clone, for a cloned code object. */
    public CodeRef(CodeRef code) {
        compUnit = code.compUnit;
        body = code.body;
        name = code.name;
        outerQbid = code.outerQbid;
        lexicalNames = code.lexicalNames;
        lexicalValues = code.lexicalValues;
        staticCode = code.staticCode;
        outer = code.outer;
    }

    int lexicalIndex(String name) {
        return Arrays.asList(lexicalNames).indexOf(name);
    }
}
