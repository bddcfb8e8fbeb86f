/*
 * Loads module B alone, takes the proto &foo from its exported DEFAULT package and calls it with
 * Str arguments while standard output is captured. The helper hands back what the call left in the
 * current frame, so tests can check foo's result as well as its output.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.perl6.nqp.runtime.CallFrame;
import org.perl6.nqp.runtime.CallSiteDescriptor;
import org.perl6.nqp.runtime.ModuleLoader;
import org.perl6.nqp.runtime.Ops;
import org.perl6.nqp.runtime.ThreadContext;
import org.perl6.nqp.sixmodel.SixModelObject;
import org.perl6.rakudo.Routine;

/** use B; foo(...): B's proto foo dispatches to its one candidate, multi sub foo($foo). */
class ModuleBTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ThreadContext tc = new ThreadContext();
    private SixModelObject foo;

    @BeforeEach
    void useB() {
        // Autoflush sends each println straight into the buffer.
        System.setOut(new PrintStream(out, true));
        tc.installed.put("B", _2F6714A01EA7D7A17B7B0C98645E0885FDC9E777.class);
        CallFrame unit = (CallFrame) new ModuleLoader().load_module(tc, new Object[] {"B"});
        foo = unit.lexical("EXPORT").attributes.get("DEFAULT").attributes.get("&foo");
    }

    @AfterEach
    void restoreStandardOutput() {
        System.setOut(stdout);
    }

    private SixModelObject foo(String... args) {
        Object[] strs = Arrays.stream(args).map(SixModelObject::new).toArray();
        Ops.invoke(tc, foo, new CallSiteDescriptor(new byte[args.length], null), strs);
        // invoke restores tc.curFrame to the frame that was current before the call, and the
        // callee's return lands in that frame's result.
        return tc.curFrame.result;
    }

    @Test
    void fooOfOneArgumentSaysItShouldNotBeCalledAndReturnsTrue() {
        // say answers a value of Boolean.TRUE, and foo hands that back as its own result.
        assertEquals(Boolean.TRUE, foo("hello").value);
        assertEquals("this shouldn't get called at all\n", out.toString());
    }

    @Test
    void noCandidateFitsNoArgumentOrTwo() {
        // Zero and two arguments: neither fits the one candidate's single positional, so the proto
        // finds no match.
        for (String[] args : new String[][] {{}, {"1", "2"}}) {
            RuntimeException e = assertThrows(RuntimeException.class, () -> foo(args));
            assertTrue(e.getMessage().contains("none of these signatures match"), e.getMessage());
        }
        assertEquals("", out.toString());
    }

    @Test
    void secondCallIsServedByTheDispatchCache() {
        foo("first");
        ((Routine) foo).candidates.clear(); // find_best_dispatchee can no longer find the candidate
        // multicachefind keys the cache by argument count, so this one-argument call finds the
        // candidate cached by the first call.
        foo("second");
        // One line per call shows that the candidate still ran the second time.
        assertEquals("this shouldn't get called at all\n".repeat(2), out.toString());
    }
}
