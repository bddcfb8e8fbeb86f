// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

/** The errors that code dies with. */
public final class ExceptionHandling {
    private ExceptionHandling() {
    }

    /** A failure as the error it dies with: an unchecked one as it is, any other wrapped. */
    public static RuntimeException dieInternal(ThreadContext tc, Throwable failure) {
        return failure instanceof RuntimeException ? (RuntimeException) failure : new RuntimeException(failure.toString(), failure);
    }

    public static RuntimeException dieInternal(ThreadContext tc, String message) {
        return new RuntimeException(message);
    }
}
