// Stand-in for the networkbench monitoring agent, which is not served: the wrappers pass through to the real call, the trace calls do nothing.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
