// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.events;

public abstract class Node {
    public final Context2 context;

    public Node(Context2 context) {
        this.context = context;
    }

    public static String join(Node[] nodes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nodes.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(nodes[i]);
        }
        return sb.toString();
    }

    public abstract Value evaluate(Environment2 env, Session session);

    public Value execute(Environment2 env, Session session) {
        return evaluate(env, session);
    }

    public String label() {
        return getClass().getSimpleName();
    }
}
