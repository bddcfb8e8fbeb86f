// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.sixmodel;

import java.util.HashMap;
import java.util.Map;

/** An object: a package, a type, a boxed value, a list, a code object, a context... */
public class SixModelObject {
    /** What it holds: a Str, Int or Bool value, a list's or hash's contents, a Java routine's handle. */
    public Object value;
    /** Its attributes by name; a package keeps its stash here. */
    public final Map<String, SixModelObject> attributes = new HashMap<>();

    public SixModelObject() {
    }

    public SixModelObject(Object value) {
        this.value = value;
    }
}
