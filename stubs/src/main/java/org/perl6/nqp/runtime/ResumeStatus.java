// Stand-in for Rakudo's JVM runtime, written from what the two compiled units call.
package org.perl6.nqp.runtime;

/** The state with which a suspended frame resumes. Nothing in the stand-in suspends, so none is made. */
public class ResumeStatus {
    public static class Frame {
        public ThreadContext tc;
        public CallFrame callFrame;
        public Object[] saveSpace;
        public int resumePoint;

        public void resumeNextSave() {
        }
    }
}
