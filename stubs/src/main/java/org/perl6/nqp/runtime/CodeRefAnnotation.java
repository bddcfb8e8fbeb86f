// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Describes the code ref that a unit's method qb_N is: its name, static outer block and lexicals. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CodeRefAnnotation {
    String name();

    /** The code ref of its static outer block; -1: none. */
    int outerQbid() default -1;

    String[] oLexicalNames() default {};

    /** 1: the method takes no Object[] args. */
    int argsExpectation() default 0;
}
