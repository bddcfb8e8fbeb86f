// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

/** Describes the arguments of a call. The stand-in counts the arguments themselves, so it keeps nothing of it. */
public class CallSiteDescriptor {
    /**
     * NQP's CallSiteDescriptor keeps the flags and names and derives the positional count from
     * them. This stub ignores both arguments.
     */
    public CallSiteDescriptor(byte[] argFlags, String[] names) {
    }
}
