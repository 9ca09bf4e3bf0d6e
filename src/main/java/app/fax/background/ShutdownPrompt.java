/*
 * Abstract prompt built with mode 0; its static shutdownApp logs the call and ends the process
 * with exit status 0.
 */
package app.fax.background;

import logging.Logger;

public abstract class ShutdownPrompt extends SimplePrompt {
    public static final Logger log2;

    protected ShutdownPrompt(PromptContent content) {
        super(content, 0);
    }

    public static void shutdownApp() {
        log2.log("doShutdown()");
        System.exit(0);
    }

    static {
        log2 = new Logger("ShutdownPrompt");
    }
}
