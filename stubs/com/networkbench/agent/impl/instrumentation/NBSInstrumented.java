// Stand-in for the networkbench monitoring agent, which is not served: the wrappers pass through to the real call, the trace calls do nothing.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
