/*
 * Defines the routines, load steps and call-site linkage of a Perl 6 unit that runs on the NQP JVM
 * runtime. Each static qb_ routine gets a fresh CallFrame and runs its steps. A routine that calls
 * something able to suspend catches SaveStackException, hands pushFrame its live locals and a
 * resume point, and rethrows. When it is re-entered with a non-null resume frame, it reads those
 * locals back and carries on after that call. qb_4 drives deserialization: it loads the module
 * loader, the CORE setting and module "B", builds a string array with qb_5, deserializes into a
 * new context, resolves conflicts, and then runs qb_6 and qb_7. Every dynamic call goes through a
 * private site method that links lazily through an IndyBootstrap bootstrap and caches the result,
 * or the linkage error, in one shared 24-cell Linkage array.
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
 * Extends CompilationUnit. Beyond the static qb_ routines, the class overrides small query methods
 * that return fixed numbers and names. They report which qb index serves for deserialization,
 * loading and the mainline, how many code refs are serialized, the HLL name and the call-site
 * descriptors.
 */
public class BF50C6F1F88FE0A1F209B69923D6B47EFEAD2295 extends CompilationUnit {
   /**
    * The routine named foo. It binds its signature, takes the dispatcher and installs a return
    * target in the RETURN slot. It then calls &say with the value from site 1 and decontainerizes
    * that call's result against the value from site 0. Finally it type-checks the result against
    * site 3's value and sets it as the frame's return value. The labeled blocks replace gotos.
    * Leaving "called" means the call finished or was resumed. Leaving "caught" means a lexotic
    * arrived. Leaving "returned" means a result is ready, and leaving "failed" means a throwable
    * is stored for the common error exit.
    */
   @CodeRefAnnotation(name = "foo", outerQbid = 1, oLexicalNames = { "$!", "$/", "$_", "$a", "$*DISPATCHER", "&?ROUTINE", "RETURN" })
   public static void qb_0(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume, Object[] args) {
      // Every throwable, checked ones included, is funnelled through rethrow in the outer catch,
      // so the method can throw anything without a throws clause.
      try {
         // The temporaries live outside the labeled blocks, so the suspend path can put them into
         // the save array and the resume path can write them back before the code after the call
         // reads them.
         SixModelObject tmp = null;
         SixModelObject tmpB = null;
         SixModelObject tmpC = null;
         CallFrame cf;
         Throwable throwable;
         // Any step that catches a Throwable stores it in throwable and breaks out of this block.
         // The shared tail below then decides between leaving the frame and rethrowing, or
         // converting the error with dieInternal.
         failed: {
            SixModelObject result;
            returned: {
               LexoticException lex;
               caught: {
                  called: {
                     // A null resume means a fresh call that builds its own frame. Otherwise the
                     // routine continues after a suspension, and the frame and locals are taken
                     // from the resume object.
                     if (resume == null) {
                        cf = new CallFrame(tc, cr);
                        SaveStackException ex;
                        try {
                           // When the signature binder returns null, the routine leaves its frame
                           // and returns at once, without setting any return value or running the
                           // body.
                           CallSiteDescriptor bound = RakOps.p6bindsig(tc, csd, args);
                           if (bound == null) {
                              cf.leave();
                              return;
                           }
                           // After binding, later steps must use the binder's descriptor and the
                           // flattened argument array held in tc, not the ones passed in.
                           csd = bound;
                           args = tc.flatArgs;
                           // Slot 4 matches "$*DISPATCHER", the fifth name in the annotation's
                           // lexical list.
                           Ops.takedispatcher(4, tc);
                           // Slot 6 is "RETURN" in the annotation's list. The numeric target given
                           // to lexotic_tc is the same constant that the catch path compares
                           // against, so a lexotic carrying it is treated as a return from this
                           // routine.
                           Ops.bindlex_o(Ops.lexotic_tc(13933085692360000L, tc), cf, 6);

                           try {
                              // tmpB must survive the &say call, because p6decontrv uses it
                              // afterwards. It is therefore also the fifth entry of the save
                              // array.
                              tmpB = objectSite0("", 11, tc);
                              tmp = objectSite1("", 16, tc);

                              try {
                                 // If &say returns normally, breaking out of "called" skips both
                                 // the suspension throw and the resume branch and goes straight to
                                 // reading the result.
                                 subcallSite2("&say", 0, tc, tmp);
                                 break called;
                              } catch (SaveStackException e) {
                                 ex = e;
                              }
                           } catch (LexoticException e) {
                              // A lexotic raised during setup or the call skips the normal result
                              // path and is checked against this routine's target below.
                              lex = e;
                              break caught;
                           }
                        } catch (Throwable e) {
                           throwable = e;
                           break failed;
                        }

                        // Resume point 0 is the only one. The array order (cr, csd, args, tmp,
                        // tmpB, tmpC) must stay in step with the indexes the resume branch casts
                        // back, or resuming will cast the wrong objects.
                        throw ex.pushFrame(0, null, new Object[]{cr, csd, args, tmp, tmpB, tmpC}, cf);
                     }

                     // Restores the thread context, frame and every saved local, in the same order
                     // the suspend path stored them, before continuing after the &say call.
                     tc = resume.tc;
                     cf = resume.callFrame;
                     Object[] saveSpace = resume.saveSpace;
                     cr = (CodeRef)saveSpace[0];
                     csd = (CallSiteDescriptor)saveSpace[1];
                     args = (Object[])saveSpace[2];
                     tmp = (SixModelObject)saveSpace[3];
                     tmpB = (SixModelObject)saveSpace[4];
                     tmpC = (SixModelObject)saveSpace[5];
                     resume.resumeNextSave();
                     // Only one suspension point, so every resume continues after the call.
                  }

                  try {
                     try {
                        // The callee's return value is read from the frame and passed, together
                        // with the tmpB value fetched before the call, to p6decontrv. The outcome
                        // becomes result.
                        tmp = Ops.result_o(cf);
                        result = RakOps.p6decontrv(tmpB, tmp, tc);
                        break returned;
                     } catch (LexoticException e) {
                        lex = e;
                     }
                  } catch (Throwable e) {
                     throwable = e;
                     break failed;
                  }
               }

               // A "return" from inside the routine arrives as a lexotic aimed at this frame.
               try {
                  // A lexotic aimed at any other target is rethrown here. The enclosing catch then
                  // stores it and sends it through the failed path, like any other throwable.
                  if (lex.target != 13933085692360000L) {
                     throw lex;
                  }
                  // A matching lexotic carries the returned value as its payload, so an early
                  // return produces the same result as falling off the end.
                  result = lex.payload;
               } catch (Throwable e) {
                  throwable = e;
                  break failed;
               }
            }

            try {
               // Once the result is known, the RETURN slot (6) is rebound to the value of
               // &EXHAUST. tmpC is then type-checked against site 3's value, and the checked value
               // becomes the frame's return value.
               tmpC = result;
               Ops.bindlex_o(Ops.getlex("&EXHAUST", tc), cf, 6);
               Ops.return_o(RakOps.p6typecheckrv(tmpC, objectSite3("", 11, tc), tc), cf);
               cf.leave();
               return;
            } catch (Throwable e) {
               throwable = e;
            }
         }

         // Control exceptions leave the frame and propagate unchanged, so outer handlers still see
         // them. Every other throwable is converted by dieInternal and thrown.
         if (throwable instanceof ControlException) {
            cf.leave();
            throw throwable;
         }
         throw ExceptionHandling.dieInternal(tc, throwable);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Anonymous block whose lexical list puts "$_" at slot 4. It copies the outer $_ into that
    * slot, calls the method "clone" on site 4's value, and returns the clone's result after
    * passing it through p6capturelex. The clone call is its only suspension point, and only cr,
    * csd and tmp are saved.
    */
   @CodeRefAnnotation(
      name = "",
      outerQbid = 2,
      oLexicalNames = { "$?PACKAGE", "::?PACKAGE", "$?CLASS", "::?CLASS", "$_", "&foo" },
      argsExpectation = 1
   )
   public static void qb_1(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume) {
      try {
         SixModelObject tmp = null;
         CallFrame cf;
         Throwable throwable;
         failed: {
            called: {
               if (resume == null) {
                  cf = new CallFrame(tc, cr);
                  SaveStackException ex;
                  try {
                     // Binding the outer $_ happens before the clone call, so the value is already
                     // in the frame if the call suspends and the frame is later resumed.
                     Ops.bindlex_o(Ops.getlexouter("$_", tc), cf, 4);
                     cu.lookupCodeRef(0);
                     tmp = objectSite4("", 11, tc);

                     try {
                        methcallSite5("clone", 0, tc, tmp);
                        break called;
                     } catch (SaveStackException e) {
                        ex = e;
                     }
                  } catch (Throwable e) {
                     throwable = e;
                     break failed;
                  }

                  // Save array order cr, csd, tmp must match the three casts in the resume branch.
                  throw ex.pushFrame(0, null, new Object[]{cr, csd, tmp}, cf);
               }

               tc = resume.tc;
               cf = resume.callFrame;
               Object[] saveSpace = resume.saveSpace;
               cr = (CodeRef)saveSpace[0];
               csd = (CallSiteDescriptor)saveSpace[1];
               tmp = (SixModelObject)saveSpace[2];
               resume.resumeNextSave();
            }

            try {
               // This runs after both a normal return and a resume, and reads whatever "clone"
               // left as the frame's result.
               Ops.return_o(RakOps.p6capturelex(Ops.result_o(cf), tc), cf);
               cf.leave();
               return;
            } catch (Throwable e) {
               throwable = e;
            }
         }

         if (throwable instanceof ControlException) {
            cf.leave();
            throw throwable;
         }
         throw ExceptionHandling.dieInternal(tc, throwable);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Anonymous block with two suspension points. Point 0 is a call to ctxsave on the dynamic
    * $*CTXSAVE, made only when that variable is set and can answer ctxsave. Point 1 is a direct
    * call to qb_1. After both, it returns site 8's value. Resume point 1 jumps straight to that
    * return. Point 0 resumes by reading the ctxsave result and then still makes the qb_1 call.
    */
   @CodeRefAnnotation(
      name = "",
      outerQbid = 3,
      oLexicalNames = { "$!", "$/", "$_", "GLOBALish", "EXPORT", "$?PACKAGE", "::?PACKAGE", "A", "$=pod", "!UNIT_MARKER" },
      argsExpectation = 1
   )
   public static void qb_2(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume) {
      try {
         SixModelObject ctxsave = null;
         long tmpLong = 0L;
         SixModelObject tmpA = null;
         SixModelObject tmpB = null;
         CallFrame cf;
         SaveStackException ex;
         int resumePoint;
         suspended: {
            Throwable throwable;
            failed: {
               captured: {
                  saved: {
                     if (resume == null) {
                        cf = new CallFrame(tc, cr);

                        try {
                           ctxsave = Ops.getlexdyn("$*CTXSAVE", tc);
                           // When $*CTXSAVE is null, the ctxsave call is skipped and tmpB stays
                           // null.
                           if (Ops.isnull(ctxsave) != 0L) {
                              break saved;
                           }

                           // If the object cannot do ctxsave, can returns 0, tmpB becomes that 0
                           // boxed by p6box_i, and the call is skipped. For example, a $*CTXSAVE
                           // holding an object with no ctxsave method gives tmpLong 0 and a boxed
                           // 0.
                           if ((tmpLong = Ops.can(ctxsave, "ctxsave", tc)) == 0L) {
                              tmpB = RakOps.p6box_i(tmpLong, tc);
                              break saved;
                           }

                           tmpA = ctxsave;

                           try {
                              methcallSite6("ctxsave", 0, tc, tmpA);
                           } catch (SaveStackException e) {
                              ex = e;
                              // Resume point 0 marks the ctxsave call. The suspended block below
                              // uses this number when it calls pushFrame.
                              resumePoint = 0;
                              break suspended;
                           }
                        } catch (Throwable e) {
                           throwable = e;
                           break failed;
                        }
                     } else {
                        tc = resume.tc;
                        cf = resume.callFrame;
                        Object[] saveSpace = resume.saveSpace;
                        cr = (CodeRef)saveSpace[0];
                        csd = (CallSiteDescriptor)saveSpace[1];
                        ctxsave = (SixModelObject)saveSpace[2];
                        // tmpLong goes into the save array through autoboxing, so the value read
                        // back here is always a non-null Long and unboxes safely.
                        tmpLong = (Long)saveSpace[3];
                        tmpA = (SixModelObject)saveSpace[4];
                        tmpB = (SixModelObject)saveSpace[5];
                        resume.resumeNextSave();
                        // Point 1 means the suspension happened inside qb_1, so control breaks to
                        // the final return. Point 0 falls through to read ctxsave's result.
                        switch(resume.resumePoint) {
                           case 1:
                              break captured;
                           default:
                              break;
                        }
                     }

                     try {
                        // Reads the ctxsave call's result into tmpB. This runs only on the path
                        // where the call actually ran.
                        tmpB = Ops.result_o(cf);
                     } catch (Throwable e) {
                        throwable = e;
                        break failed;
                     }
                  }

                  try {
                     objectSite7("", 23, tc);

                     try {
                        // qb_1 is called as a plain Java method, with code ref 1, the empty call
                        // site and a null resume, so it always starts fresh. A suspension anywhere
                        // beneath it arrives here as a SaveStackException and is recorded as point
                        // 1.
                        qb_1(cu, tc, cu.lookupCodeRef(1), Ops.emptyCallSite, null);
                     } catch (SaveStackException e) {
                        ex = e;
                        resumePoint = 1;
                        break suspended;
                     }
                  } catch (Throwable e) {
                     throwable = e;
                     break failed;
                  }
               }

               try {
                  Ops.return_o(objectSite8("", 9, tc), cf);
                  cf.leave();
                  return;
               } catch (Throwable e) {
                  throwable = e;
               }
            }

            if (throwable instanceof ControlException) {
               cf.leave();
               throw throwable;
            }
            throw ExceptionHandling.dieInternal(tc, throwable);
         }

         // Reached only by breaking out of "suspended". resumePoint holds 0 or 1, depending on
         // which call suspended, and the six saved values must match the order of the restore
         // casts.
         throw ex.pushFrame(resumePoint, null, new Object[]{cr, csd, ctxsave, tmpLong, tmpA, tmpB}, cf);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Takes any positional arguments into one slurpy list, then calls code ref 2 through indcall
    * site 9 and returns that callee's result unchanged. Its single suspension point saves cr, csd,
    * args, slurpy and tmp.
    */
   @CodeRefAnnotation(name = "")
   public static void qb_3(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume, Object[] args) {
      try {
         SixModelObject slurpy = null;
         SixModelObject tmp = null;
         CallFrame cf;
         Throwable throwable;
         failed: {
            called: {
               if (resume == null) {
                  cf = new CallFrame(tc, cr);
                  SaveStackException ex;
                  try {
                     // checkarity is given 0 and -1 as its bounds. Its descriptor and the
                     // flattened args in tc replace the originals for the steps that follow.
                     csd = Ops.checkarity(cf, csd, args, 0, -1);
                     args = tc.flatArgs;
                     // Collects the positional arguments from index 0 onward into one list, so
                     // with three arguments the slurpy holds all three.
                     slurpy = Ops.posslurpy(tc, cf, csd, args, 0);
                     tmp = cu.lookupCodeRef(2);

                     try {
                        indcallSite9(1, tc, tmp);
                        break called;
                     } catch (SaveStackException e) {
                        ex = e;
                     }
                  } catch (Throwable e) {
                     throwable = e;
                     break failed;
                  }

                  throw ex.pushFrame(0, null, new Object[]{cr, csd, args, slurpy, tmp}, cf);
               }

               tc = resume.tc;
               cf = resume.callFrame;
               Object[] saveSpace = resume.saveSpace;
               cr = (CodeRef)saveSpace[0];
               csd = (CallSiteDescriptor)saveSpace[1];
               args = (Object[])saveSpace[2];
               slurpy = (SixModelObject)saveSpace[3];
               tmp = (SixModelObject)saveSpace[4];
               resume.resumeNextSave();
            }

            try {
               // Whatever the indirect call left in the frame is passed straight back as this
               // routine's return value.
               Ops.return_o(Ops.result_o(cf), cf);
               cf.leave();
               return;
            } catch (Throwable e) {
               throwable = e;
            }
         }

         if (throwable instanceof ControlException) {
            cf.leave();
            throw throwable;
         }
         throw ExceptionHandling.dieInternal(tc, throwable);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Reports 3 serialized code refs.
    */
   public int serializedCodeRefCount() {
      return 3;
   }

   /**
    * Builds a bootstrap string array by pushing a null first and then a fixed sequence of strings,
    * and returns that array as the frame's result. qb_4 reads it back and passes it to
    * deserialize. It has no suspendable calls, so it ignores resume and needs no save array.
    */
   @CodeRefAnnotation(
      name = "",
      outerQbid = 4,
      argsExpectation = 1
   )
   public static void qb_5(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume) {
      SixModelObject tmp = null;
      CallFrame cf = new CallFrame(tc, cr);

      try {
         tmp = Ops.create(Ops.bootstrarray(tc), tc);
         // Each entry keeps its position in the array. Inserting, removing or reordering any push,
         // including the null and the empty strings, moves every later entry to a different
         // position for the deserializer that receives this array.
         Ops.push_s(tmp, null, tc);
         Ops.push_s(tmp, "Uninstantiable", tc);
         Ops.push_s(tmp, "perl6", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "at_pos", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "gen/jvm/CORE.setting", tc);
         Ops.push_s(tmp, "Array", tc);
         Ops.push_s(tmp, "dispatch:<.?>", tc);
         Ops.push_s(tmp, "bind_key", tc);
         Ops.push_s(tmp, "classify", tc);
         Ops.push_s(tmp, "roll", tc);
         Ops.push_s(tmp, "tree", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "ACCEPTS", tc);
         Ops.push_s(tmp, "clone", tc);
         Ops.push_s(tmp, "BUILDALL", tc);
         Ops.push_s(tmp, "CREATE", tc);
         Ops.push_s(tmp, "defined", tc);
         Ops.push_s(tmp, "pairs", tc);
         Ops.push_s(tmp, "not", tc);
         Ops.push_s(tmp, "dispatch:<!>", tc);
         Ops.push_s(tmp, "SetHash", tc);
         Ops.push_s(tmp, "say", tc);
         Ops.push_s(tmp, "KeySet", tc);
         Ops.push_s(tmp, "dispatch:<var>", tc);
         Ops.push_s(tmp, "FLATTENABLE_HASH", tc);
         Ops.push_s(tmp, "exists_key", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "sort", tc);
         Ops.push_s(tmp, "Bool", tc);
         Ops.push_s(tmp, "dispatch:<.=>", tc);
         Ops.push_s(tmp, "perl", tc);
         Ops.push_s(tmp, "grep", tc);
         Ops.push_s(tmp, "delete_key", tc);
         Ops.push_s(tmp, "map", tc);
         Ops.push_s(tmp, "delete", tc);
         Ops.push_s(tmp, "pick", tc);
         Ops.push_s(tmp, "unshift", tc);
         Ops.push_s(tmp, "elems", tc);
         Ops.push_s(tmp, "end", tc);
         Ops.push_s(tmp, "min", tc);
         Ops.push_s(tmp, "reverse", tc);
         Ops.push_s(tmp, "max", tc);
         Ops.push_s(tmp, "keys", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "join", tc);
         Ops.push_s(tmp, "dispatch:<hyper>", tc);
         Ops.push_s(tmp, "minmax", tc);
         Ops.push_s(tmp, "at_key", tc);
         Ops.push_s(tmp, "new", tc);
         Ops.push_s(tmp, "item", tc);
         Ops.push_s(tmp, "exists", tc);
         Ops.push_s(tmp, "WHERE", tc);
         Ops.push_s(tmp, "gist", tc);
         Ops.push_s(tmp, "categorize", tc);
         Ops.push_s(tmp, "dispatch:<::>", tc);
         Ops.push_s(tmp, "Mix", tc);
         Ops.push_s(tmp, "values", tc);
         Ops.push_s(tmp, "Capture", tc);
         Ops.push_s(tmp, "dispatch:<.^>", tc);
         Ops.push_s(tmp, "any", tc);
         Ops.push_s(tmp, "permutations", tc);
         Ops.push_s(tmp, "none", tc);
         Ops.push_s(tmp, "squish", tc);
         Ops.push_s(tmp, "Set", tc);
         Ops.push_s(tmp, "exists_pos", tc);
         Ops.push_s(tmp, "MixHash", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "hash", tc);
         Ops.push_s(tmp, "delete_pos", tc);
         Ops.push_s(tmp, "Numeric", tc);
         Ops.push_s(tmp, "flat", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "eager", tc);
         Ops.push_s(tmp, "DUMP", tc);
         Ops.push_s(tmp, "reduce", tc);
         Ops.push_s(tmp, "Real", tc);
         Ops.push_s(tmp, "FLATTENABLE_LIST", tc);
         Ops.push_s(tmp, "bless", tc);
         Ops.push_s(tmp, "DUMP-OBJECT-ATTRS", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "WHICH", tc);
         Ops.push_s(tmp, "does", tc);
         Ops.push_s(tmp, "combinations", tc);
         Ops.push_s(tmp, "can", tc);
         Ops.push_s(tmp, "one", tc);
         Ops.push_s(tmp, "DUMP-PIECES", tc);
         Ops.push_s(tmp, "push", tc);
         Ops.push_s(tmp, "BUILD_LEAST_DERIVED", tc);
         Ops.push_s(tmp, "WHY", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "dispatch:<.+>", tc);
         Ops.push_s(tmp, "all", tc);
         Ops.push_s(tmp, "WALK", tc);
         Ops.push_s(tmp, "Str", tc);
         Ops.push_s(tmp, "list", tc);
         Ops.push_s(tmp, "print", tc);
         Ops.push_s(tmp, "infinite", tc);
         Ops.push_s(tmp, "uniq", tc);
         Ops.push_s(tmp, "take", tc);
         Ops.push_s(tmp, "dispatch:<.*>", tc);
         Ops.push_s(tmp, "Stringy", tc);
         Ops.push_s(tmp, "first", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "gen/jvm/BOOTSTRAP.nqp", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "gen/jvm/Metamodel.nqp", tc);
         Ops.push_s(tmp, "$_", tc);
         Ops.push_s(tmp, "$/", tc);
         Ops.push_s(tmp, "$!", tc);
         Ops.push_s(tmp, "Cursor", tc);
         Ops.push_s(tmp, "$!shared", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "gen/jvm/stage2/QRegex.nqp", tc);
         Ops.push_s(tmp, "$!pos", tc);
         Ops.push_s(tmp, "$!from", tc);
         Ops.push_s(tmp, "$!cstack", tc);
         Ops.push_s(tmp, "$!regexsub", tc);
         Ops.push_s(tmp, "$!bstack", tc);
         Ops.push_s(tmp, "$!match", tc);
         Ops.push_s(tmp, "$!restart", tc);
         Ops.push_s(tmp, "$!name", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "gen/jvm/stage2/NQPCORE.setting", tc);
         Ops.push_s(tmp, "!protoregex_table", tc);
         Ops.push_s(tmp, "lower", tc);
         Ops.push_s(tmp, "RECURSE", tc);
         Ops.push_s(tmp, "MATCH_SAVE", tc);
         Ops.push_s(tmp, "orig", tc);
         Ops.push_s(tmp, "!protoregex", tc);
         Ops.push_s(tmp, "pos", tc);
         Ops.push_s(tmp, "!clear_highwater", tc);
         Ops.push_s(tmp, "after", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "ww", tc);
         Ops.push_s(tmp, "!cursor_start_all", tc);
         Ops.push_s(tmp, "!cursor_next", tc);
         Ops.push_s(tmp, "!cursor_start", tc);
         Ops.push_s(tmp, "!shared", tc);
         Ops.push_s(tmp, "OTHERGRAMMAR", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "digit", tc);
         Ops.push_s(tmp, "punct", tc);
         Ops.push_s(tmp, "!set_highexpect", tc);
         Ops.push_s(tmp, "!cursor_start_fail", tc);
         Ops.push_s(tmp, "CAPHASH", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "!cursor_pass", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "!LITERAL", tc);
         Ops.push_s(tmp, "!precompute_nfas", tc);
         Ops.push_s(tmp, "!protoregex_nfa", tc);
         Ops.push_s(tmp, "before", tc);
         Ops.push_s(tmp, "!cursor_start_subcapture", tc);
         Ops.push_s(tmp, "!fresh_highexpect", tc);
         Ops.push_s(tmp, "!reduce_with_match", tc);
         Ops.push_s(tmp, "!cursor_more", tc);
         Ops.push_s(tmp, "from", tc);
         Ops.push_s(tmp, "space", tc);
         Ops.push_s(tmp, "INTERPOLATE", tc);
         Ops.push_s(tmp, "!cursor_capture", tc);
         Ops.push_s(tmp, "upper", tc);
         Ops.push_s(tmp, "xdigit", tc);
         Ops.push_s(tmp, "FAILGOAL", tc);
         Ops.push_s(tmp, "MATCH", tc);
         Ops.push_s(tmp, "ident", tc);
         Ops.push_s(tmp, "!highwater", tc);
         Ops.push_s(tmp, "alpha", tc);
         Ops.push_s(tmp, "!highexpect", tc);
         Ops.push_s(tmp, "blank", tc);
         Ops.push_s(tmp, "alnum", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "!BACKREF", tc);
         Ops.push_s(tmp, "!reduce", tc);
         Ops.push_s(tmp, "!cursor_push_cstack", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "target", tc);
         Ops.push_s(tmp, "!cursor_init", tc);
         Ops.push_s(tmp, "!cursor_start_cur", tc);
         Ops.push_s(tmp, "!cursor_fail", tc);
         Ops.push_s(tmp, "!cursor_pos", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "everything seems to be working correctly", tc);
         Ops.push_s(tmp, "1", tc);
         Ops.push_s(tmp, "0", tc);
         Ops.push_s(tmp, "GLOBAL", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "", tc);
         Ops.push_s(tmp, "EXPORT", tc);
         Ops.push_s(tmp, "ALL", tc);
         Ops.push_s(tmp, "DEFAULT", tc);
         Ops.push_s(tmp, "!UNIT_MARKER", tc);
         Ops.push_s(tmp, "&foo", tc);
         // The array becomes the frame's return value, and the frame is left right after. qb_4
         // picks the array up with result_o.
         Ops.return_o(tmp, cf);
         cf.leave();
      } catch (Throwable t) {
         // Control exceptions leave the frame and propagate. Anything else is converted by
         // dieInternal.
         if (t instanceof ControlException) {
            cf.leave();
            throw t;
         }
         throw ExceptionHandling.dieInternal(tc, t);
      }
   }

   /**
    * Sets lexical values through three setLexValues calls, for indexes 1, 2 and 0 in that order,
    * and then returns null as the frame's result. It has no calls that can suspend.
    */
   @CodeRefAnnotation(
      name = "",
      outerQbid = 6,
      argsExpectation = 1
   )
   public static void qb_7(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume) {
      CallFrame cf = new CallFrame(tc, cr);

      try {
         cu.setLexValues(tc, 1, "");
         cu.setLexValues(tc, 2, "EXPORT=1");
         cu.setLexValues(tc, 0, "");
         // The null result is what qb_6 reads with result_o and returns in turn.
         Ops.return_o(null, cf);
         cf.leave();
      } catch (Throwable t) {
         if (t instanceof ControlException) {
            cf.leave();
            throw t;
         }
         throw ExceptionHandling.dieInternal(tc, t);
      }
   }

   /**
    * Attaches the values from sites 10, 11 and 12 as code objects of code refs 0, 1 and 2, and
    * binds the current HLL symbol GLOBAL to site 13's value. It then calls qb_7 directly and
    * returns qb_7's result. qb_4 runs it as its last step, after deserialization and conflict
    * resolution. Only cr and csd are live across the qb_7 call.
    */
   @CodeRefAnnotation(
      name = "",
      outerQbid = 4,
      argsExpectation = 1
   )
   public static void qb_6(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume) {
      try {
         CallFrame cf;
         Throwable throwable;
         failed: {
            called: {
               if (resume == null) {
                  cf = new CallFrame(tc, cr);
                  SaveStackException ex;
                  try {
                     // setcodeobj pairs each code ref with the value from one site. Changing which
                     // site goes with which code ref index changes which object each code ref
                     // reports.
                     Ops.setcodeobj(cu.lookupCodeRef(0), objectSite10("", 11, tc), tc);
                     Ops.setcodeobj(cu.lookupCodeRef(1), objectSite11("", 22, tc), tc);
                     Ops.setcodeobj(cu.lookupCodeRef(2), objectSite12("", 2, tc), tc);
                     Ops.bindcurhllsym("GLOBAL", objectSite13("", 0, tc), tc);

                     try {
                        // qb_7 is called directly with code ref 7 and the empty call site, so a
                        // suspension inside it comes back here as a SaveStackException.
                        qb_7(cu, tc, cu.lookupCodeRef(7), Ops.emptyCallSite, null);
                        break called;
                     } catch (SaveStackException e) {
                        ex = e;
                     }
                  } catch (Throwable e) {
                     throwable = e;
                     break failed;
                  }

                  // Only cr and csd are saved, because no other local is needed after the qb_7
                  // call.
                  throw ex.pushFrame(0, null, new Object[]{cr, csd}, cf);
               }

               tc = resume.tc;
               cf = resume.callFrame;
               Object[] saveSpace = resume.saveSpace;
               cr = (CodeRef)saveSpace[0];
               csd = (CallSiteDescriptor)saveSpace[1];
               resume.resumeNextSave();
            }

            try {
               Ops.return_o(Ops.result_o(cf), cf);
               cf.leave();
               return;
            } catch (Throwable e) {
               throwable = e;
            }
         }

         if (throwable instanceof ControlException) {
            cf.leave();
            throw throwable;
         }
         throw ExceptionHandling.dieInternal(tc, throwable);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Deserialization routine with seven suspension points (0 to 6). In order it loads
    * Perl6::ModuleLoader, loads the CORE setting and makes it the outer context of code ref 3,
    * loads Perl6::ModuleLoader again, loads module "B", builds strings with qb_5, deserializes
    * into a new context, resolves any conflicts, and finally runs qb_6. The labels nest so that
    * breaking out of each one lands right after the call for the matching resume point.
    */
   @CodeRefAnnotation(
      name = "",
      argsExpectation = 1
   )
   public static void qb_4(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume) {
      try {
         SixModelObject curSc = null;
         SixModelObject conflicts = null;
         long tmpLong = 0L;
         String tmpStr = null;
         SixModelObject tmpA = null;
         SixModelObject tmpB = null;
         SixModelObject tmpC = null;
         SixModelObject tmpD = null;
         CallFrame cf;
         SaveStackException ex;
         int resumePoint;
         // Every suspendable call sets resumePoint and breaks out of this block. The single
         // pushFrame below then saves all ten values, whichever call suspended.
         suspended: {
            Throwable throwable;
            failed: {
               codeRefsSet: {
                  deserialized: {
                     conflictsResolved: {
                        stringsBuilt: {
                           moduleLoaded: {
                              perl6ModuleLoaded: {
                                 settingLoaded: {
                                    if (resume == null) {
                                       cf = new CallFrame(tc, cr);

                                       try {
                                          // Loads the ModuleLoader class bytecode, looks up its
                                          // ModuleLoader symbol under the HLL name "", and asks it
                                          // to load_module "Perl6::ModuleLoader". This is resume
                                          // point 0, and resuming there falls through the switch's
                                          // default into the load_setting step.
                                          Ops.loadbytecode("ModuleLoader.class", tc);
                                          tmpA = Ops.gethllsym("", "ModuleLoader", tc);
                                          tmpStr = "Perl6::ModuleLoader";

                                          try {
                                             methcallSite14("load_module", 2, tc, tmpA, tmpStr);
                                          } catch (SaveStackException e) {
                                             ex = e;
                                             resumePoint = 0;
                                             break suspended;
                                          }
                                       } catch (Throwable e) {
                                          throwable = e;
                                          break failed;
                                       }
                                    } else {
                                       tc = resume.tc;
                                       cf = resume.callFrame;
                                       Object[] saveSpace = resume.saveSpace;
                                       cr = (CodeRef)saveSpace[0];
                                       csd = (CallSiteDescriptor)saveSpace[1];
                                       curSc = (SixModelObject)saveSpace[2];
                                       conflicts = (SixModelObject)saveSpace[3];
                                       tmpLong = (Long)saveSpace[4];
                                       tmpStr = (String)saveSpace[5];
                                       tmpA = (SixModelObject)saveSpace[6];
                                       tmpB = (SixModelObject)saveSpace[7];
                                       tmpC = (SixModelObject)saveSpace[8];
                                       tmpD = (SixModelObject)saveSpace[9];
                                       resume.resumeNextSave();
                                       // Each resume point continues right after the call that suspended.
                                       switch(resume.resumePoint) {
                                          case 1:
                                             break settingLoaded;
                                          case 2:
                                             break perl6ModuleLoaded;
                                          case 3:
                                             break moduleLoaded;
                                          case 4:
                                             break stringsBuilt;
                                          case 5:
                                             break conflictsResolved;
                                          case 6:
                                             break codeRefsSet;
                                          default:
                                             break;
                                       }
                                    }

                                    try {
                                       // Code ref 3 is held in tmpB across the load_setting call,
                                       // so it is still there after a suspension. It is restored
                                       // from the eighth save slot before forceouterctx uses it.
                                       tmpB = cu.lookupCodeRef(3);
                                       tmpA = Ops.getcurhllsym("ModuleLoader", tc);
                                       tmpStr = "CORE";

                                       try {
                                          // Loads the CORE setting through the current HLL's
                                          // ModuleLoader. Its result, read right after this block,
                                          // becomes the outer context of code ref 3.
                                          methcallSite15("load_setting", 2, tc, tmpA, tmpStr);
                                       } catch (SaveStackException e) {
                                          ex = e;
                                          resumePoint = 1;
                                          break suspended;
                                       }
                                    } catch (Throwable e) {
                                       throwable = e;
                                       break failed;
                                    }
                                 }

                                 try {
                                    tmpA = Ops.result_o(cf);
                                    // Sets the value returned by load_setting as the outer context
                                    // of code ref 3, before any further module is loaded.
                                    Ops.forceouterctx(tmpB, tmpA, tc);
                                    Ops.loadbytecode("ModuleLoader.class", tc);
                                    tmpA = Ops.gethllsym("", "ModuleLoader", tc);
                                    tmpStr = "Perl6::ModuleLoader";

                                    try {
                                       methcallSite16("load_module", 2, tc, tmpA, tmpStr);
                                    } catch (SaveStackException e) {
                                       ex = e;
                                       resumePoint = 2;
                                       break suspended;
                                    }
                                 } catch (Throwable e) {
                                    throwable = e;
                                    break failed;
                                 }
                              }

                              try {
                                 // Calls load_module on the ModuleLoader with the name "B", a new
                                 // empty HLL hash and the number 3. This is resume point 3.
                                 tmpB = Ops.getcurhllsym("ModuleLoader", tc);
                                 tmpA = Ops.create(Ops.hllhash(tc), tc);
                                 tmpLong = 3L;
                                 tmpStr = "B";

                                 try {
                                    methcallSite17("load_module", 3, tc, tmpB, tmpStr, tmpA, tmpLong);
                                 } catch (SaveStackException e) {
                                    ex = e;
                                    resumePoint = 3;
                                    break suspended;
                                 }
                              } catch (Throwable e) {
                                 throwable = e;
                                 break failed;
                              }
                           }

                           try {
                              // Creates a new serialization context described as lib/A.pm6, plus
                              // an empty list that deserialize fills with any repossession
                              // conflicts it finds.
                              curSc = Ops.createsc("", tc);
                              Ops.scsetdesc(curSc, "lib/A.pm6", tc);
                              conflicts = Ops.create(Ops.hlllist(tc), tc);
                              tmpA = curSc;
                              // curSc and the null string are kept in tmpA and tmpStr rather than
                              // passed directly. That way, if qb_5 suspends, both come back from
                              // the save array in the same slots that deserialize reads.
                              tmpStr = null;

                              try {
                                 // qb_5 builds the string array. Resume point 4 continues by
                                 // reading that array with result_o.
                                 qb_5(cu, tc, cu.lookupCodeRef(5), Ops.emptyCallSite, null);
                              } catch (SaveStackException e) {
                                 ex = e;
                                 resumePoint = 4;
                                 break suspended;
                              }
                           } catch (Throwable e) {
                              throwable = e;
                              break failed;
                           }
                        }

                        try {
                           tmpD = Ops.result_o(cf);
                           tmpB = conflicts;
                           tmpC = null;
                           // Arguments in order: tmpStr (null), the new context, the string array
                           // from qb_5, null, and the conflict list.
                           Ops.deserialize(tmpStr, tmpA, tmpD, tmpC, tmpB, tc);
                           // With zero conflicts, resolution and its result read are skipped and
                           // control goes straight to qb_6. With one or more, the ModuleLoader's
                           // resolve_repossession_conflicts is called at resume point 5.
                           if (Ops.elems(conflicts, tc) == 0L) {
                              break deserialized;
                           }

                           tmpC = Ops.getcurhllsym("ModuleLoader", tc);
                           tmpB = conflicts;

                           try {
                              methcallSite18("resolve_repossession_conflicts", 4, tc, tmpC, tmpB);
                           } catch (SaveStackException e) {
                              ex = e;
                              resumePoint = 5;
                              break suspended;
                           }
                        } catch (Throwable e) {
                           throwable = e;
                           break failed;
                        }
                     }

                     try {
                        // The conflict resolution result is read from the frame but not used
                        // further.
                        Ops.result_o(cf);
                     } catch (Throwable e) {
                        throwable = e;
                        break failed;
                     }
                  }

                  try {
                     // qb_6 is the last step. Its result, read after this block, becomes this
                     // routine's return value.
                     qb_6(cu, tc, cu.lookupCodeRef(6), Ops.emptyCallSite, null);
                  } catch (SaveStackException e) {
                     ex = e;
                     resumePoint = 6;
                     break suspended;
                  } catch (Throwable e) {
                     throwable = e;
                     break failed;
                  }
               }

               try {
                  Ops.return_o(Ops.result_o(cf), cf);
                  cf.leave();
                  return;
               } catch (Throwable e) {
                  throwable = e;
               }
            }

            if (throwable instanceof ControlException) {
               cf.leave();
               throw throwable;
            }
            throw ExceptionHandling.dieInternal(tc, throwable);
         }

         // The order of the ten saved values must match the casts in the resume branch. tmpLong is
         // boxed here, which is why the restore cast to Long never meets null.
         throw ex.pushFrame(resumePoint, null, new Object[]{cr, csd, curSc, conflicts, tmpLong, tmpStr, tmpA, tmpB, tmpC, tmpD}, cf);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Reports 4 as the qbid used for deserialization.
    */
   public int deserializeQbid() {
      return 4;
   }

   /**
    * Calls code ref 3 through indcall site 19 and then sets null as its own result, so the
    * callee's return value is dropped. Its one suspension point saves cr, csd and tmp.
    */
   @CodeRefAnnotation(
      name = "",
      argsExpectation = 1
   )
   public static void qb_8(CompilationUnit cu, ThreadContext tc, CodeRef cr, CallSiteDescriptor csd, ResumeStatus.Frame resume) {
      try {
         SixModelObject tmp = null;
         CallFrame cf;
         Throwable throwable;
         failed: {
            called: {
               if (resume == null) {
                  cf = new CallFrame(tc, cr);
                  SaveStackException ex;
                  try {
                     tmp = cu.lookupCodeRef(3);

                     try {
                        indcallSite19(1, tc, tmp);
                        break called;
                     } catch (SaveStackException e) {
                        ex = e;
                     }
                  } catch (Throwable e) {
                     throwable = e;
                     break failed;
                  }

                  throw ex.pushFrame(0, null, new Object[]{cr, csd, tmp}, cf);
               }

               tc = resume.tc;
               cf = resume.callFrame;
               Object[] saveSpace = resume.saveSpace;
               cr = (CodeRef)saveSpace[0];
               csd = (CallSiteDescriptor)saveSpace[1];
               tmp = (SixModelObject)saveSpace[2];
               resume.resumeNextSave();
            }

            try {
               Ops.return_o(null, cf);
               cf.leave();
               return;
            } catch (Throwable e) {
               throwable = e;
            }
         }

         if (throwable instanceof ControlException) {
            cf.leave();
            throw throwable;
         }
         throw ExceptionHandling.dieInternal(tc, throwable);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Reports 8 as the qbid used for loading.
    */
   public int loadQbid() {
      return 8;
   }

   /**
    * Reports "perl6" as the HLL name.
    */
   public String hllName() {
      return "perl6";
   }

   /**
    * Reports 3 as the mainline qbid.
    */
   public int mainlineQbid() {
      return 3;
   }

   /**
    * Builds five new descriptors on every call. Each pairs a flag byte array with optional
    * argument names, and only the fourth names an argument, "line".
    */
   public CallSiteDescriptor[] getCallSites() {
      return new CallSiteDescriptor[]{new CallSiteDescriptor(new byte[]{0}, null), new CallSiteDescriptor(new byte[0], null), new CallSiteDescriptor(new byte[]{0, 4}, null), new CallSiteDescriptor(new byte[0], new String[]{"line"}), new CallSiteDescriptor(new byte[]{0, 0}, null)};
   }

   /**
    * Sneaky throw. The unchecked cast to the type variable T is erased, and at call sites T is
    * inferred as RuntimeException, so any throwable, checked or not, propagates without a throws
    * clause. The return type only lets callers write "throw rethrow(t)" so the compiler treats the
    * path as ending.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * Returns the value of a lazily linked call site cached in cell 0, bootstrapped by
    * IndyBootstrap.wval_noa. qb_0 uses it for the value that p6decontrv takes together with the
    * &say result.
    */
   private static SixModelObject objectSite0(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            // Linkage.site calls the bootstrap with the lookup, the name "" and objectSiteType,
            // and checks that the target type equals objectSiteType. Only the first linked value
            // stored in the cell is ever used.
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            // A LinkageError is cached too, including one rethrown from bootstrapHandle's own
            // cell. Every later call then throws the same error from get without retrying the
            // link.
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         // invokeExact needs the call's static types to match the target's type exactly. The cast
         // to SixModelObject and the argument types (String, int, ThreadContext) must stay equal
         // to objectSiteType, or the call throws WrongMethodTypeException.
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         // Whatever the target throws, including SaveStackException, is rethrown unchanged. The
         // qb_ routines rely on this to catch suspensions by type.
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Looks up IndyBootstrap.wval_noa with the standard bootstrap shape and caches the handle in
    * cell 1. All objectSite methods share this handle.
    */
   private static MethodHandle bootstrapHandle() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IndyBootstrap.class, "wval_noa", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // A failed reflective lookup is turned into a LinkageError so it can be cached and
            // rethrown like any other link failure.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      // get throws the cached error if the lookup failed. The calling site method catches it and
      // caches it in its own cell as well.
      return (MethodHandle)linked.get();
   }

   /**
    * The bootstrap method shape (Lookup, String, MethodType) returning CallSite, used for all four
    * IndyBootstrap lookups.
    */
   private static MethodType bootstrapType() {
      return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
   }

   /**
    * Type of every objectSite target: (String, int, ThreadContext) returning SixModelObject.
    */
   private static MethodType objectSiteType() {
      return MethodType.methodType(SixModelObject.class, String.class, int.class, ThreadContext.class);
   }

   /**
    * Same as objectSite0 but cached in cell 2. qb_0 passes its value to &say.
    */
   private static SixModelObject objectSite1(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Links the subcallstatic_noa bootstrap in cell 3 with voidSiteType. qb_0 calls it with the
    * name "&say", the value to print as target, and position 0.
    */
   private static void subcallSite2(String name, int position, ThreadContext tc, SixModelObject target) {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.site(subcallHandle(), MethodHandles.lookup(), "subcallstatic_noa", voidSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, target);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Caches the IndyBootstrap.subcallstatic_noa handle in cell 4. Only subcallSite2 uses it.
    */
   private static MethodHandle subcallHandle() {
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4, MethodHandles.lookup().findStatic(IndyBootstrap.class, "subcallstatic_noa", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(4, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   /**
    * Void target taking (String, int, ThreadContext, SixModelObject). subcallSite2, methcallSite5
    * and methcallSite6 share it.
    */
   private static MethodType voidSiteType() {
      return MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, SixModelObject.class);
   }

   /**
    * Same shape as objectSite0, cached in cell 5. qb_0 uses its value as the type that the return
    * value is checked against.
    */
   private static SixModelObject objectSite3(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same shape as objectSite0, cached in cell 6. qb_1 calls clone on its value.
    */
   private static SixModelObject objectSite4(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Method call site in cell 7, linked through methcall_noa with voidSiteType. qb_1 uses it for
    * "clone" on a single invocant.
    */
   private static void methcallSite5(String name, int position, ThreadContext tc, SixModelObject invocant) {
      Linkage linked = Linkage.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", voidSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, invocant);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Caches the IndyBootstrap.methcall_noa handle in cell 8. Every methcallSite method links
    * through it.
    */
   private static MethodHandle methcallHandle() {
      Linkage linked = Linkage.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage.keep(8, MethodHandles.lookup().findStatic(IndyBootstrap.class, "methcall_noa", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(8, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(8, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   /**
    * Method call site in cell 9 with voidSiteType. qb_2 uses it to call ctxsave on the $*CTXSAVE
    * object.
    */
   private static void methcallSite6(String name, int position, ThreadContext tc, SixModelObject invocant) {
      Linkage linked = Linkage.cells.get(9);
      if (linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", voidSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, invocant);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same shape as objectSite0, cached in cell 10. qb_2 calls it before calling qb_1.
    */
   private static SixModelObject objectSite7(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same shape as objectSite0, cached in cell 11. Its value is what qb_2 returns.
    */
   private static SixModelObject objectSite8(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Indirect call site in cell 12, linked through indcall_noa. It takes no name, just a position
    * and the target code object. qb_3 uses it to call code ref 2.
    */
   private static void indcallSite9(int position, ThreadContext tc, SixModelObject target) {
      Linkage linked = Linkage.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage.keep(12, Linkage.site(indcallHandle(), MethodHandles.lookup(), "indcall_noa", indcallType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(12, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(position, tc, target);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Caches the IndyBootstrap.indcall_noa handle in cell 13. indcallSite9 and indcallSite19 share
    * it.
    */
   private static MethodHandle indcallHandle() {
      Linkage linked = Linkage.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage.keep(13, MethodHandles.lookup().findStatic(IndyBootstrap.class, "indcall_noa", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(13, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(13, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   /**
    * Void target taking (int, ThreadContext, SixModelObject), matching the indcall sites'
    * invokeExact arguments.
    */
   private static MethodType indcallType() {
      return MethodType.methodType(void.class, int.class, ThreadContext.class, SixModelObject.class);
   }

   /**
    * Same shape as objectSite0, cached in cell 14. Its value becomes the code object of code ref 0
    * in qb_6.
    */
   private static SixModelObject objectSite10(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(14, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same shape as objectSite0, cached in cell 15. Its value becomes the code object of code ref 1
    * in qb_6.
    */
   private static SixModelObject objectSite11(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(15, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same shape as objectSite0, cached in cell 16. Its value becomes the code object of code ref 2
    * in qb_6.
    */
   private static SixModelObject objectSite12(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(16, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same shape as objectSite0, cached in cell 17. qb_6 binds its value as the current HLL symbol
    * GLOBAL.
    */
   private static SixModelObject objectSite13(String name, int position, ThreadContext tc) {
      Linkage linked = Linkage.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(17, null, error);
         }
      }

      try {
         return (SixModelObject)((CallSite)linked.get()).getTarget().invokeExact(name, position, tc);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Method call site in cell 18 taking one extra String argument. qb_4 uses it for the first
    * load_module of "Perl6::ModuleLoader".
    */
   private static void methcallSite14(String name, int position, ThreadContext tc, SixModelObject invocant, String arg) {
      Linkage linked = Linkage.cells.get(18);
      if (linked == null) {
         try {
            linked = Linkage.keep(18, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", stringSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(18, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, invocant, arg);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Void target taking (String, int, ThreadContext, SixModelObject, String), shared by
    * methcallSite14, 15 and 16.
    */
   private static MethodType stringSiteType() {
      return MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, SixModelObject.class, String.class);
   }

   /**
    * Cell 19 with stringSiteType. qb_4 uses it for load_setting with "CORE".
    */
   private static void methcallSite15(String name, int position, ThreadContext tc, SixModelObject invocant, String arg) {
      Linkage linked = Linkage.cells.get(19);
      if (linked == null) {
         try {
            linked = Linkage.keep(19, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", stringSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(19, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, invocant, arg);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 20 with stringSiteType. qb_4 uses it for the second load_module of
    * "Perl6::ModuleLoader".
    */
   private static void methcallSite16(String name, int position, ThreadContext tc, SixModelObject invocant, String arg) {
      Linkage linked = Linkage.cells.get(20);
      if (linked == null) {
         try {
            linked = Linkage.keep(20, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", stringSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(20, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, invocant, arg);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 21 with longSiteType, taking a name, an options object and a long. qb_4 uses it to load
    * module "B" with an empty hash and 3.
    */
   private static void methcallSite17(String name, int position, ThreadContext tc, SixModelObject invocant, String arg, SixModelObject options, long number) {
      Linkage linked = Linkage.cells.get(21);
      if (linked == null) {
         try {
            linked = Linkage.keep(21, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", longSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(21, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, invocant, arg, options, number);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Void target adding String, SixModelObject and long after the invocant. The long parameter
    * means the number is passed unboxed.
    */
   private static MethodType longSiteType() {
      return MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, SixModelObject.class, String.class, SixModelObject.class, long.class);
   }

   /**
    * Cell 22 with objectPairSiteType. qb_4 uses it to pass the conflict list to
    * resolve_repossession_conflicts.
    */
   private static void methcallSite18(String name, int position, ThreadContext tc, SixModelObject invocant, SixModelObject arg) {
      Linkage linked = Linkage.cells.get(22);
      if (linked == null) {
         try {
            linked = Linkage.keep(22, Linkage.site(methcallHandle(), MethodHandles.lookup(), "methcall_noa", objectPairSiteType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(22, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(name, position, tc, invocant, arg);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Void target taking an invocant and one more SixModelObject after the name, position and
    * thread context.
    */
   private static MethodType objectPairSiteType() {
      return MethodType.methodType(void.class, String.class, int.class, ThreadContext.class, SixModelObject.class, SixModelObject.class);
   }

   /**
    * Indirect call site in cell 23, separate from cell 12. qb_8 uses it to call code ref 3.
    */
   private static void indcallSite19(int position, ThreadContext tc, SixModelObject target) {
      Linkage linked = Linkage.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage.keep(23, Linkage.site(indcallHandle(), MethodHandles.lookup(), "indcall_noa", indcallType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(23, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(position, tc, target);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Caches one linked call site or bootstrap handle per cell, or the error linking it raised.
   private static final class Linkage {
      /**
       * Shared by every site and handle method. Indexes 0 to 23 are each used by exactly one
       * method, so a new site needs an unused index and a larger array, or get throws
       * IndexOutOfBoundsException.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(24);
      /**
       * The linked CallSite or MethodHandle. It is null when the entry records a failure.
       */
      final Object value;
      /**
       * A non-null error means linking failed. get then throws this error on every use.
       */
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet from null makes the first stored entry win, and the cell is read back
       * afterwards, so threads that link at the same time all end up using one entry. A failure
       * stored first also sticks, and the cell is never relinked.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      /**
       * Returns the cached value, or throws the cached error so each call sees the original link
       * failure again.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Same erased-cast trick as rethrow. The throwable passes through unchanged and unwrapped.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }

      /**
       * Runs a bootstrap method with (lookup, name, type) and checks its result the way
       * invokedynamic linkage does. arguments[2] must be the MethodType that the caller will use
       * with invokeExact.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            // A bootstrap that returns anything other than a CallSite fails with
            // ClassCastException. The catch below wraps it into BootstrapMethodError.
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            // Errors pass through unchanged, so a LinkageError from inside the bootstrap reaches
            // the site method's catch and is cached as it is.
            throw error;
         } catch (Throwable thrown) {
            // Non-Error failures, including the two checks above, become BootstrapMethodError.
            // That is a LinkageError, so the caller caches it.
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Converts a reflective lookup failure into a LinkageError. A LinkageError cause is reused
       * as it is. Otherwise the exception type picks the error, with IncompatibleClassChangeError
       * as the default. For example, a NoSuchMethodException with no cause becomes a
       * NoSuchMethodError with the same message, whose cause is that exception.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         LinkageError error;
         if (thrown.getCause() instanceof LinkageError) {
            error = (LinkageError)thrown.getCause();
         } else {
            // Default for reflective failures that match none of the three specific checks below.
            // Each later match replaces the error built before it.
            error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            // The new error's cause is the exception's own cause when there is one, and otherwise
            // the exception itself. initCause is allowed here because the message-only constructor
            // leaves the cause unset.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         }

         return error;
      }
   }
}
