/*
 * Holds the code blocks of one perl6 compilation unit and the call sites they use, which are
 * linked on first use. qb_5 sets the unit up: it loads the module loader and the CORE setting,
 * deserializes objects against the string list that qb_6 builds, and then runs qb_7 and qb_8 to
 * attach code objects and lexical values. qb_9 invokes code ref 4 and qb_4 invokes code ref 3.
 * qb_3 and qb_2 handle $*CTXSAVE and clone lexicals, qb_1 picks a candidate through a dispatch
 * cache or find_best_dispatchee, and qb_0 is a routine body named foo. A block that calls out can
 * be suspended: a SaveStackException makes it copy its locals into an Object[] with a resume
 * point, and a later call with a non-null resume restores them and continues after the interrupted
 * call. The siteN helpers bind each call site once through the static Linkage cells and reuse that
 * binding on every later call.
 */
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.perl6.nqp.runtime.CallFrame;
import org.perl6.nqp.runtime.CallSiteDescriptor;
import org.perl6.nqp.runtime.CodeRef;
import org.perl6.nqp.runtime.CodeRefAnnotation;
import org.perl6.nqp.runtime.CompilationUnit;
import org.perl6.nqp.runtime.ControlException;
import org.perl6.nqp.runtime.ExceptionHandling;
import org.perl6.nqp.runtime.IndyBootstrap;
import org.perl6.nqp.runtime.LexoticException;
import org.perl6.nqp.runtime.Ops;
import org.perl6.nqp.runtime.ResumeStatus;
import org.perl6.nqp.runtime.SaveStackException;
import org.perl6.nqp.runtime.ThreadContext;
import org.perl6.nqp.sixmodel.SixModelObject;
import org.perl6.rakudo.RakOps;

/**
 * Each block below is a static method that takes the unit, the thread context, its CodeRef, a
 * call-site descriptor and a resume frame. The numbers returned by the first few methods match the
 * qb_N method names.
 */
public class _2F6714A01EA7D7A17B7B0C98645E0885FDC9E777 extends CompilationUnit {
    /**
     * Returns 4, which matches qb_4, the block that slurps positional arguments and invokes code
     * ref 3.
     */
    public int mainlineQbid() {
        return 4;
    }
    /**
     * Returns 5, which matches qb_5, the block that loads the setting, deserializes this unit's
     * objects and runs qb_7.
     */
    public int deserializeQbid() {
        return 5;
    }
    /**
     * Returns 9, which matches qb_9, the block that only invokes code ref 4 through an indirect
     * call site and returns null.
     */
    public int loadQbid() {
        return 9;
    }
    /**
     * Four serialized code refs, and qb_7 attaches code objects to exactly refs 0 through 3.
     */
    public int serializedCodeRefCount() {
        return 4;
    }
    public String hllName() {
        return "perl6";
    }
    /**
     * Builds a new array of four descriptors on every call, so no caller shares an array with
     * another. A descriptor's index in the array is its position, and the byte flags are passed on
     * here without being read.
     */
    public CallSiteDescriptor[] getCallSites() {
        CallSiteDescriptor[] descriptors = new CallSiteDescriptor[4];
        descriptors[0] = new CallSiteDescriptor(new byte[]{0}, null);
        descriptors[1] = new CallSiteDescriptor(new byte[]{0, 0}, null);
        descriptors[2] = new CallSiteDescriptor(new byte[]{}, null);
        descriptors[3] = new CallSiteDescriptor(new byte[]{0, 4}, null);
        return descriptors;
    }
    /**
     * Block whose outer block is 4. It offers its frame to $*CTXSAVE, runs qb_2 and returns the
     * value from site11. It can suspend at two calls: resume point 0 is the ctxsave method call
     * and resume point 1 is the qb_2 call.
     */
    @CodeRefAnnotation(name = "", outerQbid = 4, oLexicalNames = {"$!","$/","$_","GLOBALish","EXPORT","$?PACKAGE","::?PACKAGE","B","$=pod","!UNIT_MARKER"}, argsExpectation = 1)
    public static void qb_3(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume) {
        // The outer try hands every throwable, checked ones included, to rethrow, so the method
        // needs no throws clause.
        try {
            // The locals are declared at the top so that the same set can be packed into the save
            // array at a suspension and unpacked on resume.
            SixModelObject ctxsave = null;
            long tmpInt0 = 0L;
            SixModelObject tmpObject0 = null;
            SixModelObject tmpObject1 = null;
            CallFrame frame;
            SaveStackException saveStack;
            int resumePoint;
            // The labeled blocks carry the control flow. Breaking out of suspended reaches the
            // pushFrame throw, and breaking out of handled reaches the failure dispatch. The inner
            // labels let a resume skip the steps that already ran.
            suspended : {
                Throwable failure;
                handled : {
                    afterInnerBlock : {
                        afterCtxsave : {
                            // A null resume means a fresh call, which gets a new CallFrame.
                            // Otherwise the saved frame and locals are reused.
                            if (resume == null) {
                                frame = new CallFrame(tc, static_ref);
                                try {
                                    // If $*CTXSAVE is null, the ctxsave call and the read of its
                                    // result are both skipped, and control goes straight to
                                    // site10.
                                    ctxsave = Ops.getlexdyn("$*CTXSAVE",tc);
                                    if (Ops.isnull(ctxsave) != 0L) {
                                        break afterCtxsave;
                                    }
                                    // can returns 0 when the object has no ctxsave method. In that
                                    // case a boxed 0 goes into tmpObject1 and the call is skipped.
                                    // Example: a $*CTXSAVE object without the method gives tmpInt0
                                    // = 0 and tmpObject1 = a boxed 0.
                                    tmpInt0 = Ops.can(ctxsave,"ctxsave",tc);
                                    if (tmpInt0 == 0L) {
                                        tmpObject1 = RakOps.p6box_i(tmpInt0,tc);
                                        break afterCtxsave;
                                    }
                                    tmpObject0 = ctxsave;
                                    try {
                                        // Calls ctxsave with the object as its only argument. The
                                        // call's result is picked up afterwards from the frame by
                                        // result_o.
                                        site9("ctxsave", 0, tc, tmpObject0);
                                    }
                                    catch (SaveStackException e) {
                                        // The callee is suspending. Point 0 is recorded so that a
                                        // resume falls through the switch and continues at the
                                        // result_o step.
                                        saveStack = e;
                                        resumePoint = 0;
                                        break suspended;
                                    }
                                }
                                catch (Throwable t) {
                                    // Any other failure in these steps goes to the shared handler
                                    // below, which treats control exceptions differently from
                                    // errors.
                                    failure = t;
                                    break handled;
                                }
                            }
                            else {
                                // Restore the state saved when this frame was suspended.
                                tc = resume.tc;
                                frame = resume.callFrame;
                                Object[] saveSpace = resume.saveSpace;
                                // The casts must follow the order of the Object[] built at the
                                // pushFrame throw: ref, descriptor, ctxsave, tmpInt0, tmpObject0,
                                // tmpObject1. tmpInt0 was boxed to Long when the array was built.
                                static_ref = (CodeRef)saveSpace[0];
                                static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                                ctxsave = (SixModelObject)saveSpace[2];
                                tmpInt0 = (Long)saveSpace[3];
                                tmpObject0 = (SixModelObject)saveSpace[4];
                                tmpObject1 = (SixModelObject)saveSpace[5];
                                resume.resumeNextSave();
                                // Point 1 means qb_2 had suspended, so control skips straight to
                                // the return. Point 0 takes the default branch and reads the
                                // ctxsave result.
                                switch (resume.resumePoint) {
                                    case 1 :
                                        break afterInnerBlock;
                                    default :
                                        break;
                                }
                            }
                            try {
                                // Reads the return value of the ctxsave call. This step is reached
                                // after a normal call and after a resume at point 0.
                                tmpObject1 = Ops.result_o(frame);
                            }
                            catch (Throwable t) {
                                failure = t;
                                break handled;
                            }
                        }
                        try {
                            // The value returned by this site is not kept. Only the fact that the
                            // call ran before qb_2 matters here.
                            site10("", 26, tc);
                            try {
                                // Runs qb_2 as a fresh invocation, with code ref 2, the empty call
                                // site and no resume state.
                                qb_2(cu, tc, cu.lookupCodeRef(2), Ops.emptyCallSite, null);
                            }
                            catch (SaveStackException e) {
                                // Point 1 is stored so that a resume breaks out of afterInnerBlock
                                // directly to the return.
                                saveStack = e;
                                resumePoint = 1;
                                break suspended;
                            }
                        }
                        catch (Throwable t) {
                            failure = t;
                            break handled;
                        }
                    }
                    try {
                        // The block returns the value from site11 and leaves its frame before a
                        // normal return.
                        Ops.return_o(site11("", 9, tc), frame);
                        frame.leave();
                        return;
                    }
                    catch (Throwable t) {
                        failure = t;
                    }
                }
                // A control exception leaves the frame and propagates unchanged. Anything else is
                // passed to dieInternal, whose result is thrown.
                if (failure instanceof ControlException) {
                    frame.leave();
                    throw failure;
                }
                else {
                    throw ExceptionHandling.dieInternal(tc, failure);
                }
            }
            // Pushes this frame with its resume point and its six locals, then throws. Each
            // enclosing block in this unit that catches the exception pushes its own frame the
            // same way.
            throw saveStack.pushFrame(resumePoint, null, new Object[]{static_ref, static_siteDescriptor, ctxsave, tmpInt0, tmpObject0, tmpObject1}, frame);
        }
        catch (Throwable t) {
            // Rethrows through the generic helper so that checked throwables need no throws
            // clause.
            throw rethrow(t);
        }
    }
    /**
     * Block whose outer block is 3. It binds $_ from the outer scope and returns a captured clone.
     * It can suspend at either clone call: point 0 after cloning lexical slot 5, and point 1 after
     * cloning the object from site7.
     */
    @CodeRefAnnotation(name = "", outerQbid = 3, oLexicalNames = {"$?PACKAGE","::?PACKAGE","$?CLASS","::?CLASS","$_","&foo"}, argsExpectation = 1)
    public static void qb_2(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume) {
        try {
            SixModelObject tmpObject0 = null;
            CallFrame frame;
            SaveStackException saveStack;
            int resumePoint;
            suspended : {
                Throwable failure;
                handled : {
                    afterSecondClone : {
                        if (resume == null) {
                            frame = new CallFrame(tc, static_ref);
                            try {
                                // Copies the outer $_ into lexical slot 4, which is the position
                                // of $_ in the annotation's lexical names.
                                Ops.bindlex_o(Ops.getlexouter("$_",tc),frame,4);
                                // Looks up code refs 0 and 1 and discards the results, before any
                                // cloning starts.
                                cu.lookupCodeRef(0);
                                cu.lookupCodeRef(1);
                                // Reads lexical slot 5, where the annotation lists &foo, and calls
                                // clone on it. The clone arrives as the frame's result.
                                tmpObject0 = Ops.getlex_o(frame,5);
                                try {
                                    site6("clone", 0, tc, tmpObject0);
                                }
                                catch (SaveStackException e) {
                                    // Point 0 lets a resume take the default branch and continue
                                    // at the rebinding of slot 5.
                                    saveStack = e;
                                    resumePoint = 0;
                                    break suspended;
                                }
                            }
                            catch (Throwable t) {
                                failure = t;
                                break handled;
                            }
                        }
                        else {
                            // Restore the state saved when this frame was suspended.
                            tc = resume.tc;
                            frame = resume.callFrame;
                            Object[] saveSpace = resume.saveSpace;
                            // The restore order must match the save array: ref, descriptor,
                            // tmpObject0.
                            static_ref = (CodeRef)saveSpace[0];
                            static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                            tmpObject0 = (SixModelObject)saveSpace[2];
                            resume.resumeNextSave();
                            // Point 1 skips to the final return. Point 0 continues at the
                            // rebinding of slot 5.
                            switch (resume.resumePoint) {
                                case 1 :
                                    break afterSecondClone;
                                default :
                                    break;
                            }
                        }
                        try {
                            // Replaces slot 5 with the captured clone from the first clone call,
                            // so later reads of that lexical see the clone instead of the
                            // original.
                            Ops.bindlex_o(RakOps.p6capturelex(Ops.result_o(frame),tc),frame,5);
                            // A second object, from site7, is cloned the same way. Its captured
                            // clone becomes this block's return value.
                            tmpObject0 = site7("", 10, tc);
                            try {
                                site8("clone", 0, tc, tmpObject0);
                            }
                            catch (SaveStackException e) {
                                // Point 1 lets a resume break out of afterSecondClone to the
                                // return.
                                saveStack = e;
                                resumePoint = 1;
                                break suspended;
                            }
                        }
                        catch (Throwable t) {
                            failure = t;
                            break handled;
                        }
                    }
                    try {
                        // Returns the captured clone from the second clone call and leaves the
                        // frame.
                        Ops.return_o(RakOps.p6capturelex(Ops.result_o(frame),tc),frame);
                        frame.leave();
                        return;
                    }
                    catch (Throwable t) {
                        failure = t;
                    }
                }
                if (failure instanceof ControlException) {
                    frame.leave();
                    throw failure;
                }
                else {
                    throw ExceptionHandling.dieInternal(tc, failure);
                }
            }
            // Only three values are saved, because tmpObject0 is the only temporary this block
            // keeps.
            throw saveStack.pushFrame(resumePoint, null, new Object[]{static_ref, static_siteDescriptor, tmpObject0}, frame);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    /**
     * Routine body named foo. It binds its signature, calls &say with the value from site1, and
     * returns the combined result after a type check against site3's value. A return from inside
     * the body arrives as a LexoticException whose target matches the lexotic bound to RETURN.
     * Only the say call can suspend, at point 0.
     */
    @CodeRefAnnotation(name = "foo", outerQbid = 2, oLexicalNames = {"$!","$/","$_","$foo","$*DISPATCHER","&?ROUTINE","RETURN"})
    public static void qb_0(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume, Object[] args) {
        try {
            SixModelObject tmpObject0 = null;
            SixModelObject tmpObject1 = null;
            SixModelObject tmpObject2 = null;
            CallFrame frame;
            Throwable failure;
            handled : {
                SixModelObject result;
                resultReady : {
                    LexoticException lexotic;
                    lexoticCaught : {
                        resumed : {
                            if (resume == null) {
                                frame = new CallFrame(tc, static_ref);
                                SaveStackException saveStack;
                                try {
                                    // p6bindsig binds args against the signature. When it returns
                                    // null, the frame is left and the method returns without
                                    // running the body.
                                    CallSiteDescriptor siteDesc = RakOps.p6bindsig(tc, static_siteDescriptor, args);
                                    if (siteDesc == null) {
                                        frame.leave();
                                        return;
                                    }
                                    // The descriptor from p6bindsig is paired with tc.flatArgs, so
                                    // args and descriptor stay consistent for the rest of the
                                    // body.
                                    static_siteDescriptor = siteDesc;
                                    args = tc.flatArgs;
                                    // Stores the current dispatcher into lexical slot 4, where the
                                    // annotation lists $*DISPATCHER.
                                    Ops.takedispatcher(4,tc);
                                    // Slot 6, named RETURN in the lexical list, gets a lexotic
                                    // keyed by the same number that the target check further down
                                    // compares against.
                                    Ops.bindlex_o(Ops.lexotic_tc(13933085549520000L,tc),frame,6);
                                    try {
                                        // tmpObject1 is later the first argument to p6decontrv,
                                        // and tmpObject0 is the argument passed to &say.
                                        tmpObject1 = site0("", 10, tc);
                                        tmpObject0 = site1("", 15, tc);
                                        try {
                                            site2("&say", 0, tc, tmpObject0);
                                            // After a normal return from say, control breaks out
                                            // of resumed to read its result, which is the same
                                            // place a resume lands.
                                            break resumed;
                                        }
                                        catch (SaveStackException e) {
                                            // saveStack is assigned only here. The pushFrame throw
                                            // after this try therefore runs only on suspension,
                                            // because every other path leaves by break or return.
                                            saveStack = e;
                                        }
                                    }
                                    catch (LexoticException e) {
                                        // A return from inside the body, raised by any of the
                                        // three site calls, goes to the lexotic target check.
                                        lexotic = e;
                                        break lexoticCaught;
                                    }
                                }
                                catch (Throwable t) {
                                    failure = t;
                                    break handled;
                                }
                                // Saves six locals with resume point 0, including args and
                                // tmpObject2, and throws to the callers.
                                throw saveStack.pushFrame(0, null, new Object[]{static_ref, static_siteDescriptor, args, tmpObject0, tmpObject1, tmpObject2}, frame);
                            }
                            // Restore the state saved when this frame was suspended.
                            tc = resume.tc;
                            frame = resume.callFrame;
                            Object[] saveSpace = resume.saveSpace;
                            static_ref = (CodeRef)saveSpace[0];
                            static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                            // The restore order must match the save array: ref, descriptor, args,
                            // tmpObject0, tmpObject1, tmpObject2.
                            args = (Object[])saveSpace[2];
                            tmpObject0 = (SixModelObject)saveSpace[3];
                            tmpObject1 = (SixModelObject)saveSpace[4];
                            tmpObject2 = (SixModelObject)saveSpace[5];
                            resume.resumeNextSave();
                        }
                        try {
                            try {
                                // Takes say's result and combines it with tmpObject1 through
                                // p6decontrv to form the routine's value.
                                tmpObject0 = Ops.result_o(frame);
                                result = RakOps.p6decontrv(tmpObject1,tmpObject0,tc);
                                break resultReady;
                            }
                            catch (LexoticException e) {
                                // A lexotic raised while the result is read is handled the same
                                // way as one raised by the calls.
                                lexotic = e;
                            }
                        }
                        catch (Throwable t) {
                            failure = t;
                            break handled;
                        }
                    }
                    // A "return" from the routine body arrives as a lexotic aimed at this frame.
                    try {
                        // Only a lexotic aimed at this routine's RETURN is consumed. Any other
                        // lexotic is rethrown and lands in the failure handler.
                        if (lexotic.target != 13933085549520000L) {
                            throw lexotic;
                        }
                        // The payload becomes the result, so an early return skips the say-result
                        // step altogether.
                        result = lexotic.payload;
                    }
                    catch (Throwable t) {
                        failure = t;
                        break handled;
                    }
                }
                try {
                    tmpObject2 = result;
                    // Slot 6 is rebound from the RETURN lexotic to &EXHAUST before the routine
                    // returns, so that slot no longer holds this call's lexotic.
                    Ops.bindlex_o(Ops.getlex("&EXHAUST",tc),frame,6);
                    // p6typecheckrv checks the result against site3's value before it becomes the
                    // frame's return value.
                    Ops.return_o(RakOps.p6typecheckrv(tmpObject2,site3("", 10, tc),tc),frame);
                    frame.leave();
                    return;
                }
                catch (Throwable t) {
                    failure = t;
                }
            }
            if (failure instanceof ControlException) {
                frame.leave();
                throw failure;
            }
            else {
                throw ExceptionHandling.dieInternal(tc, failure);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    /**
     * Sets lexical values on code refs 2, 3 and 0 from strings of the form name=number, then
     * returns null. It calls nothing that can suspend, so it has no resume path and always creates
     * a new frame.
     */
    @CodeRefAnnotation(name = "", outerQbid = 7, argsExpectation = 1)
    public static void qb_8(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume) {
        CallFrame frame = new CallFrame(tc, static_ref);
        try {
            // Code ref 2 gets the &foo entry, code ref 3 the EXPORT entry, and code ref 0 an empty
            // specification. The strings are passed through as written.
            cu.setLexValues(tc, 2,
                "&foo=23"
            );
            cu.setLexValues(tc, 3,
                "EXPORT=1"
            );
            cu.setLexValues(tc, 0,
                ""
            );
            Ops.return_o(null,frame);
            frame.leave();
            return;
        }
        catch (Throwable t) {
            // Same failure rule as the other blocks: control exceptions leave the frame and
            // propagate, and other throwables go to dieInternal.
            if (t instanceof ControlException) {
                frame.leave();
                throw t;
            }
            else {
                throw ExceptionHandling.dieInternal(tc, t);
            }
        }
    }
    /**
     * Builds and returns a new list of strings. qb_5 passes this list to deserialize as its
     * string-list argument.
     */
    @CodeRefAnnotation(name = "", outerQbid = 5, argsExpectation = 1)
    public static void qb_6(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume) {
        CallFrame frame = new CallFrame(tc, static_ref);
        try {
            // Creates an empty list of the bootstrap array type and fills it in push order. Each
            // string's index is its push position, so index 0 holds null and index 1 holds
            // Uninstantiable.
            SixModelObject tmpObject0 = Ops.create(Ops.bootstrarray(tc),tc);
            // The null entry is stored at index 0 like any other string and is not skipped.
            Ops.push_s(tmpObject0,null,tc);
            Ops.push_s(tmpObject0,"Uninstantiable",tc);
            Ops.push_s(tmpObject0,"perl6",tc);
            // Each empty string is a separate entry. Removing or reordering any entry would shift
            // the index of every string after it.
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"at_pos",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"gen/jvm/CORE.setting",tc);
            Ops.push_s(tmpObject0,"Array",tc);
            Ops.push_s(tmpObject0,"dispatch:<.?>",tc);
            Ops.push_s(tmpObject0,"bind_key",tc);
            Ops.push_s(tmpObject0,"classify",tc);
            Ops.push_s(tmpObject0,"roll",tc);
            Ops.push_s(tmpObject0,"tree",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"ACCEPTS",tc);
            Ops.push_s(tmpObject0,"clone",tc);
            Ops.push_s(tmpObject0,"BUILDALL",tc);
            Ops.push_s(tmpObject0,"CREATE",tc);
            Ops.push_s(tmpObject0,"defined",tc);
            Ops.push_s(tmpObject0,"pairs",tc);
            Ops.push_s(tmpObject0,"not",tc);
            Ops.push_s(tmpObject0,"dispatch:<!>",tc);
            Ops.push_s(tmpObject0,"SetHash",tc);
            Ops.push_s(tmpObject0,"say",tc);
            Ops.push_s(tmpObject0,"KeySet",tc);
            Ops.push_s(tmpObject0,"dispatch:<var>",tc);
            Ops.push_s(tmpObject0,"FLATTENABLE_HASH",tc);
            Ops.push_s(tmpObject0,"exists_key",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"sort",tc);
            Ops.push_s(tmpObject0,"Bool",tc);
            Ops.push_s(tmpObject0,"dispatch:<.=>",tc);
            Ops.push_s(tmpObject0,"perl",tc);
            Ops.push_s(tmpObject0,"grep",tc);
            Ops.push_s(tmpObject0,"delete_key",tc);
            Ops.push_s(tmpObject0,"map",tc);
            Ops.push_s(tmpObject0,"delete",tc);
            Ops.push_s(tmpObject0,"pick",tc);
            Ops.push_s(tmpObject0,"unshift",tc);
            Ops.push_s(tmpObject0,"elems",tc);
            Ops.push_s(tmpObject0,"end",tc);
            Ops.push_s(tmpObject0,"min",tc);
            Ops.push_s(tmpObject0,"reverse",tc);
            Ops.push_s(tmpObject0,"max",tc);
            Ops.push_s(tmpObject0,"keys",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"join",tc);
            Ops.push_s(tmpObject0,"dispatch:<hyper>",tc);
            Ops.push_s(tmpObject0,"minmax",tc);
            Ops.push_s(tmpObject0,"at_key",tc);
            Ops.push_s(tmpObject0,"new",tc);
            Ops.push_s(tmpObject0,"item",tc);
            Ops.push_s(tmpObject0,"exists",tc);
            Ops.push_s(tmpObject0,"WHERE",tc);
            Ops.push_s(tmpObject0,"gist",tc);
            Ops.push_s(tmpObject0,"categorize",tc);
            Ops.push_s(tmpObject0,"dispatch:<::>",tc);
            Ops.push_s(tmpObject0,"Mix",tc);
            Ops.push_s(tmpObject0,"values",tc);
            Ops.push_s(tmpObject0,"Capture",tc);
            Ops.push_s(tmpObject0,"dispatch:<.^>",tc);
            Ops.push_s(tmpObject0,"any",tc);
            Ops.push_s(tmpObject0,"permutations",tc);
            Ops.push_s(tmpObject0,"none",tc);
            Ops.push_s(tmpObject0,"squish",tc);
            Ops.push_s(tmpObject0,"Set",tc);
            Ops.push_s(tmpObject0,"exists_pos",tc);
            Ops.push_s(tmpObject0,"MixHash",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"hash",tc);
            Ops.push_s(tmpObject0,"delete_pos",tc);
            Ops.push_s(tmpObject0,"Numeric",tc);
            Ops.push_s(tmpObject0,"flat",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"eager",tc);
            Ops.push_s(tmpObject0,"DUMP",tc);
            Ops.push_s(tmpObject0,"reduce",tc);
            Ops.push_s(tmpObject0,"Real",tc);
            Ops.push_s(tmpObject0,"FLATTENABLE_LIST",tc);
            Ops.push_s(tmpObject0,"bless",tc);
            Ops.push_s(tmpObject0,"DUMP-OBJECT-ATTRS",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"WHICH",tc);
            Ops.push_s(tmpObject0,"does",tc);
            Ops.push_s(tmpObject0,"combinations",tc);
            Ops.push_s(tmpObject0,"can",tc);
            Ops.push_s(tmpObject0,"one",tc);
            Ops.push_s(tmpObject0,"DUMP-PIECES",tc);
            Ops.push_s(tmpObject0,"push",tc);
            Ops.push_s(tmpObject0,"BUILD_LEAST_DERIVED",tc);
            Ops.push_s(tmpObject0,"WHY",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"dispatch:<.+>",tc);
            Ops.push_s(tmpObject0,"all",tc);
            Ops.push_s(tmpObject0,"WALK",tc);
            Ops.push_s(tmpObject0,"Str",tc);
            Ops.push_s(tmpObject0,"list",tc);
            Ops.push_s(tmpObject0,"print",tc);
            Ops.push_s(tmpObject0,"infinite",tc);
            Ops.push_s(tmpObject0,"uniq",tc);
            Ops.push_s(tmpObject0,"take",tc);
            Ops.push_s(tmpObject0,"dispatch:<.*>",tc);
            Ops.push_s(tmpObject0,"Stringy",tc);
            Ops.push_s(tmpObject0,"first",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"gen/jvm/BOOTSTRAP.nqp",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"gen/jvm/Metamodel.nqp",tc);
            Ops.push_s(tmpObject0,"$_",tc);
            Ops.push_s(tmpObject0,"$/",tc);
            Ops.push_s(tmpObject0,"$!",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"this shouldn't get called at all",tc);
            Ops.push_s(tmpObject0,"1",tc);
            Ops.push_s(tmpObject0,"0",tc);
            Ops.push_s(tmpObject0,"GLOBAL",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"EXPORT",tc);
            Ops.push_s(tmpObject0,"ALL",tc);
            Ops.push_s(tmpObject0,"DEFAULT",tc);
            Ops.push_s(tmpObject0,"",tc);
            Ops.push_s(tmpObject0,"gen/jvm/stage2/NQPCORE.setting",tc);
            Ops.push_s(tmpObject0,"!UNIT_MARKER",tc);
            Ops.push_s(tmpObject0,"&foo",tc);
            // The list becomes the frame's result, and qb_5 reads it back with result_o.
            Ops.return_o(tmpObject0,frame);
            frame.leave();
            return;
        }
        catch (Throwable t) {
            if (t instanceof ControlException) {
                frame.leave();
                throw t;
            }
            else {
                throw ExceptionHandling.dieInternal(tc, t);
            }
        }
    }
    /**
     * Attaches code objects to code refs 0 to 3 using values from four call sites, binds GLOBAL
     * among the current language's symbols, then runs qb_8 and returns its result. Only the qb_8
     * call is a suspension point.
     */
    @CodeRefAnnotation(name = "", outerQbid = 5, argsExpectation = 1)
    public static void qb_7(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume) {
        try {
            CallFrame frame;
            Throwable failure;
            handled : {
                resumed : {
                    if (resume == null) {
                        frame = new CallFrame(tc, static_ref);
                        SaveStackException saveStack;
                        try {
                            // All four code refs get their code objects, each from its own site,
                            // before GLOBAL is bound and before qb_8 runs.
                            Ops.setcodeobj(cu.lookupCodeRef(0),site13("", 10, tc),tc);
                            Ops.setcodeobj(cu.lookupCodeRef(1),site14("", 23, tc),tc);
                            Ops.setcodeobj(cu.lookupCodeRef(2),site15("", 25, tc),tc);
                            Ops.setcodeobj(cu.lookupCodeRef(3),site16("", 2, tc),tc);
                            // Binds GLOBAL to the value from site17 in the current language's
                            // symbol table.
                            Ops.bindcurhllsym("GLOBAL",site17("", 0, tc),tc);
                            try {
                                // Runs qb_8 with code ref 8 as a fresh call. On normal completion
                                // control breaks out of resumed to the return.
                                qb_8(cu, tc, cu.lookupCodeRef(8), Ops.emptyCallSite, null);
                                break resumed;
                            }
                            catch (SaveStackException e) {
                                saveStack = e;
                            }
                        }
                        catch (Throwable t) {
                            failure = t;
                            break handled;
                        }
                        // Only the ref and the descriptor need saving, because this block has no
                        // other locals.
                        throw saveStack.pushFrame(0, null, new Object[]{static_ref, static_siteDescriptor}, frame);
                    }
                    // Restore the state saved when this frame was suspended.
                    tc = resume.tc;
                    frame = resume.callFrame;
                    Object[] saveSpace = resume.saveSpace;
                    static_ref = (CodeRef)saveSpace[0];
                    static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                    resume.resumeNextSave();
                }
                try {
                    // Passes qb_8's return value on as this block's own result.
                    Ops.return_o(Ops.result_o(frame),frame);
                    frame.leave();
                    return;
                }
                catch (Throwable t) {
                    failure = t;
                }
            }
            if (failure instanceof ControlException) {
                frame.leave();
                throw failure;
            }
            else {
                throw ExceptionHandling.dieInternal(tc, failure);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    /**
     * Loads ModuleLoader.class, asks the loader to load Perl6::ModuleLoader, loads the CORE
     * setting and makes it the outer context of code ref 4. It then deserializes into a new
     * serialization context. If deserialization reports repossession conflicts, the module loader
     * resolves them, and qb_7 then attaches code objects. Each of the five outgoing calls is a
     * suspension point, numbered 0 to 4 in call order.
     */
    @CodeRefAnnotation(name = "", argsExpectation = 1)
    public static void qb_5(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume) {
        try {
            SixModelObject curSc = null;
            SixModelObject conflicts = null;
            String tmpString0 = null;
            SixModelObject tmpObject0 = null;
            SixModelObject tmpObject1 = null;
            SixModelObject tmpObject2 = null;
            SixModelObject tmpObject3 = null;
            CallFrame frame;
            SaveStackException saveStack;
            int resumePoint;
            suspended : {
                Throwable failure;
                handled : {
                    // The five nested labels mark the point after each call. A resume breaks out
                    // of the matching label and continues with the step that follows that call.
                    afterRegister : {
                        afterConflicts : {
                            afterResolve : {
                                afterNameTable : {
                                    afterLoadSetting : {
                                        if (resume == null) {
                                            frame = new CallFrame(tc, static_ref);
                                            try {
                                                // The class is loaded first, and the ModuleLoader
                                                // symbol is read right after it.
                                                Ops.loadbytecode("ModuleLoader.class",tc);
                                                tmpObject0 = Ops.gethllsym("","ModuleLoader",tc);
                                                tmpString0 = "Perl6::ModuleLoader";
                                                try {
                                                    // Calls load_module with the module name as a string
                                                    // argument. A suspension here saves point 0, which
                                                    // resumes at the load_setting step.
                                                    site18("load_module", 3, tc, tmpObject0, tmpString0);
                                                }
                                                catch (SaveStackException e) {
                                                    saveStack = e;
                                                    resumePoint = 0;
                                                    break suspended;
                                                }
                                            }
                                            catch (Throwable t) {
                                                failure = t;
                                                break handled;
                                            }
                                        }
                                        else {
                                            // Restore the state saved when this frame was suspended.
                                            tc = resume.tc;
                                            frame = resume.callFrame;
                                            Object[] saveSpace = resume.saveSpace;
                                            static_ref = (CodeRef)saveSpace[0];
                                            static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                                            // Nine values are restored, in exactly the order of
                                            // the array built at the pushFrame throw.
                                            curSc = (SixModelObject)saveSpace[2];
                                            conflicts = (SixModelObject)saveSpace[3];
                                            tmpString0 = (String)saveSpace[4];
                                            tmpObject0 = (SixModelObject)saveSpace[5];
                                            tmpObject1 = (SixModelObject)saveSpace[6];
                                            tmpObject2 = (SixModelObject)saveSpace[7];
                                            tmpObject3 = (SixModelObject)saveSpace[8];
                                            resume.resumeNextSave();
                                            // Point 0 takes the default branch and falls through
                                            // to load_setting. Points 1 to 4 each jump past their
                                            // own call.
                                            switch (resume.resumePoint) {
                                                case 1 :
                                                    break afterLoadSetting;
                                                case 2 :
                                                    break afterNameTable;
                                                case 3 :
                                                    break afterResolve;
                                                case 4 :
                                                    break afterRegister;
                                                default :
                                                    break;
                                            }
                                        }
                                        try {
                                            // Code ref 4 is held in tmpObject1 before
                                            // load_setting, so the save array carries it across a
                                            // suspension at point 1.
                                            tmpObject1 = cu.lookupCodeRef(4);
                                            tmpObject0 = Ops.getcurhllsym("ModuleLoader",tc);
                                            tmpString0 = "CORE";
                                            try {
                                                // Calls load_setting with CORE on the current
                                                // language's ModuleLoader. Its result is the setting
                                                // that becomes the outer context.
                                                site19("load_setting", 3, tc, tmpObject0, tmpString0);
                                            }
                                            catch (SaveStackException e) {
                                                saveStack = e;
                                                resumePoint = 1;
                                                break suspended;
                                            }
                                        }
                                        catch (Throwable t) {
                                            failure = t;
                                            break handled;
                                        }
                                    }
                                    try {
                                        tmpObject0 = Ops.result_o(frame);
                                        // Attaches the loaded setting as the outer context of code
                                        // ref 4, the code ref that qb_9 invokes.
                                        Ops.forceouterctx(tmpObject1,tmpObject0,tc);
                                        // Creates a new serialization context with an empty handle
                                        // and description. tmpObject0 holds it for the deserialize
                                        // call.
                                        curSc = Ops.createsc("",tc);
                                        Ops.scsetdesc(curSc,"",tc);
                                        // conflicts starts as an empty list that deserialize may
                                        // fill, and its size decides whether the resolution call
                                        // runs.
                                        conflicts = Ops.create(Ops.hlllist(tc),tc);
                                        tmpObject0 = curSc;
                                        // tmpString0 is set to null. It is saved across the qb_6
                                        // call together with tmpObject0, so a resume at point 2
                                        // hands deserialize the same arguments.
                                        tmpString0 = null;
                                        try {
                                            // Runs qb_6 as a fresh call. Its string list is read
                                            // back from the frame after a normal return and after
                                            // a resume at point 2.
                                            qb_6(cu, tc, cu.lookupCodeRef(6), Ops.emptyCallSite, null);
                                        }
                                        catch (SaveStackException e) {
                                            saveStack = e;
                                            resumePoint = 2;
                                            break suspended;
                                        }
                                    }
                                    catch (Throwable t) {
                                        failure = t;
                                        break handled;
                                    }
                                }
                                try {
                                    // The string list goes into tmpObject3, and tmpObject2 is set
                                    // to null before both are passed on.
                                    tmpObject3 = Ops.result_o(frame);
                                    tmpObject1 = conflicts;
                                    tmpObject2 = null;
                                    // deserialize receives, in order: the null string, the new
                                    // context, the string list, null, and the conflicts list.
                                    Ops.deserialize(tmpString0,tmpObject0,tmpObject3,tmpObject2,tmpObject1,tc);
                                    // Example: if deserialize adds no entries, elems is 0, so the
                                    // resolve call and the read of its result are skipped and
                                    // control goes straight to qb_7.
                                    if (Ops.elems(conflicts,tc) == 0L) {
                                        break afterConflicts;
                                    }
                                    tmpObject2 = Ops.getcurhllsym("ModuleLoader",tc);
                                    tmpObject1 = conflicts;
                                    try {
                                        // Hands the conflicts list to
                                        // resolve_repossession_conflicts on the ModuleLoader.
                                        // Point 3 resumes at the read of its result.
                                        site20("resolve_repossession_conflicts", 1, tc, tmpObject2, tmpObject1);
                                    }
                                    catch (SaveStackException e) {
                                        saveStack = e;
                                        resumePoint = 3;
                                        break suspended;
                                    }
                                }
                                catch (Throwable t) {
                                    failure = t;
                                    break handled;
                                }
                            }
                            try {
                                // The resolution call's result is read from the frame and
                                // discarded.
                                Ops.result_o(frame);
                            }
                            catch (Throwable t) {
                                failure = t;
                                break handled;
                            }
                        }
                        try {
                            // qb_7 runs after deserialization whether or not conflicts were
                            // resolved. Point 4 resumes at the return.
                            qb_7(cu, tc, cu.lookupCodeRef(7), Ops.emptyCallSite, null);
                        }
                        catch (SaveStackException e) {
                            saveStack = e;
                            resumePoint = 4;
                            break suspended;
                        }
                        catch (Throwable t) {
                            failure = t;
                            break handled;
                        }
                    }
                    try {
                        // Returns qb_7's result as the result of this block.
                        Ops.return_o(Ops.result_o(frame),frame);
                        frame.leave();
                        return;
                    }
                    catch (Throwable t) {
                        failure = t;
                    }
                }
                if (failure instanceof ControlException) {
                    frame.leave();
                    throw failure;
                }
                else {
                    throw ExceptionHandling.dieInternal(tc, failure);
                }
            }
            // All nine locals are saved, in the order the resume branch reads them back.
            throw saveStack.pushFrame(resumePoint, null, new Object[]{static_ref, static_siteDescriptor, curSc, conflicts, tmpString0, tmpObject0, tmpObject1, tmpObject2, tmpObject3}, frame);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    /**
     * Invokes code ref 4 through an indirect call site and returns null. Code ref 4 is the one
     * qb_5 gave the setting as outer context. Its single call is resume point 0.
     */
    @CodeRefAnnotation(name = "", argsExpectation = 1)
    public static void qb_9(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume) {
        try {
            SixModelObject tmpObject0 = null;
            CallFrame frame;
            Throwable failure;
            handled : {
                resumed : {
                    if (resume == null) {
                        frame = new CallFrame(tc, static_ref);
                        SaveStackException saveStack;
                        try {
                            tmpObject0 = cu.lookupCodeRef(4);
                            try {
                                // On normal completion control skips to the return of null, and
                                // the callee's result is never read.
                                site21(2, tc, tmpObject0);
                                break resumed;
                            }
                            catch (SaveStackException e) {
                                saveStack = e;
                            }
                        }
                        catch (Throwable t) {
                            failure = t;
                            break handled;
                        }
                        // Saves the ref, the descriptor and the code ref being invoked, with point
                        // 0.
                        throw saveStack.pushFrame(0, null, new Object[]{static_ref, static_siteDescriptor, tmpObject0}, frame);
                    }
                    // Restore the state saved when this frame was suspended.
                    tc = resume.tc;
                    frame = resume.callFrame;
                    Object[] saveSpace = resume.saveSpace;
                    static_ref = (CodeRef)saveSpace[0];
                    static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                    tmpObject0 = (SixModelObject)saveSpace[2];
                    resume.resumeNextSave();
                }
                try {
                    Ops.return_o(null,frame);
                    frame.leave();
                    return;
                }
                catch (Throwable t) {
                    failure = t;
                }
            }
            if (failure instanceof ControlException) {
                frame.leave();
                throw failure;
            }
            else {
                throw ExceptionHandling.dieInternal(tc, failure);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    /**
     * Dispatcher for foo. It looks the current capture up in the code object's dispatch cache and,
     * on a miss, asks the code object for find_best_dispatchee. The chosen candidate is then
     * invoked with the same capture. Only the find_best_dispatchee call can suspend, at point 0.
     */
    @CodeRefAnnotation(name = "foo", outerQbid = 2)
    public static void qb_1(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume, Object[] args) {
        try {
            SixModelObject tmpObject0 = null;
            SixModelObject tmpObject1 = null;
            CallFrame frame;
            Throwable failure;
            handled : {
                SixModelObject dispatchee;
                found : {
                    resumed : {
                        if (resume == null) {
                            frame = new CallFrame(tc, static_ref);
                            SaveStackException saveStack;
                            try {
                                // Same binding step as the routine body: a null descriptor leaves
                                // the frame and returns, and otherwise args is taken from
                                // tc.flatArgs.
                                CallSiteDescriptor siteDesc = RakOps.p6bindsig(tc, static_siteDescriptor, args);
                                if (siteDesc == null) {
                                    frame.leave();
                                    return;
                                }
                                static_siteDescriptor = siteDesc;
                                args = tc.flatArgs;
                                // Try the multi-dispatch cache before asking for the best candidate.
                                dispatchee = Ops.multicachefind(Ops.getattr(Ops.getcodeobj(Ops.curcode(tc),tc),
                                        site4("", 27, tc),
                                        "$!dispatch_cache",13L,tc),Ops.usecapture(tc, static_siteDescriptor, args),tc);
                                // A null from multicachefind is a miss. A hit skips
                                // find_best_dispatchee and goes straight to the invocation. The
                                // cache is the $!dispatch_cache attribute of the current code
                                // object, read with site4's value as the class handle.
                                if (dispatchee != null) {
                                    break found;
                                }
                                // On a miss, the code object and the capture from savecapture are
                                // kept in locals so that they survive a suspension.
                                tmpObject1 = Ops.getcodeobj(Ops.curcode(tc),tc);
                                tmpObject0 = Ops.savecapture(tc, static_siteDescriptor, args);
                                try {
                                    // The chosen candidate is read from the frame after this
                                    // block, on both the normal path and the resumed path.
                                    site5("find_best_dispatchee", 1, tc, tmpObject1, tmpObject0);
                                    break resumed;
                                }
                                catch (SaveStackException e) {
                                    saveStack = e;
                                }
                            }
                            catch (Throwable t) {
                                failure = t;
                                break handled;
                            }
                            // Saves the ref, the descriptor, args and the two temporaries with
                            // point 0.
                            throw saveStack.pushFrame(0, null, new Object[]{static_ref, static_siteDescriptor, args, tmpObject0, tmpObject1}, frame);
                        }
                        // Restore the state saved when this frame was suspended.
                        tc = resume.tc;
                        frame = resume.callFrame;
                        Object[] saveSpace = resume.saveSpace;
                        static_ref = (CodeRef)saveSpace[0];
                        static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                        args = (Object[])saveSpace[2];
                        tmpObject0 = (SixModelObject)saveSpace[3];
                        tmpObject1 = (SixModelObject)saveSpace[4];
                        resume.resumeNextSave();
                    }
                    try {
                        // The candidate returned by find_best_dispatchee becomes the dispatchee.
                        dispatchee = Ops.result_o(frame);
                    }
                    catch (Throwable t) {
                        failure = t;
                        break handled;
                    }
                }
                try {
                    // Invokes the candidate with a capture built from the current descriptor and
                    // args, and returns its result as this routine's own.
                    Ops.return_o(Ops.invokewithcapture(dispatchee,Ops.usecapture(tc, static_siteDescriptor, args),tc),frame);
                    frame.leave();
                    return;
                }
                catch (Throwable t) {
                    failure = t;
                }
            }
            if (failure instanceof ControlException) {
                frame.leave();
                throw failure;
            }
            else {
                throw ExceptionHandling.dieInternal(tc, failure);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    /**
     * Checks arity, gathers all positional arguments into a slurpy list, invokes code ref 3
     * through an indirect call site, and returns that call's result. Its single call is resume
     * point 0.
     */
    @CodeRefAnnotation(name = "")
    public static void qb_4(CompilationUnit cu, ThreadContext tc,
    CodeRef static_ref, CallSiteDescriptor static_siteDescriptor,
    ResumeStatus.Frame resume, Object[] args) {
        try {
            SixModelObject positionals = null;
            SixModelObject tmpObject0 = null;
            CallFrame frame;
            Throwable failure;
            handled : {
                resumed : {
                    if (resume == null) {
                        frame = new CallFrame(tc, static_ref);
                        SaveStackException saveStack;
                        try {
                            // checkarity is given 0 and -1 as its bounds and returns the
                            // descriptor to use. args is then read from tc.flatArgs to match that
                            // descriptor.
                            static_siteDescriptor = Ops.checkarity(frame, static_siteDescriptor, args, 0, -1);
                            args = tc.flatArgs;
                            // Collects the positional arguments from index 0 onward into one list,
                            // which is saved with the frame on suspension.
                            positionals = Ops.posslurpy(tc, frame, static_siteDescriptor, args, 0);
                            tmpObject0 = cu.lookupCodeRef(3);
                            try {
                                // Calls code ref 3 through the indirect site. On normal completion
                                // control breaks out of resumed to return its result.
                                site12(2, tc, tmpObject0);
                                break resumed;
                            }
                            catch (SaveStackException e) {
                                saveStack = e;
                            }
                        }
                        catch (Throwable t) {
                            failure = t;
                            break handled;
                        }
                        throw saveStack.pushFrame(0, null, new Object[]{static_ref, static_siteDescriptor, args, positionals, tmpObject0}, frame);
                    }
                    // Restore the state saved when this frame was suspended.
                    tc = resume.tc;
                    frame = resume.callFrame;
                    Object[] saveSpace = resume.saveSpace;
                    static_ref = (CodeRef)saveSpace[0];
                    static_siteDescriptor = (CallSiteDescriptor)saveSpace[1];
                    args = (Object[])saveSpace[2];
                    positionals = (SixModelObject)saveSpace[3];
                    tmpObject0 = (SixModelObject)saveSpace[4];
                    resume.resumeNextSave();
                }
                try {
                    // The indirect call's result becomes this block's return value.
                    Ops.return_o(Ops.result_o(frame),frame);
                    frame.leave();
                    return;
                }
                catch (Throwable t) {
                    failure = t;
                }
            }
            if (failure instanceof ControlException) {
                frame.leave();
                throw failure;
            }
            else {
                throw ExceptionHandling.dieInternal(tc, failure);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // declared RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
    
    /**
     * Call site in cell 0 with the object-returning shape. On first use the site is bound through
     * the wval_noa bootstrap and stored. A LinkageError during binding is stored too, so every
     * later call throws that same error instead of trying again.
     */
    private static SixModelObject site0(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The bootstrap arguments are the lookup, an empty call-site name and the expected
                // type. Linkage.site checks the returned target's type against that type.
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(0, null, failure);
            }
        }
        try {
            // invokeExact needs the exact static types, which is why the arguments are passed with
            // their declared types and the result is cast.
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            // Any throwable from the target, checked ones included, passes through unchanged.
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Resolves IndyBootstrap.wval_noa once into cell 1. Every object-returning site uses this
     * handle as its bootstrap.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IndyBootstrap.class, "wval_noa", bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                // A reflective failure is turned into a matching LinkageError and stored, so every
                // later lookup rethrows it.
                linked = Linkage.keep(1, null, Linkage.failure(failure));
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(1, null, failure);
            }
        }
        // get throws the stored error when resolution failed, and otherwise returns the handle.
        return (MethodHandle) linked.get();
    }
    
    /**
     * The standard bootstrap shape: a Lookup, a name and a MethodType in, a CallSite out.
     * findStatic requires the shape to match exactly.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
    }
    
    /**
     * Shape of the object-returning sites: name, position and thread context in, a SixModelObject
     * out.
     */
    private static MethodType objectSiteType() {
        return MethodType.methodType(SixModelObject.class, String.class, int.class, ThreadContext.class);
    }
    
    /**
     * Same pattern as site0 but with its own cell 2, so each call site binds and stores its
     * binding on its own. qb_0 takes the &say argument from here.
     */
    private static SixModelObject site1(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(2, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Subroutine call site in cell 3, bound through subcallstatic_noa and given that same name as
     * its call-site name. qb_0 uses it to call &say with one object argument.
     */
    private static void site2(String name, int position, ThreadContext tc, SixModelObject target) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(subcallHandle(), MethodHandles.lookup(), "subcallstatic_noa", voidSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(3, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Resolves IndyBootstrap.subcallstatic_noa once into cell 4, with the same rules for handling
     * failures as bootstrapHandle.
     */
    private static MethodHandle subcallHandle() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, MethodHandles.lookup().findStatic(IndyBootstrap.class, "subcallstatic_noa", bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                linked = Linkage.keep(4, null, Linkage.failure(failure));
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(4, null, failure);
            }
        }
        return (MethodHandle) linked.get();
    }
    
    /**
     * Shape of the void call sites that take a name, a position, the context and one object.
     */
    private static MethodType voidSiteType() {
        return MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, SixModelObject.class);
    }
    
    /**
     * Cell 5, object-returning. qb_0 uses its value as the type that p6typecheckrv checks against.
     */
    private static SixModelObject site3(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(5, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 6, object-returning. qb_1 uses its value as the class handle when it reads
     * $!dispatch_cache.
     */
    private static SixModelObject site4(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(6, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Method call site in cell 7 that takes an object target and one object argument. qb_1 calls
     * find_best_dispatchee through it.
     */
    private static void site5(String name, int position, ThreadContext tc, SixModelObject target, SixModelObject parameter) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", objectPairSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(7, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target, parameter);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Resolves IndyBootstrap.methcall_noa once into cell 8. Every method-call site binds through
     * this one handle.
     */
    private static MethodHandle methcallHandle() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, MethodHandles.lookup().findStatic(IndyBootstrap.class, "methcall_noa", bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                linked = Linkage.keep(8, null, Linkage.failure(failure));
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(8, null, failure);
            }
        }
        return (MethodHandle) linked.get();
    }
    
    /**
     * Void shape with a name, a position, the context and two objects: a method target and its
     * argument.
     */
    private static MethodType objectPairSiteType() {
        return MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, SixModelObject.class, SixModelObject.class);
    }
    
    /**
     * Method call site in cell 9. qb_2 calls clone on lexical slot 5 through it.
     */
    private static void site6(String name, int position, ThreadContext tc, SixModelObject target) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", voidSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(9, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 10, object-returning. qb_2 clones the value it returns.
     */
    private static SixModelObject site7(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(10, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Method call site in cell 11. qb_2 uses it for its second clone call.
     */
    private static void site8(String name, int position, ThreadContext tc, SixModelObject target) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", voidSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(11, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Method call site in cell 12. qb_3 calls ctxsave on the $*CTXSAVE object through it.
     */
    private static void site9(String name, int position, ThreadContext tc, SixModelObject target) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", voidSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(12, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 13, object-returning. qb_3 calls it before qb_2 and discards the result.
     */
    private static SixModelObject site10(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(13, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 14, object-returning. Its value is qb_3's return value.
     */
    private static SixModelObject site11(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(14, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Indirect call site in cell 15. It takes only a position, the context and the code object to
     * invoke, with no name. qb_4 calls code ref 3 through it.
     */
    private static void site12(int position, ThreadContext tc, SixModelObject code) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(indcallHandle(), MethodHandles.lookup(), "indcall_noa", indcallType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(15, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(position, tc, code);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Resolves IndyBootstrap.indcall_noa once into cell 16, which both indirect call sites share.
     */
    private static MethodHandle indcallHandle() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, MethodHandles.lookup().findStatic(IndyBootstrap.class, "indcall_noa", bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                linked = Linkage.keep(16, null, Linkage.failure(failure));
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(16, null, failure);
            }
        }
        return (MethodHandle) linked.get();
    }
    
    /**
     * Indirect-call shape: a position, the context and the code object, with no name and no
     * result.
     */
    private static MethodType indcallType() {
        return MethodType.methodType(void.class, int.class, ThreadContext.class, SixModelObject.class);
    }
    
    /**
     * Cell 17, object-returning. Its value becomes the code object of code ref 0 in qb_7.
     */
    private static SixModelObject site13(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(17, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 18. Its value becomes the code object of code ref 1.
     */
    private static SixModelObject site14(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(18, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 19. Its value becomes the code object of code ref 2.
     */
    private static SixModelObject site15(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(19, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 20. Its value becomes the code object of code ref 3.
     */
    private static SixModelObject site16(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(20, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Cell 21. qb_7 binds GLOBAL to its value.
     */
    private static SixModelObject site17(String name, int position, ThreadContext tc) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(21, null, failure);
            }
        }
        try {
            return (SixModelObject) ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Method call site in cell 22 that takes a string argument. qb_5 calls load_module through it.
     */
    private static void site18(String name, int position, ThreadContext tc, SixModelObject target, String parameter) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", stringSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(22, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target, parameter);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Void shape with a name, a position, the context, an object target and a String argument.
     */
    private static MethodType stringSiteType() {
        return MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, SixModelObject.class, String.class);
    }
    
    /**
     * Method call site in cell 23 with the string shape. qb_5 calls load_setting with CORE through
     * it.
     */
    private static void site19(String name, int position, ThreadContext tc, SixModelObject target, String parameter) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", stringSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(23, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target, parameter);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Method call site in cell 24. qb_5 calls resolve_repossession_conflicts with the conflicts
     * list through it.
     */
    private static void site20(String name, int position, ThreadContext tc, SixModelObject target, SixModelObject parameter) {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", objectPairSiteType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(24, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, position, tc, target, parameter);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    /**
     * Indirect call site in cell 25. qb_9 invokes code ref 4 through it.
     */
    private static void site21(int position, ThreadContext tc, SixModelObject code) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.site(indcallHandle(), MethodHandles.lookup(), "indcall_noa", indcallType()), null);
            }
            catch (LinkageError failure) {
                linked = Linkage.keep(25, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(position, tc, code);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    // Lazily linked call sites and bootstrap handles, one cell each.
    private static final class Linkage {
        /**
         * 26 cells. Indices 1, 4, 8 and 16 hold bootstrap method handles, and the other 22 hold
         * call sites. A cell stays null until its first use.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(26);
        /**
         * get returns value unless error is set, in which case it throws error instead.
         */
        final Object value;
        final LinkageError error;
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        /**
         * compareAndSet keeps the first entry stored for a cell. A thread that loses the race gets
         * the winner's entry from the re-read, so all threads see one binding per cell even when
         * two threads bind at once.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }
        Object get() {
            if (error != null) throw error;
            return value;
        }
        /**
         * Invokes the bootstrap with the given arguments and accepts only a CallSite whose target
         * type equals arguments[2], the requested type. Errors pass through as they are. Any other
         * throwable is wrapped in BootstrapMethodError, including the ClassCastException and
         * WrongMethodTypeException thrown here.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try { Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite)result).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error failure) { throw failure; 
            } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
        }
        /**
         * Requires a bootstrap with at least two parameters and a Lookup first, then invokes it.
         * The result goes through an identity handle for the class in arguments[2], which converts
         * it to that type or fails. Exceptions are handled as in site.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error failure) { throw failure;
            } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
        }
        /**
         * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as is.
         * Otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException become
         * their Error counterparts, anything else becomes IncompatibleClassChangeError, and the
         * cause is set to the original cause or to the exception itself. Example: a
         * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
         * exception.
         */
        static LinkageError failure(ReflectiveOperationException failure) {
            if (failure.getCause() instanceof LinkageError) return (LinkageError) failure.getCause();
            LinkageError linkage = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) linkage = new IllegalAccessError(failure.getMessage());
            if (failure instanceof NoSuchMethodException) linkage = new NoSuchMethodError(failure.getMessage());
            if (failure instanceof NoSuchFieldException) linkage = new NoSuchFieldError(failure.getMessage());
            linkage.initCause((failure.getCause() == null) ? failure : failure.getCause());
            return linkage; }
        /**
         * Throws its argument unchanged. At a throw statement T is inferred as RuntimeException,
         * so checked throwables escape without a declaration.
         */
        static <T extends Throwable> RuntimeException pass(Throwable failure) throws T { throw (T) failure; }
    }
    
}
