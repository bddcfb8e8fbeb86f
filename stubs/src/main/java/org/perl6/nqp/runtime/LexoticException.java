// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import org.perl6.nqp.sixmodel.SixModelObject;

/** A "return" aimed at the frame whose lexotic has this target. Nothing in the two units returns this way. */
public class LexoticException extends ControlException {
    public long target;
    public SixModelObject payload;
}
