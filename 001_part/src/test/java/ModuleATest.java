/*
 * Loads module A with A and B installed, takes &foo from A's exported DEFAULT package and calls it
 * with Str arguments while standard output is captured. Each test gets a fresh thread context and
 * a fresh buffer, so what one test loads or prints never reaches another.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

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

/** use A; foo(...): A, which loads B while it deserializes, exports sub foo($a). */
class ModuleATest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ThreadContext tc = new ThreadContext();
    private SixModelObject foo;

    @BeforeEach
    void useA() {
        // Output is redirected before loading, so anything the units print while loading is
        // captured too.
        System.setOut(new PrintStream(out, true));
        tc.installed.put("A", BF50C6F1F88FE0A1F209B69923D6B47EFEAD2295.class);
        // B must be installed as well: A loads it while deserializing, and load_module dies with
        // "Could not find B among the installed modules" otherwise.
        tc.installed.put("B", _2F6714A01EA7D7A17B7B0C98645E0885FDC9E777.class);
        CallFrame unit = (CallFrame) new ModuleLoader().load_module(tc, new Object[] {"A"});
        foo = unit.lexical("EXPORT").attributes.get("DEFAULT").attributes.get("&foo");
    }

    @AfterEach
    void restoreStandardOutput() {
        System.setOut(stdout);
    }

    private void foo(String... args) {
        Object[] strs = Arrays.stream(args).map(SixModelObject::new).toArray();
        Ops.invoke(tc, foo, new CallSiteDescriptor(new byte[args.length], null), strs);
    }

    @Test
    void fooOfOneArgumentSaysEverythingWorks() {
        foo("42");
        assertEquals("everything seems to be working correctly\n", out.toString());
    }

    @Test
    void fooBindsExactlyOnePositional() {
        assertEquals("Too few positionals passed; expected 1 argument but got 0", assertThrows(RuntimeException.class, () -> foo()).getMessage());
        assertEquals("Too many positionals passed; expected 1 argument but got 2", assertThrows(RuntimeException.class, () -> foo("1", "2")).getMessage());
        // Both arity errors come before the body's say, so nothing is printed.
        assertEquals("", out.toString());
    }

    @Test
    void usingALoadedBOnceWithoutCallingItsFoo() {
        tc.installed.remove("B"); // setting B up again would not find it
        // B was already set up while A loaded, so load_module answers the context cached in
        // tc.loaded; a second setup would die on the removed entry.
        CallFrame b = (CallFrame) new ModuleLoader().load_module(tc, new Object[] {"B"});
        assertInstanceOf(_2F6714A01EA7D7A17B7B0C98645E0885FDC9E777.class, b.codeRef.compUnit);
        // Loading B on its own prints nothing, since B's foo is never called.
        assertEquals("", out.toString());
    }
}
