// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.perl6.nqp.sixmodel.SixModelObject;

/** A compiled unit: its qb_N methods are its code refs. */
public abstract class CompilationUnit {
    private static final Pattern LEXICAL_VALUE = Pattern.compile("(\\S+)=(\\d+)");
    private final Map<Integer, CodeRef> codeRefs = new HashMap<>();
    CallSiteDescriptor[] callSites;
    /** The objects of its serialization context, by index. */
    final Map<Integer, SixModelObject> objects = new HashMap<>();

    public abstract int deserializeQbid();

    public abstract int loadQbid();

    public abstract String hllName();

    public abstract CallSiteDescriptor[] getCallSites();

    /** Instantiates the unit, makes its code refs, keeps its call sites and runs its deserialize block. */
    public static CompilationUnit setUp(ThreadContext tc, Class<? extends CompilationUnit> unitClass) {
        try {
            CompilationUnit cu = unitClass.getDeclaredConstructor().newInstance();
            for (Method method : unitClass.getMethods()) {
                CodeRefAnnotation a = method.getAnnotation(CodeRefAnnotation.class);
                if (a == null) {
                    continue;
                }
                MethodHandle body = MethodHandles.publicLookup().unreflect(method);
                if (a.argsExpectation() == 1) {
                    body = MethodHandles.dropArguments(body, 5, Object[].class);
                }
                cu.codeRefs.put(Integer.parseInt(method.getName().substring("qb_".length())),
                        new CodeRef(cu, body, a.name(), a.outerQbid(), a.oLexicalNames(), new SixModelObject[a.oLexicalNames().length]));
            }
            cu.callSites = cu.getCallSites();
            Ops.invoke(tc, cu.lookupCodeRef(cu.deserializeQbid()), Ops.emptyCallSite, new Object[0]);
            return cu;
        } catch (ReflectiveOperationException e) {
            throw ExceptionHandling.dieInternal(tc, e);
        }
    }

    public CodeRef lookupCodeRef(int qbid) {
        return codeRefs.get(qbid);
    }

    /** Sets static lexical values of code ref qbid from "name=object" pairs, object an index of this unit's objects. */
    public void setLexValues(ThreadContext tc, int qbid, String values) {
        CodeRef cr = lookupCodeRef(qbid);
        for (Matcher m = LEXICAL_VALUE.matcher(values); m.find(); ) {
            cr.lexicalValues[cr.lexicalIndex(m.group(1))] = objects.get(Integer.parseInt(m.group(2)));
        }
    }
}
