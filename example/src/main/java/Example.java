import java.util.Arrays;

import org.perl6.nqp.runtime.CallFrame;
import org.perl6.nqp.runtime.CallSiteDescriptor;
import org.perl6.nqp.runtime.ModuleLoader;
import org.perl6.nqp.runtime.Ops;
import org.perl6.nqp.runtime.ThreadContext;
import org.perl6.nqp.sixmodel.SixModelObject;

/**
 * The start, doing the host's part: installs modules A and B, does {@code use <module>} for its first argument
 * and calls the &foo it imports with the other arguments as Str values.
 */
public class Example {
    public static void main(String[] args) {
        // The module name is required. Any further arguments are optional, and foo's binder
        // rejects a wrong count.
        if (args.length == 0) {
            System.err.println("usage: Example <module> [argument...]");
            System.exit(1);
        }
        ThreadContext tc = new ThreadContext();
        tc.installed.put("A", BF50C6F1F88FE0A1F209B69923D6B47EFEAD2295.class);
        tc.installed.put("B", _2F6714A01EA7D7A17B7B0C98645E0885FDC9E777.class);
        try {
            // An unknown module name or a failing bind throws a RuntimeException, which is printed
            // below with exit status 1.
            CallFrame unit = (CallFrame) new ModuleLoader().load_module(tc, new Object[] {args[0]});
            SixModelObject foo = unit.lexical("EXPORT").attributes.get("DEFAULT").attributes.get("&foo");
            // Only the arguments after the module name go to foo, each as a Str value.
            Object[] strs = Arrays.stream(args, 1, args.length).map(SixModelObject::new).toArray();
            Ops.invoke(tc, foo, new CallSiteDescriptor(new byte[strs.length], null), strs);
        } catch (RuntimeException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
