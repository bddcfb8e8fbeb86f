// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import org.perl6.nqp.sixmodel.SixModelObject;

/**
 * The module loader that Ops.loadbytecode("ModuleLoader.class") loads, also serving as Perl6::ModuleLoader
 * and holding the CORE setting. Its methods are called with the arguments after the invocant.
 */
public class ModuleLoader extends SixModelObject {
    /** The context that the latest mainline it loaded handed to ctxsave. */
    private CallFrame saved;

    /**
     * load_module(name, [options, line]): "Perl6::ModuleLoader" makes this loader the current HLL's too. Any
     * other name sets up the unit installed under it, once, runs its load block while a dynamic $*CTXSAVE finds
     * this loader, and answers the context that the unit's mainline saved.
     */
    public SixModelObject load_module(ThreadContext tc, Object[] args) {
        String name = (String) args[0];
        if (name.equals("Perl6::ModuleLoader")) {
            return Ops.bindcurhllsym("ModuleLoader", this, tc);
        }
        SixModelObject context = tc.loaded.get(name);
        if (context == null) {
            Class<? extends CompilationUnit> unitClass = tc.installed.get(name);
            if (unitClass == null) {
                throw ExceptionHandling.dieInternal(tc, "Could not find " + name + " among the installed modules");
            }
            CompilationUnit cu = CompilationUnit.setUp(tc, unitClass);
            CallFrame dynamic = new CallFrame(tc, new CodeRef(new String[] {"$*CTXSAVE"}, this));
            Ops.invoke(tc, cu.lookupCodeRef(cu.loadQbid()), Ops.emptyCallSite, new Object[0]);
            dynamic.leave();
            tc.loaded.put(name, context = saved);
        }
        return context;
    }

    /** load_setting(name): the context of the CORE setting, whose lexicals hold &say. */
    public SixModelObject load_setting(ThreadContext tc, Object[] args) {
        CallFrame setting = new CallFrame(tc, new CodeRef(new String[] {"&say"}, Ops.findmethod(this, "say")));
        setting.leave();
        return setting;
    }

    /** Keeps the context that calls it: the mainline of the unit being loaded. */
    public SixModelObject ctxsave(ThreadContext tc, Object[] args) {
        saved = tc.curFrame;
        return null;
    }

    /** The CORE setting's &say: prints each argument's text, then a newline; answers True. */
    public SixModelObject say(ThreadContext tc, Object[] args) {
        StringBuilder line = new StringBuilder();
        for (Object arg : args) {
            line.append(((SixModelObject) arg).value);
        }
        System.out.println(line);
        return new SixModelObject(Boolean.TRUE);
    }
}
