// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Arrays;

import org.perl6.nqp.sixmodel.SixModelObject;

/**
 * The bootstraps of the units' call sites. Each answers a call site of exactly the asked type whose target
 * resolves every call from its own arguments (the thread context and its current frame): the units keep the
 * sites for the life of the JVM, across thread contexts.
 */
public final class IndyBootstrap {
    /** (name, call site index, tc, args): a call by name. */
    private static final MethodType NAMED_CALL = MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, Object[].class);

    private IndyBootstrap() {
    }

    /** (handle, index, tc): object index of the calling unit's serialization context. */
    public static CallSite wval_noa(MethodHandles.Lookup caller, String name, MethodType type) throws ReflectiveOperationException {
        return new ConstantCallSite(MethodHandles.lookup().findStatic(IndyBootstrap.class, "wval", type));
    }

    /** (name, call site index, tc, args...): calls the lexical name. */
    public static CallSite subcallstatic_noa(MethodHandles.Lookup caller, String name, MethodType type) throws ReflectiveOperationException {
        return link("subcall", NAMED_CALL, type);
    }

    /** (name, call site index, tc, invocant, args...): calls method name of the invocant. */
    public static CallSite methcall_noa(MethodHandles.Lookup caller, String name, MethodType type) throws ReflectiveOperationException {
        return link("methcall", NAMED_CALL, type);
    }

    /** (call site index, tc, code, args...): calls code. */
    public static CallSite indcall_noa(MethodHandles.Lookup caller, String name, MethodType type) throws ReflectiveOperationException {
        return link("indcall", MethodType.methodType(void.class, int.class, ThreadContext.class, SixModelObject.class, Object[].class), type);
    }

    /** A call site of type whose trailing arguments go to target's Object[] args. */
    private static CallSite link(String target, MethodType targetType, MethodType type) throws ReflectiveOperationException {
        MethodHandle handle = MethodHandles.lookup().findStatic(IndyBootstrap.class, target, targetType);
        int collected = type.parameterCount() - targetType.parameterCount() + 1;
        return new ConstantCallSite(handle.asCollector(Object[].class, collected).asType(type));
    }

    private static SixModelObject wval(String handle, int index, ThreadContext tc) {
        return Ops.curUnit(tc).objects.get(index);
    }

    private static void subcall(String name, int csIndex, ThreadContext tc, Object[] args) {
        Ops.invoke(tc, Ops.getlex(name, tc), Ops.curUnit(tc).callSites[csIndex], args);
    }

    /** Methods written in Java have the invocant as their receiver, so they get the other arguments. */
    private static void methcall(String name, int csIndex, ThreadContext tc, Object[] args) {
        Ops.invoke(tc, Ops.findmethod((SixModelObject) args[0], name), Ops.curUnit(tc).callSites[csIndex], Arrays.copyOfRange(args, 1, args.length));
    }

    private static void indcall(int csIndex, ThreadContext tc, SixModelObject code, Object[] args) {
        Ops.invoke(tc, code, Ops.curUnit(tc).callSites[csIndex], args);
    }
}
