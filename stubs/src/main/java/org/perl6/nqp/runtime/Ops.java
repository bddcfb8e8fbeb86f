// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.perl6.nqp.sixmodel.SixModelObject;
import org.perl6.rakudo.Routine;

/** The ops that compiled code calls. */
public final class Ops {
    public static final CallSiteDescriptor emptyCallSite = new CallSiteDescriptor(new byte[0], null);
    /** The type of a routine written in Java: (tc, args) answering its result. */
    private static final MethodType JAVA_ROUTINE = MethodType.methodType(SixModelObject.class, ThreadContext.class, Object[].class);
    /** Types whose value makes their instances' contents. */
    private static final SixModelObject ARRAY = new SixModelObject((Supplier<Object>) ArrayList::new);
    private static final SixModelObject HASH = new SixModelObject((Supplier<Object>) HashMap::new);

    private Ops() {
    }

    /** A call's arguments as an object. */
    public static final class Capture extends SixModelObject {
        public final CallSiteDescriptor csd;
        public final Object[] args;

        Capture(CallSiteDescriptor csd, Object[] args) {
            this.csd = csd;
            this.args = args;
        }
    }

    /** Calls code: a code ref, a code object or a routine written in Java. Its result goes to the current frame. */
    public static void invoke(ThreadContext tc, SixModelObject code, CallSiteDescriptor csd, Object[] args) {
        CallFrame caller = tc.curFrame;
        try {
            if (code instanceof Routine) {
                code = ((Routine) code).code;
            }
            if (code instanceof CodeRef) {
                CodeRef cr = (CodeRef) code;
                cr.body.invokeExact(cr.compUnit, tc, cr, csd, (ResumeStatus.Frame) null, args);
            } else {
                caller.result = (SixModelObject) ((MethodHandle) code.value).invokeExact(tc, args);
            }
        } catch (Throwable t) {
            throw ExceptionHandling.dieInternal(tc, t);
        } finally {
            tc.curFrame = caller;
        }
    }

    /** Method name of obj, a public Java method name(ThreadContext, Object[]) of its class, as a routine; or null. */
    public static SixModelObject findmethod(SixModelObject obj, String name) {
        try {
            return new SixModelObject(MethodHandles.publicLookup().findVirtual(obj.getClass(), name, JAVA_ROUTINE).bindTo(obj));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static long can(SixModelObject obj, String name, ThreadContext tc) {
        return findmethod(obj, name) == null ? 0 : 1;
    }

    public static void return_o(SixModelObject value, CallFrame cf) {
        cf.caller.result = value;
    }

    public static SixModelObject result_o(CallFrame cf) {
        return cf.result;
    }

    public static CallSiteDescriptor checkarity(CallFrame cf, CallSiteDescriptor csd, Object[] args, int required, int accepted) {
        if (args.length < required || accepted >= 0 && args.length > accepted) {
            throw ExceptionHandling.dieInternal(cf.tc, "Wrong number of positionals passed: got " + args.length);
        }
        cf.tc.flatArgs = args;
        return csd;
    }

    public static SixModelObject posslurpy(ThreadContext tc, CallFrame cf, CallSiteDescriptor csd, Object[] args, int from) {
        return new SixModelObject(new ArrayList<>(Arrays.asList(args).subList(from, args.length)));
    }

    /** Nothing in the stand-in dispatches through a dispatcher, so there is none to take. */
    public static void takedispatcher(int lexIndex, ThreadContext tc) {
    }

    /** The handle that a "return" from the frame with this target would go through. */
    public static SixModelObject lexotic_tc(long target, ThreadContext tc) {
        return new SixModelObject(target);
    }

    public static SixModelObject usecapture(ThreadContext tc, CallSiteDescriptor csd, Object[] args) {
        return new Capture(csd, args);
    }

    public static SixModelObject savecapture(ThreadContext tc, CallSiteDescriptor csd, Object[] args) {
        return new Capture(csd, args);
    }

    public static SixModelObject invokewithcapture(SixModelObject code, SixModelObject capture, ThreadContext tc) {
        Capture call = (Capture) capture;
        invoke(tc, code, call.csd, call.args);
        return tc.curFrame.result;
    }

    // Lexicals

    public static SixModelObject getlex(String name, ThreadContext tc) {
        return lookup(tc.curFrame, name, false);
    }

    public static SixModelObject getlexouter(String name, ThreadContext tc) {
        return lookup(tc.curFrame.outer, name, false);
    }

    public static SixModelObject getlexdyn(String name, ThreadContext tc) {
        return lookup(tc.curFrame, name, true);
    }

    /** Lexical name from frame on, through outers or, for a dynamic, callers; null if none has it. */
    private static SixModelObject lookup(CallFrame frame, String name, boolean dynamic) {
        for (; frame != null; frame = dynamic ? frame.caller : frame.outer) {
            SixModelObject value = frame.lexical(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static SixModelObject bindlex_o(SixModelObject value, CallFrame cf, int index) {
        return cf.oLex[index] = value;
    }

    public static SixModelObject getlex_o(CallFrame cf, int index) {
        return cf.oLex[index];
    }

    // Objects

    public static long isnull(SixModelObject obj) {
        return obj == null ? 1 : 0;
    }

    public static SixModelObject bootstrarray(ThreadContext tc) {
        return ARRAY;
    }

    public static SixModelObject hlllist(ThreadContext tc) {
        return ARRAY;
    }

    public static SixModelObject hllhash(ThreadContext tc) {
        return HASH;
    }

    public static SixModelObject create(SixModelObject type, ThreadContext tc) {
        return new SixModelObject(((Supplier<?>) type.value).get());
    }

    @SuppressWarnings("unchecked")
    public static String push_s(SixModelObject list, String value, ThreadContext tc) {
        ((List<Object>) list.value).add(value);
        return value;
    }

    public static long elems(SixModelObject list, ThreadContext tc) {
        return ((List<?>) list.value).size();
    }

    public static SixModelObject getattr(SixModelObject obj, SixModelObject classHandle, String name, long hint, ThreadContext tc) {
        return obj.attributes.get(name);
    }

    // Code objects and the multi-dispatch cache

    public static SixModelObject setcodeobj(SixModelObject code, SixModelObject obj, ThreadContext tc) {
        ((CodeRef) code).codeObject = obj;
        return code;
    }

    public static SixModelObject getcodeobj(SixModelObject code, ThreadContext tc) {
        return ((CodeRef) code).codeObject;
    }

    public static SixModelObject curcode(ThreadContext tc) {
        return tc.curFrame.codeRef;
    }

    /** The candidate that cache keeps for the capture's number of arguments, or null. */
    public static SixModelObject multicachefind(SixModelObject cache, SixModelObject capture, ThreadContext tc) {
        return cache == null ? null : cache.attributes.get(String.valueOf(((Capture) capture).args.length));
    }

    // HLL symbols and loading

    private static Map<String, SixModelObject> hllSymbols(ThreadContext tc, String hll) {
        return tc.hllSymbols.computeIfAbsent(hll, name -> new HashMap<>());
    }

    /** The unit whose code is running. */
    static CompilationUnit curUnit(ThreadContext tc) {
        return tc.curFrame.codeRef.compUnit;
    }

    public static SixModelObject gethllsym(String hll, String name, ThreadContext tc) {
        return hllSymbols(tc, hll).get(name);
    }

    public static SixModelObject getcurhllsym(String name, ThreadContext tc) {
        return gethllsym(curUnit(tc).hllName(), name, tc);
    }

    public static SixModelObject bindcurhllsym(String name, SixModelObject value, ThreadContext tc) {
        hllSymbols(tc, curUnit(tc).hllName()).put(name, value);
        return value;
    }

    /** The only bytecode the stand-in loads is its module loader, which becomes the "" HLL's ModuleLoader. */
    public static String loadbytecode(String filename, ThreadContext tc) {
        hllSymbols(tc, "").putIfAbsent("ModuleLoader", new ModuleLoader());
        return filename;
    }

    /** Makes context ctx the outer of code. */
    public static SixModelObject forceouterctx(SixModelObject code, SixModelObject ctx, ThreadContext tc) {
        ((CodeRef) code).outer = (CallFrame) ctx;
        return code;
    }

    // Serialization

    public static SixModelObject createsc(String handle, ThreadContext tc) {
        return new SixModelObject();
    }

    public static String scsetdesc(SixModelObject sc, String desc, ThreadContext tc) {
        sc.value = desc;
        return desc;
    }

    /**
     * Reads the running unit's objects from the resource beside its class, named after it with ".serialized"
     * (the stand-in's blob is always null). One object a line, "#" starts a comment; a line is
     * "index kind data", strings being indexes into strings and objects indexes of lines above:
     * {@code package key=object...}, {@code type}, {@code str string},
     * {@code code coderef slot...} (a routine whose positional parameters bind to those lexical slots),
     * {@code proto coderef candidate...} (a routine taking any arguments that dispatches to its candidates).
     */
    public static void deserialize(String blob, SixModelObject sc, SixModelObject strings, SixModelObject codeRefs, SixModelObject conflicts, ThreadContext tc) {
        CompilationUnit cu = curUnit(tc);
        List<?> heap = (List<?>) strings.value;
        String name = cu.getClass().getName() + ".serialized";
        try (BufferedReader in = new BufferedReader(new InputStreamReader(cu.getClass().getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] t = line.split("#", 2)[0].trim().split("\\s+");
                if (t[0].isEmpty()) {
                    continue;
                }
                SixModelObject obj;
                switch (t[1]) {
                    case "package":
                        obj = new SixModelObject();
                        for (int i = 2; i < t.length; i++) {
                            String[] entry = t[i].split("=");
                            obj.attributes.put((String) heap.get(Integer.parseInt(entry[0])), cu.objects.get(Integer.parseInt(entry[1])));
                        }
                        break;
                    case "type":
                        obj = new SixModelObject();
                        break;
                    case "str":
                        obj = new SixModelObject(heap.get(Integer.parseInt(t[2])));
                        break;
                    case "code":
                        obj = new Routine(cu.lookupCodeRef(Integer.parseInt(t[2])), Arrays.stream(t, 3, t.length).mapToInt(Integer::parseInt).toArray(), List.of());
                        break;
                    case "proto":
                        List<Routine> candidates = new ArrayList<>();
                        for (int i = 3; i < t.length; i++) {
                            candidates.add((Routine) cu.objects.get(Integer.parseInt(t[i])));
                        }
                        obj = new Routine(cu.lookupCodeRef(Integer.parseInt(t[2])), null, candidates);
                        break;
                    default:
                        throw ExceptionHandling.dieInternal(tc, name + ": unknown kind of object: " + line);
                }
                cu.objects.put(Integer.parseInt(t[0]), obj);
            }
        } catch (IOException e) {
            throw ExceptionHandling.dieInternal(tc, e);
        }
    }
}
