// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

/** Control flow that passes through frames as an exception rather than an error. */
public class ControlException extends RuntimeException {
}
